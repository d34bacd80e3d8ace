/*
 * Stand-in for the phone maker's device-management SDK (Honor, com.hihonor.android.app.admin),
 * i.e. the device itself: called members only, it keeps what it is told.
 */
package com.hihonor.android.app.admin;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DeviceControlManager {
    public boolean mobileDataOn;
    /** Default home as package and activity class; null when cleared. */
    public String defaultLauncherPackage;
    public String defaultLauncherClass;
    public int reboots;
    public ComponentName silentActiveAdmin;
    /** Admin whose deactivation is delayed, and the delay in hours. */
    public ComponentName forcedActiveAdmin;
    public int deactiveDelay;
    public final List<String> customSettingsMenu = new ArrayList<>();

    public void turnOnMobiledata(ComponentName admin, boolean on) { mobileDataOn = on; }

    public void setDefaultLauncher(ComponentName admin, String packageName, String className) {
        defaultLauncherPackage = packageName;
        defaultLauncherClass = className;
    }

    public void clearDefaultLauncher(ComponentName admin) {
        defaultLauncherPackage = null;
        defaultLauncherClass = null;
    }

    public void rebootDevice(ComponentName admin) { reboots++; }

    public void setSilentActiveAdmin(ComponentName admin) { silentActiveAdmin = admin; }

    public boolean isForcedActiveDeviceAdmin(ComponentName admin) { return admin.equals(forcedActiveAdmin); }

    public void setDelayDeactiveDeviceAdmin(ComponentName admin, int hours, Context context) {
        forcedActiveAdmin = admin;
        deactiveDelay = hours;
    }

    public void removeActiveDeviceAdmin(ComponentName admin) {
        if (admin.equals(forcedActiveAdmin)) {
            forcedActiveAdmin = null;
        }
        if (admin.equals(silentActiveAdmin)) {
            silentActiveAdmin = null;
        }
    }

    public void setCustomSettingsMenu(ComponentName admin, List<String> menu) {
        customSettingsMenu.clear();
        customSettingsMenu.addAll(menu);
    }
}

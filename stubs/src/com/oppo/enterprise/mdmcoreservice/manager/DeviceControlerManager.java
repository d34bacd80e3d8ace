/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DeviceControlerManager {
    private static DeviceControlerManager instance;

    /** Accessibility services switched on. */
    public final List<ComponentName> accessibilityServices = new ArrayList<>();
    public int shutdowns;
    public int reboots;
    /** Default home activity; null when cleared. */
    public ComponentName defaultLauncher;
    /** System time last set, in milliseconds; 0 until set. */
    public long sysTime;
    private boolean airplaneMode;
    /** SD card formats asked for, with their encryption types. */
    public final List<String> sdCardFormats = new ArrayList<>();
    public final List<String> customSettingsMenu = new ArrayList<>();
    public int wipes;
    public int certInstallerRequests;

    public static synchronized DeviceControlerManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceControlerManager();
        }
        return instance;
    }

    public void enableAccessibilityService(ComponentName admin, ComponentName service) {
        if (!accessibilityServices.contains(service)) {
            accessibilityServices.add(service);
        }
    }

    public void shutdownDevice(ComponentName admin) { shutdowns++; }

    public void rebootDevice(ComponentName admin) { reboots++; }

    public boolean setDefaultLauncher(ComponentName admin, ComponentName launcher) {
        defaultLauncher = launcher;
        return true;
    }

    public void clearDefaultLauncher(ComponentName admin) { defaultLauncher = null; }

    public boolean setSysTime(ComponentName admin, long millis) {
        sysTime = millis;
        return true;
    }

    public void setAirplaneMode(ComponentName admin, boolean on) { airplaneMode = on; }

    public boolean getAirplaneMode(ComponentName admin) { return airplaneMode; }

    public boolean formatSDCard(ComponentName admin, String encryptType) {
        sdCardFormats.add(encryptType);
        return true;
    }

    public void setCustomSettingsMenu(ComponentName admin, List<String> menu) {
        customSettingsMenu.clear();
        customSettingsMenu.addAll(menu);
    }

    public boolean wipeDeviceData() {
        wipes++;
        return true;
    }

    public void getCertInstaller() { certInstallerRequests++; }
}

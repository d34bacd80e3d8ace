/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.application;

import android.content.ComponentName;

public class DeviceApplicationManager {
    private ComponentName defaultLauncher;
    /** The replace flag given with the last default launcher. */
    public boolean launcherReplace;

    public boolean setDefaultLauncherApp(ComponentName admin, ComponentName launcher, boolean replace) {
        defaultLauncher = launcher;
        launcherReplace = replace;
        return true;
    }

    public ComponentName getDefaultLauncherApp(ComponentName admin) {
        return defaultLauncher;
    }
}

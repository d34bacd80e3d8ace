/*
 * Stand-in for the phone maker's device-management SDK (Honor, com.hihonor.android.app.admin),
 * i.e. the device itself: called members only, it keeps what it is told.
 */
package com.hihonor.android.app.admin;

import android.content.ComponentName;

public class DeviceRestrictionManager {
    public boolean floatTaskDisabled;
    public boolean safeModeDisabled;
    public boolean statusBarExpandPanelDisabled;
    public boolean systemUpdateDisabled;
    public boolean sdCardUpdateDisabled;

    public boolean isFloatTaskDisabled(ComponentName admin) { return floatTaskDisabled; }

    public void setFloatTaskDisabled(ComponentName admin, boolean disabled) { floatTaskDisabled = disabled; }

    public void setSafeModeDisabled(ComponentName admin, boolean disabled) { safeModeDisabled = disabled; }

    public boolean isStatusBarExpandPanelDisabled(ComponentName admin) { return statusBarExpandPanelDisabled; }

    public void setStatusBarExpandPanelDisabled(ComponentName admin, boolean disabled) {
        statusBarExpandPanelDisabled = disabled;
    }

    public boolean setSystemUpdateDisabled(ComponentName admin, boolean disabled) {
        systemUpdateDisabled = disabled;
        return true;
    }

    public boolean setSdCardUpdateDisabled(ComponentName admin, boolean disabled) {
        sdCardUpdateDisabled = disabled;
        return true;
    }
}

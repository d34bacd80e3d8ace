/*
 * Stand-in for the phone maker's device-management SDK (Honor, com.hihonor.android.app.admin),
 * i.e. the device itself: called members only, it keeps what it is told.
 */
package com.hihonor.android.app.admin;

import android.content.ComponentName;

public class DeviceSettingsManager {
    public boolean searchIndexDisabled;
    public boolean parentControlDisabled;
    public boolean applicationLockDisabled;
    public boolean addUserDisabled;
    public boolean restoreFactoryDisabled;
    public boolean timeAndDateSetDisabled;

    public boolean isSearchIndexDisabled(ComponentName admin) { return searchIndexDisabled; }

    public void setSearchIndexDisabled(ComponentName admin, boolean disabled) { searchIndexDisabled = disabled; }

    public boolean isParentControlDisabled(ComponentName admin) { return parentControlDisabled; }

    public void setParentControlDisabled(ComponentName admin, boolean disabled) { parentControlDisabled = disabled; }

    public void setApplicationLockDisabled(ComponentName admin, boolean disabled) { applicationLockDisabled = disabled; }

    public boolean isAddUserDisabled(ComponentName admin) { return addUserDisabled; }

    public void setAddUserDisabled(ComponentName admin, boolean disabled) { addUserDisabled = disabled; }

    public boolean isRestoreFactoryDisabled(ComponentName admin) { return restoreFactoryDisabled; }

    public boolean setRestoreFactoryDisabled(ComponentName admin, boolean disabled) {
        restoreFactoryDisabled = disabled;
        return true;
    }

    public boolean isTimeAndDateSetDisabled(ComponentName admin) { return timeAndDateSetDisabled; }

    public boolean setTimeAndDateSetDisabled(ComponentName admin, boolean disabled) {
        timeAndDateSetDisabled = disabled;
        return true;
    }
}

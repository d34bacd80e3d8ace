/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.operation;

import android.content.ComponentName;

public class DeviceKeyEventManager {
    public int homeKeyPolicy;
    public int backKeyPolicy;
    public int menuKeyPolicy;
    public int statusBarPolicy;
    public int safeModePolicy;

    public boolean setHomeKeyPolicy(ComponentName admin, int policy) {
        homeKeyPolicy = policy;
        return true;
    }

    public boolean setBackKeyPolicy(ComponentName admin, int policy) {
        backKeyPolicy = policy;
        return true;
    }

    public boolean setMenuKeyPolicy(ComponentName admin, int policy) {
        menuKeyPolicy = policy;
        return true;
    }

    public boolean setStatusBarPolicy(ComponentName admin, int policy) {
        statusBarPolicy = policy;
        return true;
    }

    public boolean setSafeModePolicy(ComponentName admin, int policy) {
        safeModePolicy = policy;
        return true;
    }
}

/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.peripheral;

import android.content.ComponentName;

public class DevicePeripheralManager {
    private int appLocationPolicy;

    public boolean setAppLocationPolicy(ComponentName admin, int policy) {
        appLocationPolicy = policy;
        return true;
    }

    public int getAppLocationPolicy(ComponentName admin) {
        return appLocationPolicy;
    }
}

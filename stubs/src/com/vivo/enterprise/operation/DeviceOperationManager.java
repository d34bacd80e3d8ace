/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.operation;

import android.content.ComponentName;

public class DeviceOperationManager {
    public int dataTimePolicy;
    public int factoryResetPolicy;
    public int hardFactoryResetPolicy;
    /** How many times the device was wiped, shut down and rebooted. */
    public int wipes;
    public int shutdowns;
    public int reboots;

    public void setDataTimePolicy(ComponentName admin, int policy) {
        dataTimePolicy = policy;
    }

    public void wipeData(ComponentName admin) {
        wipes++;
    }

    public void shutDown(ComponentName admin) {
        shutdowns++;
    }

    public void reboot(ComponentName admin) {
        reboots++;
    }

    public boolean setFactoryResetPolicy(ComponentName admin, int policy) {
        factoryResetPolicy = policy;
        return true;
    }

    public boolean setHardFactoryResetPolicy(ComponentName admin, int policy) {
        hardFactoryResetPolicy = policy;
        return true;
    }
}

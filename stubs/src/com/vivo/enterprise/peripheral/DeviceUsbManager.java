/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.peripheral;

import android.content.ComponentName;

public class DeviceUsbManager {
    public int usbDebugPolicy;
    public int usbTransferPolicy;

    public boolean setUsbDebugPolicy(ComponentName admin, int policy) {
        usbDebugPolicy = policy;
        return true;
    }

    public boolean setUsbTransferPolicy(ComponentName admin, int policy) {
        usbTransferPolicy = policy;
        return true;
    }
}

/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.security;

import android.content.ComponentName;

import java.io.File;

public class DeviceSecurityManager {
    /** Rooted when an su binary is on the system partition. */
    public boolean isDeviceRoot(ComponentName admin) {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }
}

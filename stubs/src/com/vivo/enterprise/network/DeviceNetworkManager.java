/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.network;

import android.content.ComponentName;

public class DeviceNetworkManager {
    /** Mobile-data policy last set; -1 until one is set. */
    public int dataNetworkPolicy = -1;

    public void setDataNetworkPolicy(ComponentName admin, int policy) {
        dataNetworkPolicy = policy;
    }
}

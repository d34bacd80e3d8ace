/*
 * Connection kinds reported by NetStateChangeReceiver; NETWORK_NO means no connected network.
 */
package com.student.safeDesktop.http.network;

public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_OTHER,
    NETWORK_NO
}

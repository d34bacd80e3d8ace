/*
 * Callback for the connectivity changes that NetStateChangeReceiver pushes to registered
 * observers.
 */
package com.student.safeDesktop.http.network;

public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}

/*
 * Keeps one static receiver instance and a list of observers. registerReceiver hooks that instance
 * to connectivity broadcasts; on each broadcast, getNetworkType turns the active network into a
 * NetworkType, which is fanned out to every observer. NETWORK_NO goes to onNetDisconnected, and
 * any other type goes to onNetConnected. Observers are added with registerObserver and stay in the
 * list until unRegisterObserver removes them.
 */
package com.student.safeDesktop.http.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered observers when the network comes or goes. Registered at runtime by the
 * application (registerReceiver), as a manifest receiver no longer gets CONNECTIVITY_ACTION.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Shared by all the static methods, so the registered receiver and the observer list always
     * belong to this one object.
     */
    private static final NetStateChangeReceiver instance = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = getNetworkType(context);
        // Iterates over a copy, so an observer that unregisters itself during the callback does
        // not break the loop with a ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(instance.observers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void registerReceiver(Context context) {
        context.registerReceiver(instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        // Android throws IllegalArgumentException if this instance is not registered at the
        // moment.
        context.unregisterReceiver(instance);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and already-listed observers are ignored, so each observer is called once per
        // change.
        if (observer != null && !instance.observers.contains(observer)) {
            instance.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        instance.observers.remove(observer);
    }

    @SuppressWarnings("deprecation")
    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not connected yet, counts as NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_MOBILE;
        }
        // Any other connected network type, such as ethernet, ends up here.
        return NetworkType.NETWORK_OTHER;
    }
}

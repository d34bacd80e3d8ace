package com.student.safeDesktop.vpnNetworkManagement.constant;

/**
 * Application debug constant
 */
public class AppDebug {

    //Is debug state
    public static final boolean IS_DEBUG = true;
}

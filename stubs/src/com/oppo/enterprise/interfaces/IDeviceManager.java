/*
 * Stand-in for the phone maker's SDK (OPPO customized, com.oppo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.interfaces;

import android.content.ComponentName;

public class IDeviceManager {
    public boolean gpsOn;
    public boolean backButtonDisabled;
    public boolean homeButtonDisabled;
    public boolean timeChangeDisabled;
    public int reboots;
    public int shutdowns;

    public void turnOnGPS(boolean on) { gpsOn = on; }

    public void setBackButtonDisabled(ComponentName admin, boolean disabled) { backButtonDisabled = disabled; }

    public void setHomeButtonDisabled(ComponentName admin, boolean disabled) { homeButtonDisabled = disabled; }

    public void setTimeChangeDisabled(boolean disabled) { timeChangeDisabled = disabled; }

    public void rebootDevice() { reboots++; }

    public void shutdownDevice() { shutdowns++; }
}

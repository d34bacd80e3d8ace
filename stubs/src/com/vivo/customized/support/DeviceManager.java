/*
 * Stand-in for the phone maker's SDK (vivo customized, com.vivo.customized.support), i.e. the
 * device itself: called members only, it keeps what it is told.
 */
package com.vivo.customized.support;

/** Switch states: 0 forbids a feature, 1 allows it (the device starts with all allowed). */
public class DeviceManager {
    public int timeState = 1;
    private int gpsLocationState = 1;
    private int networkLocationState = 1;
    private int bluetoothState = 1;
    private int usbDebugState = 1;
    private int usbTransferState = 1;
    private int vpnState = 1;
    private int wifiState = 1;
    private int restoreState = 1;
    private int factoryResetState = 1;

    /**
     * Each setter in this stub only stores the value, so setting 0 switches nothing off, unlike on
     * a device.
     */
    public void setTimeState(int state) { timeState = state; }

    public void setGpsLocationState(int state) { gpsLocationState = state; }

    public int getGpsLocationState() { return gpsLocationState; }

    public void setNetworkLocationState(int state) { networkLocationState = state; }

    public int getNetworkLocationState() { return networkLocationState; }

    public void setBluetoothState(int state) { bluetoothState = state; }

    public int getBluetoothState() { return bluetoothState; }

    public void setUsbDebugState(int state) { usbDebugState = state; }

    public int getUsbDebugState() { return usbDebugState; }

    public void setUsbTransferState(int state) { usbTransferState = state; }

    public int getUsbTransferState() { return usbTransferState; }

    public void setVPNState(int state) { vpnState = state; }

    public int getVPNState() { return vpnState; }

    public void setWifiState(int state) { wifiState = state; }

    public int getWifiState() { return wifiState; }

    public void setRestoreState(int state) { restoreState = state; }

    public int getRestoreState() { return restoreState; }

    public void setFactoryResetState(int state) { factoryResetState = state; }

    public int getFactoryResetState() { return factoryResetState; }
}

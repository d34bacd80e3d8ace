/*
 * Stand-in for the phone maker's SDK (vivo customized, com.vivo.customized.support), i.e. the
 * device itself: called members only, it keeps what it is told.
 */
package com.vivo.customized.support;

/** Entry point to the device's managers; every DriverImpl reaches the same ones. */
public class DriverImpl {
    private static DeviceManager deviceManager;
    private static OperationManager operationManager;
    private static ApplicationManager applicationManager;
    private static TelecomManager telecomManager;
    private static NetworkManager networkManager;
    private static DeviceInfoManager deviceInfoManager;

    public DeviceManager getDeviceManager() {
        synchronized (DriverImpl.class) {
            if (deviceManager == null) deviceManager = new DeviceManager();
            return deviceManager;
        }
    }

    public OperationManager getOperationManager() {
        synchronized (DriverImpl.class) {
            if (operationManager == null) operationManager = new OperationManager();
            return operationManager;
        }
    }

    public ApplicationManager getApplicationManager() {
        synchronized (DriverImpl.class) {
            if (applicationManager == null) applicationManager = new ApplicationManager();
            return applicationManager;
        }
    }

    public TelecomManager getTelecomManager() {
        synchronized (DriverImpl.class) {
            if (telecomManager == null) telecomManager = new TelecomManager();
            return telecomManager;
        }
    }

    public NetworkManager getNetworkManager() {
        synchronized (DriverImpl.class) {
            if (networkManager == null) networkManager = new NetworkManager();
            return networkManager;
        }
    }

    public DeviceInfoManager getDeviceInfoManager() {
        synchronized (DriverImpl.class) {
            if (deviceInfoManager == null) deviceInfoManager = new DeviceInfoManager();
            return deviceInfoManager;
        }
    }
}

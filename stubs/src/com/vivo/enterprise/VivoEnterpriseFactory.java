/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise;

import android.content.ComponentName;
import android.os.Build;

import com.vivo.enterprise.admin.DeviceAdminManager;
import com.vivo.enterprise.application.DeviceAppPermissionManager;
import com.vivo.enterprise.application.DeviceAppRunningManager;
import com.vivo.enterprise.application.DeviceApplicationManager;
import com.vivo.enterprise.application.DevicePackageManager;
import com.vivo.enterprise.network.DeviceNetworkManager;
import com.vivo.enterprise.network.DeviceVpnManager;
import com.vivo.enterprise.operation.DeviceKeyEventManager;
import com.vivo.enterprise.operation.DeviceOperationManager;
import com.vivo.enterprise.peripheral.DevicePeripheralManager;
import com.vivo.enterprise.peripheral.DeviceUsbManager;
import com.vivo.enterprise.peripheral.DeviceWlanManager;
import com.vivo.enterprise.security.DeviceSecurityManager;
import com.vivo.enterprise.telecom.DeviceCallManager;
import com.vivo.enterprise.telecom.DeviceTelecomManager;

/**
 * Hands out the device's one manager of each kind. The managers answer only on a vivo phone; on
 * any other device there is no vivo enterprise service and every getter gives null.
 */
public class VivoEnterpriseFactory {
    private static DeviceAdminManager adminManager;
    private static DeviceAppPermissionManager appPermissionManager;
    private static DeviceAppRunningManager appRunningManager;
    private static DevicePackageManager packageManager;
    private static DeviceApplicationManager applicationManager;
    private static DeviceVpnManager vpnManager;
    private static DeviceNetworkManager networkManager;
    private static DeviceKeyEventManager keyEventManager;
    private static DeviceOperationManager operationManager;
    private static DeviceUsbManager usbManager;
    private static DeviceCallManager callManager;
    private static DeviceTelecomManager telecomManager;
    private static DeviceSecurityManager securityManager;
    private static DeviceWlanManager wlanManager;
    private static DevicePeripheralManager peripheralManager;
    private static DeviceInfoManager deviceInfoManager;
    private static AccessibilityManager accessibilityManager;

    private static boolean present() {
        return "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static synchronized DeviceAdminManager getAdminManager() {
        if (!present()) return null;
        if (adminManager == null) adminManager = new DeviceAdminManager();
        return adminManager;
    }

    public static synchronized DeviceAppPermissionManager getAppPermissionManager() {
        if (!present()) return null;
        if (appPermissionManager == null) appPermissionManager = new DeviceAppPermissionManager();
        return appPermissionManager;
    }

    public static synchronized DeviceAppRunningManager getAppRunningManager() {
        if (!present()) return null;
        if (appRunningManager == null) appRunningManager = new DeviceAppRunningManager();
        return appRunningManager;
    }

    public static synchronized DevicePackageManager getPackageManager() {
        if (!present()) return null;
        if (packageManager == null) packageManager = new DevicePackageManager();
        return packageManager;
    }

    public static synchronized DeviceApplicationManager getApplicationManager() {
        if (!present()) return null;
        if (applicationManager == null) applicationManager = new DeviceApplicationManager();
        return applicationManager;
    }

    public static synchronized DeviceVpnManager getVpnManager() {
        if (!present()) return null;
        if (vpnManager == null) vpnManager = new DeviceVpnManager();
        return vpnManager;
    }

    public static synchronized DeviceNetworkManager getNetworkManager() {
        if (!present()) return null;
        if (networkManager == null) networkManager = new DeviceNetworkManager();
        return networkManager;
    }

    public static synchronized DeviceKeyEventManager getKeyEventManager() {
        if (!present()) return null;
        if (keyEventManager == null) keyEventManager = new DeviceKeyEventManager();
        return keyEventManager;
    }

    public static synchronized DeviceOperationManager getOperationManager() {
        if (!present()) return null;
        if (operationManager == null) operationManager = new DeviceOperationManager();
        return operationManager;
    }

    public static synchronized DeviceUsbManager getUsbManager() {
        if (!present()) return null;
        if (usbManager == null) usbManager = new DeviceUsbManager();
        return usbManager;
    }

    public static synchronized DeviceCallManager getCallManager() {
        if (!present()) return null;
        if (callManager == null) callManager = new DeviceCallManager();
        return callManager;
    }

    public static synchronized DeviceTelecomManager getTelecomManager() {
        if (!present()) return null;
        if (telecomManager == null) telecomManager = new DeviceTelecomManager();
        return telecomManager;
    }

    public static synchronized DeviceSecurityManager getSecurityManager() {
        if (!present()) return null;
        if (securityManager == null) securityManager = new DeviceSecurityManager();
        return securityManager;
    }

    public static synchronized DeviceWlanManager getWlanManager() {
        if (!present()) return null;
        if (wlanManager == null) wlanManager = new DeviceWlanManager();
        return wlanManager;
    }

    public static synchronized DevicePeripheralManager getPeripheralManager() {
        if (!present()) return null;
        if (peripheralManager == null) peripheralManager = new DevicePeripheralManager();
        return peripheralManager;
    }

    public static synchronized DeviceInfoManager getDeviceInfoManager() {
        if (!present()) return null;
        if (deviceInfoManager == null) deviceInfoManager = new DeviceInfoManager();
        return deviceInfoManager;
    }

    public static synchronized AccessibilityManager getAccessibilityManager() {
        if (!present()) return null;
        if (accessibilityManager == null) accessibilityManager = new AccessibilityManager();
        return accessibilityManager;
    }

    public static class DeviceInfoManager {
        public String getRomVersion(ComponentName admin) {
            return Build.DISPLAY;
        }
    }

    public static class AccessibilityManager {
        /** Accessibility services switched on, with the admin that asked. */
        public final java.util.Map<ComponentName, ComponentName> enabledServices = new java.util.HashMap<>();

        /**
         * The service is only recorded against the admin and true is always returned, so no
         * accessibility service is turned on.
         */
        public boolean setAccessibilityServcie(ComponentName admin, ComponentName service, boolean enable) {
            if (enable) {
                enabledServices.put(service, admin);
            } else {
                enabledServices.remove(service);
            }
            return true;
        }
    }
}

package com.i3.mdm;

import android.content.ComponentName;

import java.util.List;

/**
 * Process-wide facade. Every method forwards unchanged to the implementation given to init(), so
 * behaviour on failure is exactly that implementation's.
 */
public class IMdmProxy implements IMdmInterface {
    /**
     * Static and shared by every caller. Until init() runs, each forwarding method throws
     * NullPointerException. A later init() switches all callers at once, including proxies already
     * obtained.
     */
    private static IMdmInterface basemdm;// 实际的mdm实现

    private static IMdmProxy mInstance;

    private IMdmProxy() {
    }

    @Override
    public boolean silentInstall(String apkPath, boolean flag) {
        return basemdm.silentInstall(apkPath, flag);
    }

    @Override
    public void setLocationEnabled(boolean state) {
        basemdm.setLocationEnabled(state);
    }

    @Override
    public boolean isWifiDisabled() {
        return basemdm.isWifiDisabled();
    }

    @Override
    public void setWifiDisabled(boolean state) {
        basemdm.setWifiDisabled(state);
    }

    @Override
    public boolean isSearchIndexDisabled() {
        return basemdm.isSearchIndexDisabled();
    }

    @Override
    public boolean setSearchIndexDisabled(boolean state) {
        return basemdm.setSearchIndexDisabled(state);
    }

    @Override
    public void setStatusBarExpandPanelDisabled(boolean state) {
        basemdm.setStatusBarExpandPanelDisabled(state);
    }

    @Override
    public void setNavigationBarDisabled(boolean state) {
        basemdm.setNavigationBarDisabled(state);
    }

    @Override
    public void setActiveAdmin(ComponentName componentName) {
        basemdm.setActiveAdmin(componentName);
    }

    @Override
    public void setAppOps(String pkgName) {
        basemdm.setAppOps(pkgName);
    }

    @Override
    public void setMultipleUsersDisabled(boolean state) {
        basemdm.setMultipleUsersDisabled(state);
    }

    @Override
    public void setResetPhoneDisabled(boolean state) {
        basemdm.setResetPhoneDisabled(state);
    }

    @Override
    public List<String> getDisableApps() {
        return basemdm.getDisableApps();
    }

    @Override
    public void setApplicationEnabled(String pkgName, boolean state) {
        basemdm.setApplicationEnabled(pkgName, state);
    }

    @Override
    public void addBlockedNumber(String phone) {
        basemdm.addBlockedNumber(phone);
    }

    @Override
    public void deleteBlockedNumber(String phone) {
        basemdm.deleteBlockedNumber(phone);
    }

    @Override
    public void cleanBackgroundProcess() {
        basemdm.cleanBackgroundProcess();
    }

    @Override
    public void setAccessibilityServiceState(ComponentName componentName, boolean state) {
        basemdm.setAccessibilityServiceState(componentName, state);
    }

    @Override
    public void setAdbEnable(boolean state) {
        basemdm.setAdbEnable(state);
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static IMdmProxy obtain() {
        if (mInstance == null) {
            synchronized (IMdmProxy.class) {
                if (mInstance == null) {
                    mInstance = new IMdmProxy();
                }
            }
        }
        return mInstance;
    }

    /**
     * Independent of obtain(), so it may run before or after it, but it must run before any
     * forwarded call.
     */
    public static void init(IMdmInterface mdmInterface) {
        basemdm = mdmInterface;
    }
}

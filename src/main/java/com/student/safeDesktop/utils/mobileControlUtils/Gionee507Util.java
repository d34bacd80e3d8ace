/*
 * Implements MobileControlDelegate for one device family by passing each policy call to a single
 * IMdmProxy. That proxy is obtained once in the private constructor, which also runs
 * IMdmProxy.init with a new IStudentSafeModel. Callers reach the one instance through getInstance,
 * so every method shares that proxy. Each forwarding method wraps its proxy call in try/catch and
 * only logs a failure, so callers get no error signal. loginSuccess applies a lock-down group of
 * policies and clearSetting relaxes them again, while many delegate methods have empty bodies or
 * return fixed values.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.content.ComponentName;

import com.i3.mdm.IMdmProxy;
import com.i3.mdm.IStudentSafeModel;
import com.student.safeDesktop.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 金立新工管理工具类
 */

public class Gionee507Util implements MobileControlDelegate {

    /**
     * Set once in the constructor and read by every forwarding method; it is never reassigned.
     */
    private IMdmProxy mIMdmProxy;

    /**
     * Initialization-on-demand holder: the JVM creates the instance, and so obtains the proxy, on
     * the first getInstance call, and class initialization guarantees this happens only once even
     * with concurrent callers.
     */
    private static class Holder {
        private static Gionee507Util gionee507Util = new Gionee507Util();
    }


    private Gionee507Util() {
        mIMdmProxy = IMdmProxy.obtain();
        IMdmProxy.init(new IStudentSafeModel());
    }

    public static Gionee507Util getInstance() {
        return Holder.gionee507Util;
    }

    @Override
    public boolean setDeviceAdmin(ComponentName componentName) {
        // Always reports success without contacting the proxy.
        return true;
    }

    @Override
    public void removeDeviceAdmin(ComponentName componentName) {

    }

    @Override
    public boolean isDeviceOwner() {
        // Always true; the proxy is not asked.
        return true;
    }

    @Override
    public void installPackage(String apkPath, String packageName, int installFlag) {
        try {
            // Only apkPath reaches the proxy, with the second argument fixed to false; packageName
            // and installFlag are not read.
            mIMdmProxy.silentInstall(apkPath, false);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void removePackage(String packageName, int deleteFlag) {

    }

    @Override
    public void loginSuccess() {
        // disableSafeMode and disableModifyTime have empty bodies in this class, so the calls that
        // reach the proxy are reset-phone disabled, location on, multiple users disabled and
        // search index disabled.
        disableSafeMode(true);
        disableRestoreFactory(true);
        turnOnGps(true, false);
        disableMultiUserMode(true);
        disableModifyTime(true);
        disableSearchIndex(true);
    }

    @Override
    public void setBluetoothDisabled(boolean isDisabled) {

    }

    @Override
    public void disableWifi(boolean isDisabled) {
        try {
            mIMdmProxy.setWifiDisabled(isDisabled);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void disableStatusBarExpand(boolean isDisable) {
        try {
            mIMdmProxy.setStatusBarExpandPanelDisabled(isDisable);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void disableMenuButton(boolean isDisabled) {
        try {
            mIMdmProxy.setNavigationBarDisabled(isDisabled);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void disableHomeButton(boolean isDisabled) {
        // Makes the same proxy call as disableMenuButton, so whichever of the two runs last
        // decides the navigation bar state.
        try {
            mIMdmProxy.setNavigationBarDisabled(isDisabled);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void disableBackButton(boolean isDisabled) {

    }

    @Override
    public void disableTaskButton(boolean isDisabled) {

    }

    @Override
    public void disableSafeMode(boolean isDisable) {

    }

    @Override
    public void disableMultiUserMode(boolean isDisable) {
        try {
            mIMdmProxy.setMultipleUsersDisabled(isDisable);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void disableLocation(boolean isDisabled) {
        try {
            // The proxy takes an enabled flag, so the value is inverted here: isDisabled true
            // passes false.
            mIMdmProxy.setLocationEnabled(!isDisabled);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void disableModifyTime(boolean isDisable) {

    }

    @Override
    public void disableUsbDebug(boolean isDisable) {
        // disableAdb takes an enable flag, so isDisable true passes false to setAdbEnable.
        disableAdb(!isDisable);
    }

    @Override
    public void disableUsbTransfer(boolean isDisable) {

    }

    @Override
    public void disableRestoreFactory(boolean isDisable) {
        try {
            mIMdmProxy.setResetPhoneDisabled(isDisable);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void disableHardRestoreFactory(boolean isDisable) {

    }

    @Override
    public void disableVpn(boolean isDisable) {

    }

    @Override
    public void disableSystemUpdate(boolean isDisable) {

    }

    @Override
    public void turnOnGps(boolean onOrOff, boolean lockValue) {
        try {
            // lockValue is not read. onOrOff goes straight to setLocationEnabled, the same proxy
            // call that disableLocation makes with an inverted flag.
            mIMdmProxy.setLocationEnabled(onOrOff);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public int getGpsState() {
        // Always 0; the proxy is not asked.
        return 0;
    }

    @Override
    public void addDisableAppList(List<String> disableAppList) {
        // false means disable; see disableApplication.
        disableApplication(disableAppList, false);
    }

    @Override
    public List<String> getDisableAppList() {
        return mIMdmProxy.getDisableApps();
    }

    @Override
    public void removeDisableAppList(List<String> disableAppList) {
        // A null or empty list re-enables every package the proxy currently reports as disabled.
        // For example, an empty list with two disabled apps re-enables both of them.
        if (disableAppList != null && !disableAppList.isEmpty()) {
            disableApplication(disableAppList, true);
        } else {
            disableApplication(mIMdmProxy.getDisableApps(), true);
        }
    }

    @Override
    public List<String> getCallPhoneWhiteList() {
        return null;
    }

    @Override
    public void addCallPhoneWhiteList(List<String> whiteList) {
        try {
            // Each number is removed from the proxy's blocked list. A null list throws inside the
            // try and is only logged, and a failure on one number skips the numbers after it.
            for (String number : whiteList) {
                mIMdmProxy.deleteBlockedNumber(number);
            }
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    @Override
    public void removeCallPhoneWhiteList(List<String> whiteList) {
        // A null or empty list does nothing.
        if (whiteList != null && !whiteList.isEmpty()) {
            try {
                for (String number : whiteList) {
                    mIMdmProxy.deleteBlockedNumber(number);
                }
            } catch (Exception e) {
                LogUtils.e("Gionee507Util", e.getMessage());
            }
        }
    }

    @Override
    public void addNetworkBlackList(ArrayList<String> networkBlackList) {

    }

    @Override
    public boolean clearNetworkList() {
        return false;
    }

    @Override
    public void addDisUninstallPackages(List<String> disUninstallPackages) {

    }

    @Override
    public void addKeepAliveApp(List<String> keepAliveAppList) {

    }

    @Override
    public void killApp(List<String> killApps) {

    }

    @Override
    public void removeKeepAliveApp(List<String> keepAliveAppList) {

    }

    @Override
    public List<String> getKeepAliveApp() {
        return null;
    }

    @Override
    public void clearDeviceData() {

    }

    @Override
    public void clearSetting() {
        // Reverses loginSuccess and also re-enables status bar expansion, the navigation bar,
        // every disabled app and ADB. GPS is switched on here, not off.
        disableSafeMode(false);
        disableRestoreFactory(false);
        turnOnGps(true, false);
        disableMultiUserMode(false);
        disableModifyTime(false);
        disableStatusBarExpand(false);
        disableMenuButton(false);
        disableSearchIndex(false);
        disableApplication(mIMdmProxy.getDisableApps(), true);
        disableAdb(true);
    }

    @Override
    public void clearAppData(String packageName) {

    }

    @Override
    public void setDefaultLauncher(ComponentName componentName, boolean takeOverHome) {

    }

    @Override
    public void setSettingsMenu(List<String> menuList) {

    }

    @Override
    public void reboot() {

    }

    @Override
    public void shutdown() {

    }

    @Override
    public void setSMSDisabled(boolean isDisabled) {

    }

    @Override
    public void setCallPhonePolicy(int policy) {

    }

    @Override
    public void clearRecentTask(boolean isClear) {

    }

    /**
     * The parameter is an enable flag despite the method name: true turns ADB on, which is how
     * clearSetting uses it.
     */
    private void disableAdb(boolean enable) {
        try {
            mIMdmProxy.setAdbEnable(enable);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    /**
     * 禁用应用/允许应用启用
     *
     * @param packageList 禁用/启用的包名列表
     * @param enable      true:允许使用此应用 false:禁止使用此应用
     */
    private void disableApplication(List<String> packageList, boolean enable) {
        // One try wraps the whole loop, so an exception on one package leaves the remaining
        // packages unchanged, and a null list is only logged.
        try {
            for (String packageName : packageList) {
                mIMdmProxy.setApplicationEnabled(packageName, enable);
            }
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }

    /**
     * 禁用本地查找
     */
    private void disableSearchIndex(boolean disabled) {
        try {
            // true disables; loginSuccess passes true and clearSetting passes false.
            mIMdmProxy.setSearchIndexDisabled(disabled);
        } catch (Exception e) {
            LogUtils.e("Gionee507Util", e.getMessage());
        }
    }


}

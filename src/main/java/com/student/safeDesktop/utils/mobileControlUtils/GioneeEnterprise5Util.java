/*
 * Implements MobileControlDelegate on top of an MDMManager that takes a callback with each
 * command. The single instance, built lazily through Holder, registers one CommandProcessListener
 * in init and passes it with every later command, so command results arrive on that listener
 * rather than as return values. Because the service connects asynchronously, loginSuccess records
 * the request in loginRequested, and the listener replays loginSuccess when the init success
 * arrives; clearSetting clears the flag before relaxing the policies. Exceptions thrown by the
 * calls themselves are logged and swallowed, and many delegate methods have empty bodies or fixed
 * return values.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.content.ComponentName;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.evbeto.emm.IEmmProcessCallBack;
import com.evbeto.mdm.CommandType;
import com.evbeto.mdm.MDMManager;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 金立新工管理工具类
 */

public class GioneeEnterprise5Util implements MobileControlDelegate {

    /**
     * Obtained with the application context in the constructor and shared by all commands.
     */
    private MDMManager mdmManager;

    /**
     * The one callback passed to init and to every command, so all results, including the init
     * success that triggers the replay, reach this object.
     */
    private CommandProcessListener commandProcessListener;

    /**
     * init is asynchronous: commands sent before the service connects are lost, so a requested
     * lock-down is applied (again) when the connection is reported.
     */
    private volatile boolean loginRequested;

    /**
     * Initialization-on-demand holder: the JVM creates the instance, and so calls init, once, on
     * the first getInstance call.
     */
    private static class Holder {
        private static GioneeEnterprise5Util gioneeEnterprise5Util = new GioneeEnterprise5Util();
    }


    private GioneeEnterprise5Util() {
        mdmManager = MDMManager.getInstance(BaseApplicationLike.getInstanceContext());
        // The listener is created before init so that the init result has a receiver from the
        // start.
        commandProcessListener = new CommandProcessListener();
        mdmManager.init(commandProcessListener);
    }

    public static GioneeEnterprise5Util getInstance() {
        return Holder.gioneeEnterprise5Util;
    }

    /**
     * 指令执行结果回调
     */
    private static class CommandProcessListener extends IEmmProcessCallBack.Stub {

        /**
         * Command results arrive here from the MDM service through this AIDL Stub. Successes other
         * than the connection are ignored and failures are only logged, so callers never see them; the catch blocks only
         * see exceptions thrown by the call itself.
         */
        @Override
        public void onSuccess(int commandType) {
            // Because loginSuccess sets the flag again, each init success received while the flag
            // is set reruns the whole lock-down.
            if (commandType == CommandType.CMD_SERVICE_INIT && getInstance().loginRequested) {
                getInstance().loginSuccess();
            }
        }

        @Override
        public void onFailed(int commandType, int failReason, String failReasonString) {
            // Failure details are written only to the logger.
            Logger.d("指令执行失败 指令 %s 原因 %s 详情 %s", commandType, failReason, failReasonString);
        }
    }

    @Override
    public boolean setDeviceAdmin(ComponentName componentName) {
        // Always false; nothing is sent to the manager.
        return false;
    }

    @Override
    public void removeDeviceAdmin(ComponentName componentName) {

    }

    @Override
    public boolean isDeviceOwner() {
        // Always false; the manager is not asked.
        return false;
    }

    @Override
    public void installPackage(String apkPath, String packageName, int installFlag) {

    }

    @Override
    public void removePackage(String packageName, int deleteFlag) {

    }

    @Override
    public void loginSuccess() {
        // Set before the commands are sent, so that if the service is not yet connected, the init
        // callback still finds the request and replays it.
        loginRequested = true;
        disableSafeMode(true);
        disableRestoreFactory(true);
        turnOnGps(true, false);
        disableMultiUserMode(true);
        disableModifyTime(true);
        // Sets the blocking state directly and leaves the whitelist unchanged;
        // addCallPhoneWhiteList also switches this state based on the list size.
        disableBlockCommunicationState(true);
    }

    @Override
    public void setBluetoothDisabled(boolean isDisabled) {

    }

    @Override
    public void disableWifi(boolean isDisabled) {

    }

    @Override
    public void disableStatusBarExpand(boolean isDisable) {
        try {
            // A single command covers both the status bar and navigation: true disables them and
            // false re-enables them.
            if (isDisable) {
                mdmManager.disableStatusBarNav(commandProcessListener);
            } else {
                mdmManager.enableStatusBarNav(commandProcessListener);
            }
        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    @Override
    public void disableMenuButton(boolean isDisabled) {

    }

    @Override
    public void disableHomeButton(boolean isDisabled) {

    }

    @Override
    public void disableBackButton(boolean isDisabled) {

    }

    @Override
    public void disableTaskButton(boolean isDisabled) {

    }

    @Override
    public void disableSafeMode(boolean isDisable) {
        try {
            // no_safe_boot is the Android user restriction that blocks booting into safe mode;
            // isDisable true sets it.
            mdmManager.setUserRestriction(UserManager.DISALLOW_SAFE_BOOT, isDisable, commandProcessListener);
        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    private void disableBlockCommunicationState(boolean isDisable) {
        try {
            mdmManager.setBlockCommunicationState(isDisable, commandProcessListener);
        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    @Override
    public void disableMultiUserMode(boolean isDisable) {
        try {
            // The add-user restriction is applied on every Android version.
            mdmManager.setUserRestriction(UserManager.DISALLOW_ADD_USER, isDisable, commandProcessListener);

            // DISALLOW_USER_SWITCH exists only from API 28, so older versions get the add-user
            // restriction alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                mdmManager.setUserRestriction(UserManager.DISALLOW_USER_SWITCH, isDisable, commandProcessListener);
            }

            // Multi-app and split-screen mode are toggled through dedicated commands rather than
            // through a user restriction.
            if (isDisable) {
                Log.i("GioneeEnterprise5Util", "禁用应用多开和分屏功能");
                mdmManager.disableMultiAppMode(commandProcessListener);
            } else {
                Log.i("GioneeEnterprise5Util", " 开启应用多开和分屏功能");
                mdmManager.enableMultiAppMode(commandProcessListener);
            }
        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    @Override
    public void disableLocation(boolean isDisable) {

    }

    @Override
    public void disableModifyTime(boolean isDisable) {
        try {
            // true enforces automatic time sync and false lifts that enforcement.
            if (isDisable) {
                mdmManager.enforceTimeAutoSync(commandProcessListener);
            } else {
                mdmManager.disEnforceTimeAutoSync(commandProcessListener);
            }

            // DISALLOW_CONFIG_DATE_TIME also exists only from API 28, so earlier versions rely on
            // the auto-sync enforcement alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                mdmManager.setUserRestriction(UserManager.DISALLOW_CONFIG_DATE_TIME, isDisable, commandProcessListener);
            }
        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    @Override
    public void disableUsbDebug(boolean isDisable) {
        // Only logs the flag; no command is sent.
        Log.e("disableUsbDebug", "" + isDisable);
    }

    @Override
    public void disableUsbTransfer(boolean isDisable) {

    }

    @Override
    public void disableRestoreFactory(boolean isDisable) {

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
        // Only switches GPS on: onOrOff false does nothing, and lockValue is not read.
        if (onOrOff) {
            try {
                mdmManager.enableGPS(commandProcessListener);
            } catch (Exception e) {
                LogUtils.e("GioneeEnterprise5Util", e.getMessage());
            }
        }
    }

    @Override
    public int getGpsState() {
        // Read synchronously from the manager and mapped to 1 when GPS is on and 0 when it is off.
        return mdmManager.isGPSEnabled() ? 1 : 0;
    }

    @Override
    public void addDisableAppList(List<String> packageList) {
        try {
            // The whole list goes in one command, and the result comes back through the listener.
            mdmManager.disableApps(packageList, commandProcessListener);
        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    @Override
    public List<String> getDisableAppList() {
        // Read synchronously; clearSetting feeds this list straight into removeDisableAppList to
        // re-enable every app on it.
        return mdmManager.getDisabledAppList();
    }

    @Override
    public void removeDisableAppList(List<String> packageList) {
        try {
            mdmManager.enableApps(packageList, commandProcessListener);
        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    @Override
    public List<String> getCallPhoneWhiteList() {
        return mdmManager.getCommunicationWhiteList();
    }

    @Override
    public void addCallPhoneWhiteList(List<String> whiteList) {
        try {
            mdmManager.setCommunicationWhiteList(whiteList, commandProcessListener);
            // The list is set first, and then blocking follows its size: a list with one number
            // turns blocking on, while null or an empty list turns it off. clearSetting relies on
            // the empty case.
            if (whiteList != null && whiteList.size() > 0) {
                disableBlockCommunicationState(true);
            } else {
                disableBlockCommunicationState(false);
            }

        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    @Override
    public void removeCallPhoneWhiteList(List<String> whiteList) {

    }

    @Override
    public void addNetworkBlackList(ArrayList<String> networkNames) {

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
        // Cleared first, so that an init success arriving during or after this reset does not
        // reapply the lock-down.
        loginRequested = false;
        disableSafeMode(false);
        // disableRestoreFactory has an empty body and disableUsbDebug only logs, so neither call
        // sends a command.
        disableRestoreFactory(false);
        disableModifyTime(false);
        disableMultiUserMode(false);
        disableStatusBarExpand(false);
        disableUsbDebug(false);
        setSMSDisabled(false);
        disableBlockCommunicationState(false);
        // The empty list clears the whitelist and, through the size check, sends the blocking-off
        // command a second time.
        addCallPhoneWhiteList(new ArrayList<>());
        // Re-enables every app that the manager currently reports as disabled.
        removeDisableAppList(getDisableAppList());
    }

    @Override
    public void clearAppData(String packageName) {

    }

    @Override
    public void setDefaultLauncher(ComponentName componentName, boolean takeOverHome) {

    }

    @Override
    public void setSettingsMenu(List<String> menuItems) {

    }

    @Override
    public void reboot() {

    }

    @Override
    public void shutdown() {

    }

    @Override
    public void setSMSDisabled(boolean isDisable) {
        try {
            // no_sms is the Android user restriction that blocks SMS; isDisable true sets it.
            mdmManager.setUserRestriction(UserManager.DISALLOW_SMS, isDisable, commandProcessListener);
        } catch (Exception e) {
            LogUtils.e("GioneeEnterprise5Util", e.getMessage());
        }
    }

    @Override
    public void setCallPhonePolicy(int policy) {

    }

    @Override
    public void clearRecentTask(boolean isClear) {

    }

}

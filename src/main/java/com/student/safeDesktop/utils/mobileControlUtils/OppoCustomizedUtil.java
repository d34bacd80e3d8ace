/*
 * Implements MobileControlDelegate on top of a vendor MDM agent. The private constructor fetches
 * one manager per area from MdmAgent and keeps them, together with the DevicePolicyManager and the
 * receiver's ComponentName, for every later call. loginSuccess first asks for device ownership,
 * then, if the app is an active admin or device owner, turns on GPS, allows usage stats and keeps
 * the client alive. clearSetting undoes restrictions, keep-alive, run-block, uninstall-block and
 * phone number lists. Many interface methods have empty bodies and do nothing here, and instances
 * come only from getInstance.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.oppo.enterprise.MdmAgent;
import com.oppo.enterprise.interfaces.IApplicationManager;
import com.oppo.enterprise.interfaces.IBrowserManager;
import com.oppo.enterprise.interfaces.IContactsManager;
import com.oppo.enterprise.interfaces.IDeviceManager;
import com.oppo.enterprise.interfaces.INetworkManager;
import com.oppo.enterprise.interfaces.IPackageManager;
import com.oppo.enterprise.interfaces.IPhoneManager;
import com.oppo.enterprise.interfaces.IRecordManager;
import com.oppo.enterprise.interfaces.IRestrictionManager;
import com.oppo.enterprise.util.CustomizeServiceManager;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * OPPO定制版设备工具类
 */
public class OppoCustomizedUtil implements MobileControlDelegate {

    /**
     * Log tag built from the runtime class name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private DevicePolicyManager dpm;
    private ComponentName admin;
    private IApplicationManager mApplicationManager;
    private IBrowserManager mBrowserManager;
    private IContactsManager mContactsManager;
    private IDeviceManager mDeviceManager;
    private INetworkManager mNetworkManager;
    private IPhoneManager mPhoneManager;
    private IRecordManager mRecordManager;
    private IPackageManager mPackageManager;
    private IRestrictionManager mRestrictionManager;


    /**
     * Returns the single instance held by Holder.
     */
    public static OppoCustomizedUtil getInstance() {
        return Holder.oppoUtil;
    }

    /**
     * Holder idiom: the JVM creates the instance once, on first access to Holder, under
     * class-initialization locking, so no explicit synchronization is needed.
     */
    private static class Holder {
        private static OppoCustomizedUtil oppoUtil = new OppoCustomizedUtil();
    }

    /**
     * Runs on the first getInstance, so the application context from BaseApplicationLike must
     * already exist then. MdmAgent.getInstance is called once per manager with the same context.
     */
    private OppoCustomizedUtil() {
        Context context = BaseApplicationLike.getInstanceContext();
        dpm = CommonUtil.getDevicePolicyManager(context);
        admin = MyPolicyReceiver.getComponentName(context);
        // 通过agent获取到对应的manager
        mApplicationManager = MdmAgent.getInstance(context).getApplicationManager();
        mBrowserManager = MdmAgent.getInstance(context).getBrowserManager();
        mContactsManager = MdmAgent.getInstance(context).getContactsManager();
        mDeviceManager = MdmAgent.getInstance(context).getDeviceManager();
        mNetworkManager = MdmAgent.getInstance(context).getNetworkManager();
        mPhoneManager = MdmAgent.getInstance(context).getPhoneManager();
        mRecordManager = MdmAgent.getInstance(context).getRecordManager();
        mPackageManager = MdmAgent.getInstance(context).getPackageManager();
        mRestrictionManager = MdmAgent.getInstance(context).getRestrictionManager();
    }

    /**
     * 既不是已激活的设备管理员，也不是设备所有者时返回 true
     */
    private boolean isBanned() {
        // Only loginSuccess and disableUsbDebug consult this guard; the other restriction methods
        // call the managers without it.
        return !dpm.isAdminActive(admin) && !dpm.isDeviceOwnerApp("com.student.safeDesktop.client");
    }

    @Override
    public void turnOnGps(boolean onOrOff, final boolean lockValue) {
        Log.e(TAG, "turnOnGps");
        mDeviceManager.turnOnGPS(onOrOff);  //打开GPS
    }

    /**
     * Empty: location is not controlled by this implementation.
     */
    @Override
    public void disableLocation(boolean disable) {

    }

    /**
     * The admin parameter hides the field of the same name. Returns the result of setDeviceOwner.
     */
    @Override
    public boolean setDeviceAdmin(ComponentName admin) {
        // 设置设备所有者
        boolean owner = CustomizeServiceManager.setDeviceOwner(admin);
        Log.e(TAG, "setDeviceAdmin->" + owner);
        // The settings restriction for the client package is set whatever setDeviceOwner returned.
        CustomizeServiceManager.setSettingsRestriction("com.student.safeDesktop.client", true);

        return owner;
    }

    @Override
    public boolean isDeviceOwner() {
        // Ownership is checked by the client package name, not by the admin component.
        return dpm.isDeviceOwnerApp("com.student.safeDesktop.client");
    }

    /**
     * isClearEmbedApp is not read; every call clears background processes.
     */
    @Override
    public void clearRecentTask(boolean isClearEmbedApp) {
        // 清除后台进程
        mPackageManager.clearBackgroundProcess();
    }

    @Override
    public void setDefaultLauncher(ComponentName defaultLauncher, boolean takeOverHome) {

    }

    //登录成功后需要做的哪些事情
    @Override
    public void loginSuccess() {
        Log.e(TAG, "loginSuccess");
        // Ownership is requested before the guard so that isBanned sees the new status. Its
        // boolean result is not used, and if the app is still neither admin nor owner, the
        // remaining steps are skipped.
        setDeviceAdmin(admin);
        if (isBanned()) return;
        //打开GPS功能
        mDeviceManager.turnOnGPS(true);
        //允许本应用获取应用使用信息
        CustomizeServiceManager.allowGetUsageStats("com.student.safeDesktop.client");
        // Only the client package is put on the keep-alive list.
        ArrayList<String> keepAliveApps = new ArrayList<>();
        keepAliveApps.add("com.student.safeDesktop.client");
        addKeepAliveApp(keepAliveApps);
    }

    /**
     * Each restore step calls the matching method with false. disableUsbDebug returns early when
     * isBanned holds, and the empty menu and task button methods change nothing.
     */
    @Override
    public void clearSetting() {
        // 恢复USB调试
        disableUsbDebug(false);
        //允许短信
        setSMSDisabled(false);
        /********************** 应用控制 ***************************/
        // 恢复菜单键
        disableMenuButton(false);
        // 恢复任务键
        disableTaskButton(false);
        // 恢复状态栏
        disableStatusBarExpand(false);
        // 恢复USB传输
        disableUsbTransfer(false);
        // The list is fetched again for each use; the null and size checks skip removal when
        // nothing is kept alive.
        if (getKeepAliveApp() != null && getKeepAliveApp().size() > 0) {
            removeKeepAliveApp(getKeepAliveApp());
        }

        // removeDisableAppList does not read its argument, so an empty list still clears the whole
        // run-block list.
        removeDisableAppList(new ArrayList<>());
        // Clears the entries added through addDisUninstallPackages.
        mPackageManager.removeDisallowUninstallApps(); //恢复卸载受限应用
        // 清空通话名单
        if (getCallPhoneWhiteList().size() > 0) {
            // removeCallPhoneWhiteList does not read the list; it empties the number lists of both
            // types 1 and 2.
            removeCallPhoneWhiteList(getCallPhoneWhiteList());
        }
    }


    @Override
    public void clearDeviceData() {
        // Wipes, including external storage, only when the client is device owner; otherwise the
        // call does nothing.
        if (dpm.isDeviceOwnerApp("com.student.safeDesktop.client")) {
            dpm.wipeData(DevicePolicyManager.WIPE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void disableStatusBarExpand(boolean disable) {
        Log.e(TAG, "disableStatusBarExpand");
        mRestrictionManager.setStatusBarExpandPanelDisabled(disable);
    }

    @Override
    public void disableBackButton(boolean disable) {
        // Button restrictions pass the stored admin component to the device manager.
        mDeviceManager.setBackButtonDisabled(admin, disable);
    }

    @Override
    public void disableMenuButton(boolean disable) {
    }

    @Override
    public void disableHomeButton(boolean disable) {
        mDeviceManager.setHomeButtonDisabled(admin, disable);
    }

    @Override
    public void disableTaskButton(boolean disable) {

    }

    @Override
    public void disableUsbTransfer(boolean disable) {
        Log.e(TAG, "disableUsbTransfer");
        mRestrictionManager.setUSBDataDisabled(disable);
    }

    @Override
    public void disableUsbDebug(boolean disable) {
        if (isBanned()) return;
        Log.e(TAG, "disableUsbDebug");
        // USB debugging is controlled by disabling developer options as a whole.
        mRestrictionManager.setDeveloperOptionsDisabled(disable);
    }

    @Override
    public void disableSafeMode(boolean disable) {
        Log.e(TAG, "disableSafeMode");
        mRestrictionManager.setSafeModeDisabled(disable);
    }

    @Override
    public void disableRestoreFactory(boolean disable) {
        Log.e(TAG, "disableRestoreFactory");
        mRestrictionManager.setRestoreFactoryDisabled(disable);
    }

    @Override
    public void disableHardRestoreFactory(boolean disable) {

    }

    @Override
    public void disableWifi(boolean disable) {
    }

    @Override
    public void setBluetoothDisabled(boolean disable) {

    }

    @Override
    public void disableVpn(boolean disable) {

    }

    @Override
    public void disableMultiUserMode(boolean disable) {

    }

    @Override
    public void disableModifyTime(boolean disable) {
        Log.e(TAG, "disableModifyTime");
        mDeviceManager.setTimeChangeDisabled(disable);
    }

    @Override
    public void disableSystemUpdate(boolean disable) {

    }

    @Override
    public void setSMSDisabled(boolean disable) {
        // 禁用短信 禁用 true， 启用 false
        mRestrictionManager.setSMSDisabled(disable);

    }

    @Override
    public void addNetworkBlackList(ArrayList<String> networkName) {

    }

    @Override
    public void reboot() {
        Log.e(TAG, "reboot");
        mDeviceManager.rebootDevice();
    }

    @Override
    public void shutdown() {
        Log.e(TAG, "shutdown");
        mDeviceManager.shutdownDevice();
    }

    @Override
    public void clearAppData(String packageName) {

    }

    @Override
    public void addKeepAliveApp(List<String> packageNames) {
        Log.e(TAG, "addKeepAliveApp");
        mApplicationManager.addPersistentApp(packageNames);
    }

    @Override
    public List<String> getKeepAliveApp() {
        return mApplicationManager.getPersistentApp();
    }

    @Override
    public void removeKeepAliveApp(List<String> packageNames) {
        mApplicationManager.removePersistentApp(packageNames);
    }

    @Override
    public void addDisableAppList(List<String> packageNames) {
        // 移除之前的禁止运行列表
        Log.e(TAG, "addDisableAppList-->" + new Gson().toJson(packageNames));
        // Replaces rather than merges: any existing run-block list is cleared first, so an empty
        // argument leaves nothing blocked.
        if (getDisableAppList().size() > 0) {
            mApplicationManager.removeDisallowedRunningApp();
        }
        // 加入本次禁用应用列表
        if (packageNames.size() > 0) {

            // This package is taken out of the caller's own list, which is changed in place, so it
            // can never be blocked through this method.
            if (packageNames.contains("com.nearme.instant.platform")) {
                packageNames.remove("com.nearme.instant.platform");
            }

            mApplicationManager.addDisallowedRunningApp(packageNames);
        }
    }

    @Override
    public List<String> getDisableAppList() {
        return mApplicationManager.getDisallowedRunningApp();
    }

    @Override
    public void removeDisableAppList(List<String> packageNames) {
        Log.e(TAG, "removeDisableAppList");
        // Clears every entry; packageNames is not read.
        mApplicationManager.removeDisallowedRunningApp();
    }

    @Override
    public void killApp(List<String> packageNames) {

    }

    @Override
    public void installPackage(String path, String packageName, int installFlag) {

        try {
            // The observer only logs the package name and return code. Any exception is caught and
            // printed, so the caller gets no sign of failure.
            mPackageManager.installPackage(Uri.fromFile(new File(path)), new IPackageManager.PackageInstallObserver() {
                @Override
                public void packageInstalled(String packageName, int returnCode) {
                    Log.e(TAG, "packageInstalled-->" + packageName+"i=>"+returnCode);
                }
            }, installFlag, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removePackage(String packageName, int deleteFlag) {
        // No delete observer is passed, so no result is reported back.
        mPackageManager.deletePackage(packageName, null, deleteFlag);
    }

    @Override
    public void setCallPhonePolicy(int policyValue) {
        // The same policy value sets both the block pattern and the match pattern.
        mContactsManager.setMdmBlockPattern(admin, policyValue);    //拦截规则
        mContactsManager.setMdmMatchPattern(admin, policyValue);
    }

    @Override
    public void addCallPhoneWhiteList(List<String> numbers) {
        // 号码同时加入类型1和类型2的名单
        mContactsManager.addMdmNumberList(admin, numbers, 1);
        mContactsManager.addMdmNumberList(admin, numbers, 2);
    }

    @Override
    public List<String> getCallPhoneWhiteList() {
        // Reads only the type 1 list; addCallPhoneWhiteList writes the same numbers to both types
        // 1 and 2.
        return mContactsManager.getMdmNumberList(admin, 1);  //获得白名单列表
    }

    @Override
    public void removeCallPhoneWhiteList(List<String> numbers) {
        // numbers is not read; both type lists are emptied entirely.
        mContactsManager.removeMdmAllNumber(admin, 1);
        mContactsManager.removeMdmAllNumber(admin, 2);
    }

    @Override
    public boolean clearNetworkList() {
        // Returns false without touching any list.
        return false;
    }

    @Override
    public int getGpsState() {
        // Constant 0; the GPS state is not read from the device.
        return 0;
    }

    @Override
    public void addDisUninstallPackages(List<String> packageNames) {
        // Entries stay until clearSetting calls removeDisallowUninstallApps.
        mPackageManager.addDisallowUninstallApps(packageNames);
    }

    @Override
    public void setSettingsMenu(List<String> menuItems) {

    }

    /**
     * Empty: admin status is not removed by this implementation.
     */
    @Override
    public void removeDeviceAdmin(ComponentName admin) {
    }
}

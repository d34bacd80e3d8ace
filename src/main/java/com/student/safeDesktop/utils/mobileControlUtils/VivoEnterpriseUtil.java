/*
 * Adapts the MobileControlDelegate commands to calls on the vendor enterprise SDK managers. The
 * managers are fetched once by the singleton constructor and kept in fields. Nearly every wrapper
 * first calls isBanned(), which asks Android's DevicePolicyManager whether the `admin` component
 * is an active admin or the app is device owner. When neither holds, the wrapper returns false, an
 * empty list, null or 0 without touching the SDK. Boolean delegate flags become int policies, 1
 * for disable and 0 for enable. loginSuccess applies the login-time restrictions in order, and
 * clearSetting undoes them inside one try block.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.orhanobut.logger.Logger;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;
import com.vivo.enterprise.VivoEnterpriseFactory;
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
import com.vivo.enterprise.utils.CustVpnProfile;
import com.vivo.enterprise.utils.TelecomNumRestrictionInfo;

import java.util.ArrayList;
import java.util.List;

public class VivoEnterpriseUtil implements MobileControlDelegate {
    /**
     * SDK manager handles, assigned once in the constructor and reused by the wrappers below;
     * nothing reassigns them later.
     */
    private DeviceAdminManager deviceAdminManager;
    private DeviceAppPermissionManager deviceAppPermissionManager;
    private DeviceAppRunningManager deviceAppRunningManager;
    private DevicePackageManager devicePackageManager;
    private DeviceApplicationManager deviceApplicationManager;
    private DeviceVpnManager deviceVpnManager;
    private DeviceNetworkManager deviceNetworkManager;
    private DeviceKeyEventManager deviceKeyEventManager;
    private DeviceOperationManager deviceOperationManager;
    private DeviceUsbManager deviceUsbManager;
    private DeviceCallManager deviceCallManager;
    private DeviceTelecomManager deviceTelecomManager;
    private DeviceSecurityManager deviceSecurityManager;
    private DeviceWlanManager deviceWlanManager;
    private DevicePeripheralManager devicePeripheralManager;
    /**
     * Read only by isBanned(), which checks admin activity and device-owner status against it.
     */
    private DevicePolicyManager dpm;
    /**
     * Caller identity passed to most SDK calls. Methods that take their own ComponentName
     * parameter named admin shadow this field, and some of them (getPersistentAppList,
     * getDisallowedLaunchAppList, reboot, shutDown) pass the argument rather than the field.
     */
    private ComponentName admin;

    /**
     * 单例实现Holder静态内部类
     */
    private static class Holder {
        /**
         * The JVM initialises Holder once, on the first getInstance() call, so the constructor
         * runs lazily and at most once. The application context from BaseApplicationLike must
         * already be available at that point.
         */
        private static VivoEnterpriseUtil vivoEnterpriseUtil = new VivoEnterpriseUtil();
    }

    public static VivoEnterpriseUtil getInstance() {
        return Holder.vivoEnterpriseUtil;
    }

    /**
     * Resolves every SDK manager, the DevicePolicyManager and the admin component up front. The
     * rest of the class then works only through these fields.
     */
    private VivoEnterpriseUtil() {
        deviceAdminManager = VivoEnterpriseFactory.getAdminManager();
        deviceAppPermissionManager = VivoEnterpriseFactory.getAppPermissionManager();
        deviceAppRunningManager = VivoEnterpriseFactory.getAppRunningManager();
        devicePackageManager = VivoEnterpriseFactory.getPackageManager();
        deviceApplicationManager = VivoEnterpriseFactory.getApplicationManager();
        deviceVpnManager = VivoEnterpriseFactory.getVpnManager();
        deviceNetworkManager = VivoEnterpriseFactory.getNetworkManager();
        deviceKeyEventManager = VivoEnterpriseFactory.getKeyEventManager();
        deviceOperationManager = VivoEnterpriseFactory.getOperationManager();

        deviceUsbManager = VivoEnterpriseFactory.getUsbManager();
        deviceCallManager = VivoEnterpriseFactory.getCallManager();
        deviceTelecomManager = VivoEnterpriseFactory.getTelecomManager();
        deviceSecurityManager = VivoEnterpriseFactory.getSecurityManager();
        deviceWlanManager = VivoEnterpriseFactory.getWlanManager();
        devicePeripheralManager = VivoEnterpriseFactory.getPeripheralManager();
        dpm = CommonUtil.getDevicePolicyManager(BaseApplicationLike.getInstanceContext());
        admin = MyPolicyReceiver.getComponentName(BaseApplicationLike.getInstanceContext());
    }


    //登录成功
    @Override
    public void loginSuccess() {
        //激活设备管理员
        setDeviceAdmin(admin);
        //保活本应用进程
        List<String> keepAliveApp = new ArrayList<String>();
        // setDeviceAdmin(admin) runs before this, so the vendor admin is registered before the
        // gated wrappers below run. Each of those wrappers still does nothing while isBanned() is
        // true. The app's own package is put on the keep-alive list.
        keepAliveApp.add("com.student.safeDesktop.client");
        addKeepAliveApp(keepAliveApp);
        // Value 1 goes to both the soft and hard factory-reset policies. clearSetting later passes
        // 0 to both.
        setFactoryResetPolicy(1);//不允许恢复出厂设置
        setHardFactoryResetPolicy(1);
        // replace is true here, while clearSetting restores a different launcher component with
        // replace false.
        setDefaultLauncherApp(new ComponentName("com.student.safeDesktop.client", "com.student.safeDesktop.Launcher"), true);
    }

    /***********************************   通用   ***********************************/
    @Override
    public boolean setDeviceAdmin(ComponentName admin) {
        // The whitelist steps run only when vendor admin registration succeeds. The method returns
        // that registration result whatever the whitelist calls return. The alarm-whitelist call
        // goes straight to the SDK without the isBanned() check.
        boolean result = setVivoAdmin(admin, true);
        if (result) {
            List<String> packages = new ArrayList<>();
            packages.add("com.student.safeDesktop.client");
            addAppPermissionWhiteList(packages);//应用权限管理白名单
            deviceAppPermissionManager.addAppAlarmWhiteList(this.admin, packages);//闹钟白名单
        }
        return result;
    }

    @Override
    public void removeDeviceAdmin(ComponentName admin) {
        // The boolean from removeVivoAdmin is dropped. The whitelists added in setDeviceAdmin are
        // left in place.
        setVivoAdmin(admin, false);
    }

    @Override
    public boolean isDeviceOwner() {
        // True when either condition in isBanned() holds. An active admin that is not device owner
        // therefore still reports true.
        return !isBanned();
    }

    @Override
    public void setDefaultLauncher(ComponentName componentName, boolean takeOverHome) {
        setDefaultLauncherApp(componentName, takeOverHome);
    }


    // 清理后台
    @Override
    public void clearRecentTask(boolean clearAll) {
        clearBackgroundApps(clearAll);
    }

    // 状态栏下滑
    @Override
    public void disableStatusBarExpand(boolean disable) {
        // disable true sends policy 1, false sends 0. The same mapping applies to the key and USB
        // methods below.
        setStatusBarPolicy(disable ? 1 : 0);
    }

    @Override
    public void disableTaskButton(boolean disable) {
        // Maps onto the same menu-key policy as disableMenuButton, so whichever of the two is
        // called last sets the key state.
        setMenuKeyPolicy(disable ? 1 : 0);
    }

    @Override
    public void disableMenuButton(boolean disable) {
        setMenuKeyPolicy(disable ? 1 : 0);
    }

    @Override
    public void disableHomeButton(boolean disable) {
        setHomeKeyPolicy(disable ? 1 : 0);
    }

    @Override
    public void disableBackButton(boolean disable) {
        setBackKeyPolicy(disable ? 1 : 0);
    }

    // 禁用 USB 传输
    @Override
    public void disableUsbTransfer(boolean disable) {
        setUsbTransferPolicy(disable ? 1 : 0);
    }

    @Override
    public void disableUsbDebug(boolean disable) {

    }


    //禁止安全模式
    @Override
    public void disableSafeMode(boolean disable) {
        setSafeModePolicy(disable ? 1 : 0);
    }

    @Override
    public void disableSystemUpdate(boolean disable) {

    }

    @Override
    public void disableRestoreFactory(boolean disable) {

    }

    @Override
    public void disableHardRestoreFactory(boolean disable) {

    }

    @Override
    public void disableMultiUserMode(boolean disable) {

    }

    @Override
    public void disableVpn(boolean disable) {

    }

    //wifi热点开关
    @Override
    public void disableWifi(boolean disable) {
        // Sets the WLAN hotspot policy directly on the SDK, without the isBanned() check that the
        // wrappers apply.
        deviceWlanManager.setWlanApPolicy(admin, disable ? 1 : 0);
    }

    //禁用定位服务
    @Override
    public void disableLocation(boolean disable) {
        // disable sends location policy 1; enable sends 0.
        setAppLocationPolicy(disable ? 1 : 0);
    }

    @Override
    public void turnOnGps(boolean onOrOff, boolean lockValue) {
        // true sends location policy 2 and false sends 0. getGpsState reads policy 2 back as 4.
        if (onOrOff) {
            setAppLocationPolicy(2);
        } else {
            setAppLocationPolicy(0);
        }
    }

    @Override
    public void setBluetoothDisabled(boolean disable) {

    }

    @Override
    public int getGpsState() {
        // Traced mapping: policy 1 returns 0, policy 2 returns 4, and any other value returns 1.
        // That includes 0, which getAppLocationPolicy also returns when isBanned() is true.
        int gpsLocationPolicy = getAppLocationPolicy(admin);
        switch (gpsLocationPolicy) {
            case 1://禁用定位
                return 0;
            case 2:
                return 4;
            default:
                return 1;
        }
    }

    // 禁用修改时间
    @Override
    public void disableModifyTime(boolean disable) {
        // Calls the SDK directly with 1 or 0, with no isBanned() check.
        deviceOperationManager.setDataTimePolicy(admin, disable ? 1 : 0);
    }


    // 添加保活名单
    @Override
    public void addKeepAliveApp(List<String> packageNames) {
        addPersistentAppList(packageNames);
    }

    @Override
    public List<String> getKeepAliveApp() {
        // Passes the field as the admin argument and gets an empty list when banned.
        return getPersistentAppList(admin);
    }

    @Override
    public void removeKeepAliveApp(List<String> packageNames) {
        deletePersistentAppList(packageNames);
    }

    /**
     * 添加禁止启动的应用名单
     */
    @Override
    public void addDisableAppList(List<String> packageNames) {
        // Uses the disallowed-launch list, not the separate disabled (grey) list handled by
        // addDisabledAppList.
        addDisallowedLaunchAppList(packageNames);
    }

    @Override
    public List<String> getDisableAppList() {
        return getDisallowedLaunchAppList(admin);
    }

    @Override
    public void removeDisableAppList(List<String> packageNames) {
        // A null argument means remove everything: the current list is fetched and handed to the
        // delete call. An empty list is passed through as given. When banned, both the fetch and
        // the delete return without reaching the SDK.
        if (packageNames == null) {
            deleteDisallowedLaunchAppList(getDisableAppList());
        } else {
            deleteDisallowedLaunchAppList(packageNames);
        }
    }


    /**
     * 安装app
     */
    @Override
    public void installPackage(String path, String packageName, int flag) {
        // Only path and flag are forwarded. The install itself goes through
        // devicePackageManager.installPackage with the path.
        installPackageWithFlag(path, flag);
    }

    /**
     * 卸载app
     */
    @Override
    public void removePackage(String packageName, int flag) {
        uninstallPackageWithFlag(packageName, flag);
    }

    //清除应用数据
    @Override
    public void clearAppData(String packageName) {
        // Guarded like the wrappers: returns silently when banned.
        if (isBanned()) {
            return;
        }
        devicePackageManager.clearAppData(admin, packageName);
    }

    @Override
    public void addNetworkBlackList(ArrayList<String> networkName) {

    }

    @Override
    public boolean clearNetworkList() {
        return false;
    }

    @Override
    public void setSettingsMenu(List<String> menuList) {

    }

    @Override
    public void setSMSDisabled(boolean disabled) {

    }

    /**
     * 一键结束进程
     */
    @Override
    public void killApp(List<String> packageNames) {
        // Force-stops the listed packages through forceStopPackage rather than killProcess, and
        // drops the boolean result.
        forceStopPackage(packageNames);
    }

    // 设置来电去电策略
    @Override
    public void setCallPhonePolicy(int policy) {
        // Translates delegate codes to SDK codes. For example, policy 1 gives 3, policy 2 gives 4,
        // and any other value, such as 0 or 5, gives 0.
        int vivoPolicy;
        switch (policy) {
            case 1:
                vivoPolicy = 3;
                break;
            case 2:
                vivoPolicy = 4;
                break;
            default:
                vivoPolicy = 0;
        }
        setCallBlackWhitePolicy(vivoPolicy);
    }


    // 添加拨号电话白名单
    @Override
    public void addCallPhoneWhiteList(List<String> numbers) {
        // Iterating a null list throws NullPointerException here, before any SDK call.
        ArrayList<TelecomNumRestrictionInfo> restrictionInfos = new ArrayList<>();
        for (String number : numbers) {
            TelecomNumRestrictionInfo info = new TelecomNumRestrictionInfo();
            // Each number gets the same simID and inAndOut values. removeCallPhoneWhiteList builds
            // entries with identical values so that deletions match what was added. An empty list
            // makes addCallWhiteList return false without calling the SDK.
            info.simID = 3;
            info.inAndOut = 48;
            info.num = number;
            restrictionInfos.add(info);
        }

        // The boolean from addCallWhiteList is dropped, so an SDK failure or an empty input goes
        // unreported.
        addCallWhiteList(restrictionInfos);
    }

    // 查询拨号电话白名单
    @Override
    public List<String> getCallPhoneWhiteList() {
        List<String> numbers = new ArrayList<>();

        // Comes back empty when banned, so the loop adds nothing and an empty list is returned.
        final List<TelecomNumRestrictionInfo> infos = getCallWhiteList();

        for (TelecomNumRestrictionInfo info : infos) {
            // Only the number string is kept. simID and inAndOut are dropped from the returned
            // view.
            numbers.add(info.num);
        }
        return numbers;
    }

    // 删除拨号电话白名单，名单为空时全部删除
    @Override
    public void removeCallPhoneWhiteList(List<String> numbers) {
        // Both null and empty mean clear all. The current entries are fetched and deleted as
        // returned by the SDK, so entries keep whatever simID and inAndOut they carry.
        if (numbers == null || numbers.size() == 0) {
            deleteCallWhiteList(getCallWhiteList());
        } else {
            // Each deletion entry is rebuilt from the number string alone, with the same field
            // values addCallPhoneWhiteList uses.
            ArrayList<TelecomNumRestrictionInfo> restrictionInfos = new ArrayList<>();
            for (String number : numbers) {
                TelecomNumRestrictionInfo info = new TelecomNumRestrictionInfo();
                info.simID = 3;
                info.inAndOut = 48;
                info.num = number;
                restrictionInfos.add(info);
            }
            deleteCallWhiteList(restrictionInfos);
        }
    }


    /**
     * All reset steps run in order inside one try. An exception from any step skips every step
     * after it, and the error is only logged. The steps lean on the gated wrappers, so a banned
     * state turns most of them into no-ops that return early.
     */
    @Override
    public void clearSetting() {
        //执行清除动作

        try {
            //设置不是系统launcher
            setDefaultLauncherApp(new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.Launcher"), false);

            // 禁用 USB 传输

            disableUsbTransfer(false);
            // 禁用 USB 调试
            disableUsbDebug(false);
            // 禁用 vpn
            disableVpn(false);

            // 状态栏下滑
            disableStatusBarExpand(false);

            //禁用定位服务
            disableLocation(false);

            // 禁用 Home 键
            disableHomeButton(false);

            // 禁用 Menu 键
            disableMenuButton(false);

            // 设置来电去电策略
            setCallBlackWhitePolicy(0);

            //禁止安全模式
            disableSafeMode(false);
            // 禁用系统升级
            disableSystemUpdate(false);
            // 禁用恢复出厂设置
            setFactoryResetPolicy(0);

            // Hard reset policy back to 0, matching the 1 set in loginSuccess.
            setHardFactoryResetPolicy(0);

            // 禁用修改时间
            disableModifyTime(false);

            // 多用户管理
            disableMultiUserMode(false);

            // 移除本应用保活
            List<String> packageNames = new ArrayList<>();
            // The same one-element list is reused below for the alarm-whitelist deletion.
            packageNames.add("com.student.safeDesktop.client");
            removeKeepAliveApp(packageNames);

            // Runs after disableLocation(false) has sent 0, so the final location policy is 2;
            // reordering these two would leave 0 in place.
            turnOnGps(true, false);

            //闹钟白名单
            deviceAppPermissionManager.deleteAppAlarmWhiteList(admin, packageNames);
            // Removal runs only for a non-null, non-empty list. When banned the list is empty, so
            // nothing is attempted.
            List<String> disableAppList = getDisableAppList();
            if (disableAppList != null && disableAppList.size() > 0) {
                removeDisableAppList(disableAppList);
            }
            // Resetting the uninstall policy to 0 lets addDisUninstallPackages switch it to 3
            // again on its next call.
            devicePackageManager.setUninstallBlackWhitePolicy(admin, 0);
        } catch (Exception e) {
            // Logs the exception message, then prints the stack trace; clearSetting never
            // rethrows.
            Logger.d(e.getMessage());
            e.printStackTrace();
        }
    }

    //解禁已安装应用列表
    private void clearApps() {
        // Takes the package name of every stored UseAppEntity and removes those names from the
        // disabled (grey) app list.
        try {
            List<String> apkList = new ArrayList<>();
            List<UseAppEntity> enables = UseAppEntityDaoCst.getAllUseApp();
            for (UseAppEntity app : enables) {
                apkList.add(app.getPackageName());
            }
            // Skips the SDK call when the database holds no entries.
            if (apkList.size() > 0) {
                deleteDisabledAppList(apkList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清除设备数据（恢复出厂设置）
    @Override
    public void clearDeviceData() {
        // wipeData is reached only while the admin is active or the app is device owner.
        if (isBanned()) {
            return;
        }
        deviceOperationManager.wipeData(admin);
    }

    // 重启设备
    @Override
    public void reboot() {
        // Delegates to the overload, which applies the isBanned() check and passes the field as
        // admin.
        reboot(admin);
    }


    // 关闭设备
    @Override
    public void shutdown() {
        shutDown(admin);
    }


    // 添加不可卸载的应用列表
    @Override
    public void addDisUninstallPackages(List<String> packages) {
        if (isBanned()) {
            return;
        }
        // Policy 0 is switched to 3 before the list is changed. Any other current value is left as
        // it is.
        if (devicePackageManager.getUninstallBlackWhitePolicy(admin) == 0) {
            devicePackageManager.setUninstallBlackWhitePolicy(admin, 3);
        }

        // Existing entries are deleted before the new ones are added, so the list is replaced
        // rather than merged. For example, existing [a, b] plus a call with [c] ends as [c].
        final List<String> packageList = devicePackageManager.getUninstallBlackList(admin);
        if (packageList != null && packageList.size() > 0) {
            devicePackageManager.deleteUninstallBlackList(admin, packageList);
        }


        devicePackageManager.addUninstallBlackList(admin, packages);
    }

    public boolean isBanned() {
        // Banned only when both checks fail. Admin active but not owner gives false, and owner
        // without an active admin also gives false.
        return !dpm.isAdminActive(admin) && !dpm.isDeviceOwnerApp("com.student.safeDesktop.client");
    }
//====================================================================================================

    /**
     * 设置单个或多个 App 组件的启用/停止状态，根据 state 值决定。
     *
     * @param ComponentList 设置 App 组件的包名、组件名。
     * @param state         设置 App 组件的启用/停止状态。
     */
    public boolean setComponentEnabledSetting(List<ComponentName> ComponentList, int state) {
        // Not gated by isBanned(); state is passed through to the SDK unchanged.
        return deviceAppRunningManager.setComponentEnabledSetting(admin, ComponentList, state);
    }


    /**
     * 设置vivoAdmin
     *
     * @param admin 指定设备管理机构
     */
    public boolean setVivoAdmin(ComponentName admin, boolean isEnable) {
        // Returns false when the admin manager could not be obtained.
        if (deviceAdminManager != null) {
            if (isEnable) {
                // The check compares the field, while the registration call uses the argument.
                // When the field already matches the registered vendor admin, it returns true
                // without calling the SDK again.
                if (this.admin.equals(deviceAdminManager.getVivoAdmin())) {
                    return true;
                } else {
                    return deviceAdminManager.setVivoAdmin(admin);
                }
            } else {
                // Disabling removes the component given as argument.
                return deviceAdminManager.removeVivoAdmin(admin);
            }
        } else {
            return false;
        }

    }

    /**
     * 设置deviceAdmin
     *
     * @param admin    指定设备管理机构
     * @param isEnable true为激活，false为去激活
     */
    public boolean setDeviceAdmin(ComponentName admin, boolean isEnable) {
        // The field is passed as caller and the argument as the component to activate or
        // deactivate, with isEnable choosing which.
        return deviceAdminManager.setDeviceAdmin(this.admin, admin, isEnable);
    }


    /**
     * 设置设备所有者。
     *
     * @param packageName 包名
     */
    public boolean setDeviceOwner(String packageName) {
        if (isBanned()) {
            return false;
        }
        // Returns false without calling the SDK when banned, as do the other boolean admin
        // wrappers here.
        return deviceAdminManager.setDeviceOwner(admin, packageName);
    }

    /**
     * 清除设备所有者。
     *
     * @param packageName 包名
     */
    public void clearDeviceOwner(String packageName) {
        if (isBanned()) {
            return;
        }
        // The package name is the only argument; the admin field is not passed to this SDK call.
        deviceAdminManager.clearDeviceOwner(packageName);
    }

    /**
     * 查询设备所有者。
     */
    public ComponentName getDeviceOwner() {
        if (isBanned()) {
            return null;
        }
        // Returns null when banned, so callers must handle a null result.
        return deviceAdminManager.getDeviceOwner();
    }


    /**
     * 设置设备所有者策略。
     */
    public boolean setDeviceOwnerPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        return deviceAdminManager.setDeviceOwnerPolicy(admin, policy);
    }

    /**
     * 设置组织名称
     */
    public void setOrganizationName(CharSequence organizationName) {
        if (isBanned()) {
            return;
        }
        deviceAdminManager.setOrganizationName(admin, organizationName);
    }

    public String getRomVersion() {
        if (isBanned()) {
            return "";
        }
        // The device-info manager is fetched from the factory on each call rather than kept in a
        // field. Returns an empty string when banned.
        return VivoEnterpriseFactory.getDeviceInfoManager().getRomVersion(admin);
    }

//====================================================================================================

    /**
     * 添加应用权限白名单管理。
     */
    public boolean addAppPermissionWhiteList(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        // Called by setDeviceAdmin with the app's own package after registration succeeds.
        return deviceAppPermissionManager.addAppPermissionWhiteList(admin, packageNames);
    }


//====================================================================================================


    /**
     * 退出指定的后台进程。
     */
    public boolean killProcess(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        // Kills background processes; forceStopPackage below is the stronger stop used by killApp.
        return deviceAppRunningManager.killProcess(admin, packageNames);
    }

    /**
     * 查询运行的进程
     */
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ComponentName componentName) {
        if (isBanned()) {
            return new ArrayList<>();
        }
        // Queries with the caller's component rather than the field, and returns an empty list
        // when banned.
        return deviceAppRunningManager.getRunningAppProcesses(componentName);
    }

    /**
     * 强制停止指定应用。
     */
    public boolean forceStopPackage(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        return deviceAppRunningManager.forceStopPackage(this.admin, packageNames);
    }

    /**
     * 清理后台应用。
     */
    public boolean clearBackgroundApps(boolean clearAll) {
        if (isBanned()) {
            return false;
        }
        // clearRecentTask passes its clearAll flag straight through.
        return deviceAppRunningManager.clearBackgroundApps(this.admin, clearAll);
    }

    /**
     * 灰度 App 使用权限。
     */
    public boolean addDisabledAppList(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        // The disabled (grey) list is separate from the disallowed-launch list below; the
        // delegate's disable-app methods use the latter.
        return deviceAppRunningManager.addDisabledAppList(this.admin, packageNames);
    }

    /**
     * 查询灰度 App 的名单。
     */
    public List<String> getDisabledAppList(ComponentName admin) {
        if (isBanned()) {
            return new ArrayList<>();
        }
        // Uses the argument as admin and returns an empty list when banned.
        return deviceAppRunningManager.getDisabledAppList(admin);
    }

    /**
     * 删除灰度 App 的名单。
     */
    public boolean deleteDisabledAppList(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        return deviceAppRunningManager.deleteDisabledAppList(this.admin, packageNames);
    }

    /**
     * 添加禁止启动的 App 黑名单。
     */
    public boolean addDisallowedLaunchAppList(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        // Backs addDisableAppList.
        return deviceAppRunningManager.addDisallowedLaunchAppList(this.admin, packageNames);
    }

    /**
     * 获取禁止启动的 App 黑名单。
     */
    public List<String> getDisallowedLaunchAppList(ComponentName admin) {
        if (isBanned()) {
            return new ArrayList<>();
        }
        // Backs getDisableAppList, which passes the field; an empty list comes back when banned.
        return deviceAppRunningManager.getDisallowedLaunchAppList(admin);
    }

    /**
     * 删除禁止启动的 App 黑名单
     */
    public boolean deleteDisallowedLaunchAppList(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        // Backs removeDisableAppList and the cleanup in clearSetting.
        return deviceAppRunningManager.deleteDisallowedLaunchAppList(this.admin, packageNames);
    }

    /**
     * 添加保活进程名单。
     */
    public boolean addPersistentAppList(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        // Backs addKeepAliveApp, which loginSuccess uses for the app's own package.
        return deviceAppRunningManager.addPersistentAppList(this.admin, packageNames);
    }

    /**
     * 获取保活进程名单。
     */
    public List<String> getPersistentAppList(ComponentName admin) {
        if (isBanned()) {
            return new ArrayList<>();
        }
        return deviceAppRunningManager.getPersistentAppList(admin);
    }

    /**
     * 删除保活进程名单。
     */
    public boolean deletePersistentAppList(List<String> packageNames) {
        if (isBanned()) {
            return false;
        }
        // Backs removeKeepAliveApp, used by clearSetting.
        return deviceAppRunningManager.deletePersistentAppList(this.admin, packageNames);
    }

//====================================================================================================

    /**
     * 安装指定 apk 文件到设备。
     */
    public boolean installPackage(String apkFilePath) {
        if (isBanned()) {
            return false;
        }
        // Same SDK call as installPackageWithFlag.
        return devicePackageManager.installPackage(this.admin, apkFilePath);
    }

    /**
     * 安装指定 apk 文件到设备，flag 未使用。
     */
    public boolean installPackageWithFlag(String apkFilePath, int flag) {
        if (isBanned()) {
            return false;
        }
        return devicePackageManager.installPackage(this.admin, apkFilePath);
    }

    /**
     * 从设备中卸载指定 app。
     */
    public boolean uninstallPackage(String appPackageName) {
        if (isBanned()) {
            return false;
        }
        return devicePackageManager.uninstallPackage(this.admin, appPackageName);
    }

    /**
     * 按 flag 从设备中卸载指定 app。
     */
    public boolean uninstallPackageWithFlag(String appPackageName, int flag) {
        if (isBanned()) {
            return false;
        }
        // flag is passed through to the SDK's uninstall variant.
        return devicePackageManager.uninstallPackageWithFlag(this.admin, appPackageName, flag);
    }


//====================================================================================================

    /**
     * 设置指定 App 为本设备的默认 Launcher（启动器）。
     */
    public boolean setDefaultLauncherApp(ComponentName componentName, boolean replace) {
        if (isBanned()) {
            return false;
        }
        // replace is forwarded as given: true from loginSuccess, false from clearSetting.
        return deviceApplicationManager.setDefaultLauncherApp(this.admin, componentName, replace);
    }

    /**
     * 查询本设备的默认 Launcher（启动器）。
     */
    public ComponentName getDefaultLauncherApp(ComponentName admin) {
        if (isBanned()) {
            return null;
        }
        // Uses the argument as admin and returns null when banned.
        return deviceApplicationManager.getDefaultLauncherApp(admin);
    }


//====================================================================================================

    /**
     * 设置 Vpn 策略。
     */

    public boolean setVpnPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        return deviceVpnManager.setVpnPolicy(this.admin, policy);
    }

    /**
     * 指定 Always-on VPN（持久vpn）的应用。
     */
    public boolean setAlwaysOnVpnPackage(String vpnPackage, boolean lockdownEnabled) {
        if (isBanned()) {
            return false;
        }
        // lockdownEnabled is forwarded to the SDK unchanged.
        return deviceVpnManager.setAlwaysOnVpnPackage(this.admin, vpnPackage, lockdownEnabled);
    }

    /**
     * 新增 Vpn 配置文件。
     */
    public boolean addVpnProfile(CustVpnProfile profile, boolean enable, boolean alwaysOn) {
        if (isBanned()) {
            return false;
        }
        return deviceVpnManager.addVpnProfile(this.admin, profile, enable, alwaysOn);
    }

    /**
     * 查询 Vpn 配置文件列表。
     */
    public List<CustVpnProfile> getVpnProfiles(ComponentName admin) {
        if (isBanned()) {
            return new ArrayList<>();
        }
        // Uses the argument as admin and returns an empty list when banned.
        return deviceVpnManager.getVpnProfiles(admin);
    }

    /**
     * 删除 Vpn 配置文件。
     */
    public boolean deleteVpnProfile(String vpnName) {
        if (isBanned()) {
            return false;
        }
        return deviceVpnManager.deleteVpnProfile(this.admin, vpnName);
    }

//====================================================================================================

    /* 禁用/启用 Home 键。*/
    public boolean setHomeKeyPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        // Receives 1 or 0 from disableHomeButton.
        return deviceKeyEventManager.setHomeKeyPolicy(this.admin, policy);
    }

    /* 禁用/启用 Back 键。*/
    public boolean setBackKeyPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        // Receives 1 or 0 from disableBackButton.
        return deviceKeyEventManager.setBackKeyPolicy(this.admin, policy);
    }

    /* 禁用/启用 Menu 键。*/
    public boolean setMenuKeyPolicy(int policy) {
        if (isBanned()) {

            return false;
        }
        // Reached from both disableTaskButton and disableMenuButton.
        return deviceKeyEventManager.setMenuKeyPolicy(this.admin, policy);
    }


    /* 禁用/启用状态栏下滑功能。*/
    public boolean setStatusBarPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        // Receives 1 or 0 from disableStatusBarExpand.
        return deviceKeyEventManager.setStatusBarPolicy(this.admin, policy);
    }

    /* 禁用/启用安全模式。*/
    public boolean setSafeModePolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        // Receives 1 or 0 from disableSafeMode.
        return deviceKeyEventManager.setSafeModePolicy(this.admin, policy);
    }

//====================================================================================================

    /* 关闭设备。 */
    public void shutDown(ComponentName admin) {
        if (isBanned()) {
            return;
        }
        // Uses the argument, which the delegate's shutdown() fills with the field.
        deviceOperationManager.shutDown(admin);
    }

    /* 重启设备。 */
    public void reboot(ComponentName admin) {
        if (isBanned()) {
            return;
        }
        deviceOperationManager.reboot(admin);
    }

    /* 设置恢复出厂设置策略。 */
    public boolean setFactoryResetPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        // loginSuccess passes 1 and clearSetting passes 0.
        return deviceOperationManager.setFactoryResetPolicy(this.admin, policy);
    }

    /* 设置硬恢复出厂设置策略。 */
    public boolean setHardFactoryResetPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        return deviceOperationManager.setHardFactoryResetPolicy(this.admin, policy);
    }
//====================================================================================================

    /* 开启或关闭USB调试。 */
    public boolean setUsbDebugPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        return deviceUsbManager.setUsbDebugPolicy(this.admin, policy);
    }

    /* 开启或关闭USB传输。 */
    public boolean setUsbTransferPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        // Receives 1 or 0 from disableUsbTransfer.
        return deviceUsbManager.setUsbTransferPolicy(this.admin, policy);
    }

//====================================================================================================

    /* 设置呼入、呼出电话的黑白名单策略。 */
    public boolean setCallBlackWhitePolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        // Receives the translated code from setCallPhonePolicy, or 0 directly from clearSetting.
        return deviceCallManager.setCallBlackWhitePolicy(this.admin, policy);
    }

    /* 添加允许呼入、呼出电话号码。 */
    public boolean addCallWhiteList(List<TelecomNumRestrictionInfo> numInfoList) {
        if (isBanned()) {
            return false;
        }
        // Null and empty input both return false before the SDK is called.
        if (numInfoList == null) {
            return false;
        }
        if (numInfoList.isEmpty()) {
            return false;
        }
        return deviceCallManager.addCallWhiteList(this.admin, numInfoList);
    }

    /* 查询允许呼入、呼出电话号码。 */
    public List<TelecomNumRestrictionInfo> getCallWhiteList() {
        if (isBanned()) {
            return new ArrayList<>();
        }
        // Returns an empty list rather than null when banned, which getCallPhoneWhiteList's loop
        // relies on.
        return deviceCallManager.getCallWhiteList(this.admin);
    }

    public boolean deleteCallWhiteList(List<TelecomNumRestrictionInfo> infos) {
        if (isBanned()) {
            return false;
        }
        // Null and empty input return false. Any exception from the SDK delete is printed and also
        // turned into false.
        if (infos == null) {
            return false;
        }
        if (infos.isEmpty()) {
            return false;
        }
        try {
            return deviceCallManager.deleteCallWhiteList(this.admin, infos);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

//====================================================================================================

    /* 设置定位服务策略。*/
    public boolean setAppLocationPolicy(int policy) {
        if (isBanned()) {
            return false;
        }
        // Receives 0, 1 or 2 from disableLocation and turnOnGps.
        return devicePeripheralManager.setAppLocationPolicy(this.admin, policy);
    }

    /* 查询定位服务策略。*/
    public int getAppLocationPolicy(ComponentName admin) {
        if (isBanned()) {
            // Returns 0 when banned, which getGpsState maps to 1.
            return 0;
        }
        return devicePeripheralManager.getAppLocationPolicy(admin);
    }

//====================================================================================================

    /* 判断设备是否已经root。*/
    public boolean isDeviceRoot(ComponentName admin) {
        if (isBanned()) {
            // Returns false when banned, which looks the same as a device that is not rooted.
            return false;
        }
        return deviceSecurityManager.isDeviceRoot(admin);
    }

    /**
     * 设置无障碍服务
     */
    public boolean setAccessibilityServcie(boolean isBg) {
        if (isBanned()) {
            return false;
        }
        // The field is passed as both of the first two arguments, and isBg is forwarded.
        return VivoEnterpriseFactory.getAccessibilityManager().setAccessibilityServcie(
                admin,
                admin,
                isBg);
    }

    /* 设置数据网络策略 */
    public void setDataNetworkPolicy(int policy) {
        // Skips the call when the network manager is null. Unlike the other setters, it has no
        // isBanned() check.
        if (deviceNetworkManager != null) {
            deviceNetworkManager.setDataNetworkPolicy(admin, policy);
        }
    }


}

/*
 * Drives device restrictions on vivo phones through the vendor's customized SDK by adapting the
 * MobileControlDelegate interface to it. The upper half implements the interface. Each override
 * converts its argument into the SDK's form, usually mapping a prohibit flag of true to 0 and
 * false to 1. It then hands the value to a public low-level wrapper in the lower half, which
 * fetches the matching SDK manager from DriverImpl on every call. A single instance is built
 * lazily through a holder class; its constructor also captures the platform DevicePolicyManager
 * and the policy receiver component, which only the wipe path consults. loginSuccess applies admin
 * activation, the default launcher and safe-mode settings in one call, and clearSetting resets a
 * subset of states and re-enables apps recorded in the local database.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;
import com.vivo.api.gxaht.interfaces.DeviceAssistant;
import com.vivo.customized.support.DriverImpl;
import com.vivo.customized.support.utils.CustPackageDeleteObserver;
import com.vivo.customized.support.utils.CustPackageInstallObserver;

import java.util.ArrayList;
import java.util.List;

public class VivoCustomizedSdkUtil implements MobileControlDelegate {

    /**
     * Entry point to the SDK; every low-level wrapper below asks it for a device, operation,
     * application, telecom, network or device-info manager at call time rather than caching one.
     */
    private DriverImpl mDriverImpl;
    /**
     * Used only by clearRecentRask; every other SDK call goes through mDriverImpl.
     */
    private DeviceAssistant mDeviceAssistant;

    /**
     * Platform policy manager and the app's receiver component, resolved once at construction;
     * they serve only isBanned and the wipe in clearDeviceData.
     */
    private DevicePolicyManager dpm;
    private ComponentName admin;
    /**
     * The first call loads Holder, whose static initializer runs the private constructor. JVM
     * class initialization makes that happen once even under concurrent first calls, and later
     * calls return the same object.
     */
    public static VivoCustomizedSdkUtil getInstance() {
        return VivoCustomizedSdkUtil.Holder.mVivoCustomizedSdkUtil;
    }

    /**
     * Builds both SDK entry objects and resolves the platform policy state once; no shown code
     * reassigns these fields afterwards, so all later calls share them.
     */
    private VivoCustomizedSdkUtil() {
        mDriverImpl = new DriverImpl();
        mDeviceAssistant = new DeviceAssistant();
        dpm = CommonUtil.getDevicePolicyManager(BaseApplicationLike.getInstanceContext());
        admin = MyPolicyReceiver.getComponentName(BaseApplicationLike.getInstanceContext());
    }

    /**
     * True only when both checks fail: the policy receiver is not an active admin and the named
     * package is not device owner. Either one alone is enough to return false. For example, an
     * active admin that is not device owner gives !true && !false = false, so clearDeviceData
     * proceeds.
     */
    private boolean isBanned(){
        return !dpm.isAdminActive(admin) && !dpm.isDeviceOwnerApp("com.student.safeDesktop.client");
    }

    /**
     * 登录成功后,初始化厂商设置
     */
    @Override
    public void loginSuccess() {
        // This is the same receiver component the constructor stores in admin.
        ComponentName componentName = MyPolicyReceiver.getComponentName(BaseApplicationLike.getInstanceContext());
        //激活设备管理员
        setDeviceAdmin(componentName);
        //设置默认的桌面
        setDefaultLauncher(new ComponentName("com.student.safeDesktop.client", "com.student.safeDesktop.Launcher"),true);
        //禁止多用户模式
        disableMultiUserMode(true);
        //禁止安全模式
        disableSafeMode(true);
    }

    /**
     * 激活设备管理员
     */
    @Override
    public boolean setDeviceAdmin(ComponentName adminComponent) {
        // Activation goes through the SDK's operation manager rather than the platform
        // DevicePolicyManager held in dpm. The result is reported as true whatever the SDK did,
        // and isDeviceOwner can read the state back.
        setDevicePolicyManager(adminComponent,true);
        return true;
    }

    @Override
    public void removeDeviceAdmin(ComponentName adminComponent) {
        // Same SDK call as setDeviceAdmin, with active set to false.
        setDevicePolicyManager(adminComponent,false);
    }

    @Override
    public boolean isDeviceOwner() {
        // Despite its name, this asks the SDK whether the policy receiver is an enabled admin; it
        // does not query device ownership the way isBanned does through dpm.
        return isDevicePolicyManagerEnable(MyPolicyReceiver.getComponentName(BaseApplicationLike.getInstanceContext()));
    }

    @Override
    public void setDefaultLauncher(ComponentName component, boolean enabled) {
        // Maps true to 1 and false to 0, matching the int overload's documented 1 enable, 0
        // disable; loginSuccess passes true, so 1 reaches the SDK.
        setDefaultLauncher(component, enabled?1:0);
    }

    @Override
    public void clearRecentTask(boolean enableClear) {
        // Forwards to the DeviceAssistant-based clearRecentRask, the only method that uses that
        // second SDK object.
        clearRecentRask(enableClear);
    }

    @Override
    public void disableStatusBarExpand(boolean prohibit) {
        // Same mapping as the other disable adapters below: prohibit true sends 0 and false sends
        // 1, so passing true stores 0 as the status bar state.
        setStatusBarState(prohibit?0:1);
    }

    @Override
    public void disableMenuButton(boolean prohibit) {
        // prohibit true sends 0; clearOutSettings later writes 1 to this same menu key state.
        setMenuKeyEventState(prohibit?0:1);
    }

    @Override
    public void disableHomeButton(boolean prohibit) {
        // prohibit true sends 0; clearOutSettings later writes 1 to this same home key state.
        setHomeKeyEventState(prohibit?0:1);
    }

    @Override
    public void disableBackButton(boolean prohibit) {
        // prohibit true sends 0; unlike the home and menu keys, clearOutSettings does not reset
        // this one.
        setBackKeyEventState(prohibit?0:1);
    }

    @Override
    public void disableUsbTransfer(boolean prohibit) {
        // clearOutSettings also writes 1 here, the value this adapter uses for not prohibited.
        setUsbTransferState(prohibit?0:1);
    }

    @Override
    public void disableRestoreFactory(boolean prohibit) {
        // Two separate SDK states, restore and factory reset, receive the same code, so turning
        // the restriction on or off keeps them in step; clearOutSettings resets neither.
        setRestoreState(prohibit?0:1);
        setFactoryResetState(prohibit?0:1);
    }

    @Override
    public void disableSafeMode(boolean prohibit) {
        // Calls the SDK directly instead of through a wrapper; loginSuccess passes true, so 0 is
        // sent at login.
        mDriverImpl.getOperationManager().setSafeModeState(prohibit?0:1);
    }

    @Override
    public void disableVpn(boolean prohibit) {
        // clearOutSettings writes 1 here, undoing prohibit true.
        setVPNState(prohibit?0:1);
    }

    @Override
    public void disableWifi(boolean prohibit) {
        // clearOutSettings leaves the Wi-Fi state alone.
        setWifiState(prohibit?0:1);
    }

    @Override
    public void disableLocation(boolean prohibit) {
        // Sends 0 or 1 through the same setter that turnOnGps drives with 2, 3 and 4, so whichever
        // method runs last decides the stored state.
        setGpsLocationState(prohibit?0:1);
    }

    @Override
    public void turnOnGps(boolean onOrOff, boolean lockValue) {
        // These codes share the setter that disableLocation uses with 0/1. Here onOrOff with
        // lockValue sends 4, onOrOff alone sends 3, and onOrOff=false sends 2 whatever lockValue is.
        if(onOrOff){
            if(lockValue){
                setGpsLocationState(4);
            }else {
                setGpsLocationState(3);
            }
        }else {
            setGpsLocationState(2);
        }
    }

    @Override
    public int getGpsState() {
        // Returns whatever code the SDK reports, which may be any value written by disableLocation
        // or turnOnGps.
        return getGpsLocationState();
    }

    @Override
    public void disableModifyTime(boolean prohibit) {
        // SDK time-state call made directly on the device manager, with the usual 0 for prohibit
        // and 1 otherwise.
        mDriverImpl.getDeviceManager().setTimeState(prohibit?0:1);
    }

    @Override
    public void disableUsbDebug(boolean prohibit) {}

    @Override
    public void disableHardRestoreFactory(boolean prohibit) {}

    @Override
    public void disableSystemUpdate(boolean prohibit) {}

    @Override
    public void disableTaskButton(boolean prohibit) {}

    @Override
    public void setSettingsMenu(List<String> prohibitedSettingMenuItem) {}

    @Override
    public void disableMultiUserMode(boolean prohibit) {}

    @Override
    public boolean clearNetworkList() {
        return false;
    }

    @Override
    public void addDisUninstallPackages(List<String> packageNames) {
        // Package names go to the SDK's uninstall blacklist as given.
        addUninstallBlackList(packageNames);
    }

    @Override
    public void addDisableAppList(List<String> packageNames) {
        // Adds to the SDK's disabled-app list; removeDisableAppList and clearApps take names off
        // that list again.
        addDisabledApps(packageNames);
    }

    @Override
    public void addKeepAliveApp(List<String> keepAliveApp) {
        // Keep-alive apps map onto the SDK's persist-app list; the get and remove adapters below
        // use the same list.
        addPersistApps(keepAliveApp);
    }

    @Override
    public List<String> getKeepAliveApp() {
        return getPersistApps();
    }

    @Override
    public void removeKeepAliveApp(List<String> packageNames) {
        removePersistApps(packageNames);
    }

    @Override
    public List<String> getDisableAppList() {
        return getDisableApps();
    }

    @Override
    public void removeDisableAppList(List<String> packageNames) {
        removeDisableApps(packageNames);
    }

    @Override
    public void installPackage(String resPath, String pkgName, int flag) {
        // Reorders the arguments. The interface takes path, package name, then flag, while the
        // wrapper and SDK take path, flag, then package name; the differing types keep a swap from
        // compiling.
        installPackage(resPath,flag,pkgName);
    }

    @Override
    public void removePackage(String pkgName, int flag) {
        // Uninstall goes through deletePackage with the flag unchanged.
        deletePackage(pkgName,flag);
    }

    @Override
    public void killApp(List<String> packageNames) {
        // Joins the names into the comma-separated form killProcess expects, leaving a trailing
        // comma: ["a", "b"] becomes "a,b,". An empty list becomes an empty string, which is still
        // passed on.
        StringBuilder sb = new StringBuilder();
        for (String pkgName: packageNames) {
            sb.append(pkgName).append(",");
        }
        killProcess(sb.toString());

    }

    /**
     * 清除应用数据
     */
    @Override
    public void clearAppData(String pkgName) {
        // Calls the SDK operation manager directly with the package name unchanged.
        mDriverImpl.getOperationManager().clearAppData(pkgName);
    }

    @Override
    public void setSMSDisabled(boolean prohibit) {}

    @Override
    public void setBluetoothDisabled(boolean prohibit) {}


    @Override
    public void setCallPhonePolicy(int mode) {
        // The mode goes to the SDK's phone restrict pattern unchanged; clearOutSettings writes 0
        // to the same pattern.
        setPhoneRestrictPattern(mode);
    }

    @Override
    public void addCallPhoneWhiteList(List<String> phoneNumbers) {
        // Adds numbers to the SDK phone whitelist; getCallPhoneWhiteList reads the same list back.
        addPhoneWhiteList(phoneNumbers);
    }

    @Override
    public List<String> getCallPhoneWhiteList() {
        return getPhoneWhiteList();
    }

    @Override
    public void removeCallPhoneWhiteList(List<String> phoneNumbers) {
        // Removes only the given numbers, calling the telecom manager directly;
        // deletePhoneWhiteList below removes every number instead.
        mDriverImpl.getTelecomManager().deletePhoneWhiteList(phoneNumbers);
    }

    @Override
    public void addNetworkBlackList(ArrayList<String> urls) {
        // The ArrayList goes straight into the domain-name blacklist; neither the IP lists nor the
        // domain pattern are touched.
        addDomainNameBlackList(urls);
    }

    @Override
    public void clearSetting() {
        // Delegates to clearOutSettings, whose app re-enabling finishes on a background thread
        // after this returns.
        clearOutSettings();
    }

    @Override
    public void clearDeviceData() {
        // Wipes only when isBanned is false, that is, when the receiver is an active admin or the
        // named package is device owner; otherwise it returns without doing anything.
        if(isBanned()){
            return;
        }
        // Uses the platform API, not the vendor SDK. WIPE_RESET_PROTECTION_DATA also erases
        // factory reset protection data, and wipeData throws SecurityException if the caller lacks
        // the admin rights it needs.
        dpm.wipeData(DevicePolicyManager.WIPE_RESET_PROTECTION_DATA);
    }

    @Override
    public void reboot() {
        // Forwards to the SDK-backed reBoot wrapper; shutdown below follows the same pattern with
        // shutDown.
        reBoot();
    }

    @Override
    public void shutdown() {
        shutDown();
    }

    // -------------------------------------底层接口 ---------------------------------------------

    /**
     * 设置位置管理状态
     */
    public void setGpsLocationState(int state) {
        // Single sink for location codes: disableLocation sends 0 or 1, and turnOnGps sends 2, 3
        // or 4.
        mDriverImpl.getDeviceManager().setGpsLocationState(state);
    }

    /**
     * 获得位置管理状态
     */
    public int getGpsLocationState() {
        // Read by getGpsState.
        return mDriverImpl.getDeviceManager().getGpsLocationState();
    }

    /**
     * 设置网络位置管理状态
     */
    public void setNetworkLocationState(int state) {
        // Network-based location is a separate SDK state from GPS location.
        mDriverImpl.getDeviceManager().setNetworkLocationState(state);
    }

    /**
     * 获得网络位置状态
     */
    public int getNetworkLocationState() {
        return mDriverImpl.getDeviceManager().getNetworkLocationState();
    }

    /**
     *  设置蓝牙状态
     */
    public void setBluetoothState(int state) {
        mDriverImpl.getDeviceManager().setBluetoothState(state);
    }

    /**
     *  获取蓝牙状态
     */
    public int getBluetoothState() {
        return mDriverImpl.getDeviceManager().getBluetoothState();
    }

    /**
     * 设置USB调试状态
     */
    public void setUsbDebugState(int state) {
        // clearOutSettings writes 1 here.
        mDriverImpl.getDeviceManager().setUsbDebugState(state);
    }

    /**
     * 清除其他的设定
     */
    public void clearOutSettings() {
        // Writes 1 to the USB debug, USB transfer, VPN, home key and menu key states, the value
        // the disable adapters send for not prohibited, and 0 to the phone restrict pattern.
        // Status bar, back key, Wi-Fi, location, restore, factory reset, safe mode and time states
        // keep their current values.
        setUsbDebugState(1);
        setUsbTransferState(1);
        setVPNState(1);
        setHomeKeyEventState(1);
        setMenuKeyEventState(1);
        setPhoneRestrictPattern(0);

        // Runs last and returns at once; the re-enabling itself happens on another thread.
        clearApps();
    }

    /**
     * Re-enables every package stored as a UseAppEntity by removing it from the SDK's disabled-app
     * list.
     */
    private void clearApps() {
        try{
            // A new thread does the database read and the SDK call, so the caller does not wait
            // for them. The surrounding try covers only creating and starting the thread;
            // exceptions thrown inside run() do not reach this catch.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> pkgNames = new ArrayList<>();
                    // Each entity contributes its package name; two entities with the same name
                    // add it twice.
                    List<UseAppEntity> useAppEntities = UseAppEntityDaoCst.getAllUseApp();
                    for (UseAppEntity useAppEntity:useAppEntities) {
                        pkgNames.add(useAppEntity.getPackageName());
                    }
                    // Skips the SDK call when the table yields no package names.
                    if(pkgNames.size()>0){
                        removeDisableApps(pkgNames);
                    }
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取USB调试状态
     */
    public int getUsbDebugState() {
        return mDriverImpl.getDeviceManager().getUsbDebugState();
    }


    /**
     * 设置USB传输状态
     */
    public void setUsbTransferState(int state) {
        // Written by disableUsbTransfer and by clearOutSettings.
        mDriverImpl.getDeviceManager().setUsbTransferState(state);
    }


    /**
     * 获取USB传输状态
     */
    public int getUsbTransferState() {
        return mDriverImpl.getDeviceManager().getUsbTransferState();
    }

    /**
     * 设置VPN状态
     */
    public void setVPNState(int state) {
        // Written by disableVpn and by clearOutSettings.
        mDriverImpl.getDeviceManager().setVPNState(state);
    }

    /**
     * 获取VPN状态
     */
    public int getVPNState() {
        return mDriverImpl.getDeviceManager().getVPNState();
    }

    /**
     *  设置WIFI状态
     */
    public void setWifiState(int state) {
        // Written by disableWifi.
        mDriverImpl.getDeviceManager().setWifiState(state);
    }

    /**
     * 获取WIFI状态
     */
    public int getWifiState() {
        return mDriverImpl.getDeviceManager().getWifiState();
    }

    /**
     * 设置恢复出厂设置状态
     */
    public void setRestoreState(int state) {
        // Paired with setFactoryResetState in disableRestoreFactory; both receive the same code.
        mDriverImpl.getDeviceManager().setRestoreState(state);
    }


    /**
     * 获取恢复出厂设置状态
     */
    public int getRestoreState() {
        return mDriverImpl.getDeviceManager().getRestoreState();
    }


    /**
     * 设置出厂重置状态
     */
    public void setFactoryResetState(int state) {
        mDriverImpl.getDeviceManager().setFactoryResetState(state);
    }

    /**
     * 获取出厂重置状态
     */
    public int getFactoryResetState() {
        return mDriverImpl.getDeviceManager().getFactoryResetState();
    }

    /**
     * 挂断电话
     */
    public void endCall() {
        mDriverImpl.getOperationManager().endCall();
    }

    /**
     * 截屏
     */
    public void captureScreen() {
        mDriverImpl.getOperationManager().captureScreen();
    }

    /**
     * 设置返回键状态
     */
    public void setBackKeyEventState(int state) {
        // Written by disableBackButton only.
        mDriverImpl.getOperationManager().setBackKeyEventState(state);
    }

    /**
     * 获取返回键状态
     */
    public int getBackKeyEventState() {
        return mDriverImpl.getOperationManager().getBackKeyEventState();
    }

    /**
     * 设置Home键状态
     */
    public void setHomeKeyEventState(int state) {
        // Written by disableHomeButton and by clearOutSettings.
        mDriverImpl.getOperationManager().setHomeKeyEventState(state);
    }

    /**
     * 获取Home键状态
     */
    public int getHomeKeyEventState() {
        return mDriverImpl.getOperationManager().getHomeKeyEventState();
    }


    /**
     *  设置Menu键状态
     */
    public void setMenuKeyEventState(int state) {
        // Written by disableMenuButton and by clearOutSettings.
        mDriverImpl.getOperationManager().setMenuKeyEventState(state);
    }


    /**
     *  获取Menu键状态
     */
    public int getMenuKeyEventState() {
        return mDriverImpl.getOperationManager().getMenuKeyEventState();
    }

    /**
     * 设置状态栏状态
     */
    public void setStatusBarState(int state) {
        // Written by disableStatusBarExpand.
        mDriverImpl.getOperationManager().setStatusBarState(state);
    }

    /**
     * 获取状态栏状态
     */
    public int getStatusBarState() {
        return mDriverImpl.getOperationManager().getStatusBarState();
    }


    /**
     * 激活/关闭 设备管理员
     * @param active 如果为true则激活，false为关闭
     */
    public void setDevicePolicyManager(ComponentName admin, boolean active) {
        // Backs both setDeviceAdmin (true) and removeDeviceAdmin (false).
        mDriverImpl.getOperationManager().setDevicePolicyManager(admin, active);
    }


    /**
     * 设备管理员是否已激活
     */
    public boolean isDevicePolicyManagerEnable(ComponentName admin) {
        // Backs isDeviceOwner, which passes the policy receiver as the component.
        return mDriverImpl.getOperationManager().isDevicePolicyManagerEnable(admin);
    }

    /**
     * 结束进程
     * @param processes 需要结束的进程包名,多个进程用逗号隔开
     */
    public void killProcess(String processes) {
        // killApp builds this string with a trailing comma after the last name.
        mDriverImpl.getOperationManager().killProcess(processes);
    }

    /**
     * 将 Launcher 设置为默认桌面
     * @param enable 1 enable  0 disable
     */
    public void setDefaultLauncher(ComponentName launcher, int enable) {
        // Reached from the boolean overload, which maps true to 1.
        mDriverImpl.getOperationManager().setDefaultLauncher(launcher, enable);
    }

    /**
     * 将 Browser 设置为默认浏览器
     */
    public void setDefaultBrowser(ComponentName browser, int enable) {
        // Takes the same component-plus-int form as setDefaultLauncher.
        mDriverImpl.getOperationManager().setDefaultBrowser(browser, enable);
    }

    /**
     * 重启设备
     */
    public void reBoot() {
        mDriverImpl.getOperationManager().reBoot();
    }

    /**
     * 关闭设备
     */
    public void shutDown() {
        mDriverImpl.getOperationManager().shutDown();
    }


    /**
     * 添加无法使用的应用列表
     * @param packageNames  需要禁用的包名列表
     */
    public void addDisabledApps(List<String> packageNames) {
        // Backs addDisableAppList.
        mDriverImpl.getApplicationManager().addDisabledApps(packageNames);
    }

    /**
     * 移出无法使用的应用列表
     * @param packageNames  需要启用的包名列表
     */
    public void removeDisableApps(List<String> packageNames) {
        // Backs removeDisableAppList and the background re-enable in clearApps.
        mDriverImpl.getApplicationManager().removeDisableApps(packageNames);
    }

    /**
     * 清空无法使用的应用列表
     */
    public void clearDisableApps() {
        mDriverImpl.getApplicationManager().clearDisableApps();
    }

    /**
     * 获取无法使用的应用列表
     * @return List<String>
     */
    public List<String> getDisableApps() {
        // Backs getDisableAppList.
        return mDriverImpl.getApplicationManager().getDisableApps();
    }

    /**
     * 添加应用到安装黑名单中
     */
    public void addInstallBlackList(List<String> packageNames) {
        // The install blacklist and whitelist each have add, delete, clear and get wrappers that
        // forward the names unchanged.
        mDriverImpl.getApplicationManager().addInstallBlackList(packageNames);
    }

    /**
     * 从安装黑名单中删除应用
     */
    public void deleteInstallBlackList(List<String> packageNames) {
        mDriverImpl.getApplicationManager().deleteInstallBlackList(packageNames);
    }

    /**
     * 清空安装黑名单
     */
    public void clearInstallBlackList() {
        mDriverImpl.getApplicationManager().clearInstallBlackList();
    }

    /**
     * 获取安装黑名单列表
     */
    public List<String> getInstallBlackList() {
        return mDriverImpl.getApplicationManager().getInstallBlackList();
    }

    /**
     * 添加应用到安装白名单中
     */
    public void addInstallWhiteList(List<String> packageNames) {
        mDriverImpl.getApplicationManager().addInstallWhiteList(packageNames);
    }

    /**
     * 从安装白名单中删除应用
     */
    public void deleteInstallWhiteList(List<String> packageNames) {
        mDriverImpl.getApplicationManager().deleteInstallWhiteList(packageNames);
    }

    /**
     * 清空安装白名单
     */
    public void clearInstallWhiteList() {
        mDriverImpl.getApplicationManager().clearInstallWhiteList();
    }

    /**
     * 获取安装白名单
     */
    public List<String> getInstallWhiteList() {
        return mDriverImpl.getApplicationManager().getInstallWhiteList();
    }

    /**
     * 添加应用到通知中心黑名单队列中
     */
    public void addNotificationBlackList(List<String> packageNames) {
        mDriverImpl.getApplicationManager().addNotificationBlackList(packageNames);
    }

    /**
     * 从通知中心黑名单中删除应用
     */
    public void deleteNotificationBlackList(List<String> packageNames) {
        mDriverImpl.getApplicationManager().deleteNotificationBlackList(packageNames);
    }

    /**
     * 添加应用到通知中心白名单队列中
     */
    public void addNotificationWhiteList(List<String> packageNames) {
        mDriverImpl.getApplicationManager().addNotificationWhiteList(packageNames);
    }

    /**
     * 从通知中心白名单中删除应用
     */
    public void deleteNotificationWhiteList(List<String> packageNames) {
        mDriverImpl.getApplicationManager().deleteNotificationWhiteList(packageNames);
    }

    /**
     * 添加阻止关闭的应用列表
     */
    public void addPersistApps(List<String> packageNames) {
        // Backs addKeepAliveApp; removePersistApps and getPersistApps back the other keep-alive
        // adapters.
        mDriverImpl.getApplicationManager().addPersistApps(packageNames);
    }

    /**
     * 移除阻止关闭的应用列表
     */
    public void removePersistApps(List<String> packageNames) {
        mDriverImpl.getApplicationManager().removePersistApps(packageNames);
    }

    /**
     * 清空阻止关闭的应用列表
     */
    public void clearPersistApps() {
        mDriverImpl.getApplicationManager().clearPersistApps();
    }

    /**
     * 获取阻止关闭的应用列表
     */
    public List<String> getPersistApps() {
        return mDriverImpl.getApplicationManager().getPersistApps();
    }

    /**
     * 获取可信应用商店状态
     */
    public int getTrustedAppStoreState() {
        return mDriverImpl.getApplicationManager().getTrustedAppStoreState();
    }

    /**
     * 添加可信应用商店列表
     */
    public void addTrustedAppStore(List<String> packageNames) {
        mDriverImpl.getApplicationManager().addTrustedAppStore(packageNames);
    }

    /**
     * 删除可信应用商店
     */
    public void deleteTrustedAppStore(String packageName) {
        // Unlike addTrustedAppStore, removal takes one package name rather than a list.
        mDriverImpl.getApplicationManager().deleteTrustedAppStore(packageName);
    }

    /**
     * 获取可信应用商店列表
     */
    public List<String> getTrustedAppStore() {
        return mDriverImpl.getApplicationManager().getTrustedAppStore();
    }

    /**
     * 添加应用到卸载黑名单列表
     */
    public void addUninstallBlackList(List<String> packageNames) {
        // Backs addDisUninstallPackages.
        mDriverImpl.getApplicationManager().addUninstallBlackList(packageNames);
    }

    /**
     * 删除卸载黑名单列表
     * @param packageNames 需要从卸载黑名单列表中删除的包列表
     */
    public void deleteUninstallBlackList(List<String> packageNames) {
        mDriverImpl.getApplicationManager().deleteUninstallBlackList(packageNames);
    }

    /**
     * 清空卸载黑名单列表
     */
    public void clearUninstallBlackList() {
        mDriverImpl.getApplicationManager().clearUninstallBlackList();
    }

    /**
     * 获取卸载黑名单列表
     */
    public List<String> getUninstallBlackList() {
        return mDriverImpl.getApplicationManager().getUninstallBlackList();
    }

    /**
     * 安装包
     * @param resPath 需要安装的包的路径
     * @param flag 安装设置
     * @param packageName 安装包的包名
     */
    public void installPackage(String resPath, int flag, String packageName) {
        // Parameter order here is path, flag, package name; the interface adapter installPackage
        // reorders its arguments into this form.
        mDriverImpl.getApplicationManager().installPackage(resPath, flag, packageName);
    }

    /**
     * 安装包，自定义CustPackageInstallObserver进行状态回调
     * @param resPath 需要安装的包的路径
     * @param flag 安装设置
     * @param packageName 安装包的包名
     */
    public void installPackageWithObserver(String resPath, int flag, String packageName, CustPackageInstallObserver observer) {
        mDriverImpl.getApplicationManager().installPackageWithObserver(resPath, flag, packageName, observer);
    }

    /**
     * 卸载应用
     * @param packageName 卸载包的包名
     * @param flag 卸载设置
     */
    public void deletePackage(String packageName, int flag) {
        // Backs removePackage.
        mDriverImpl.getApplicationManager().deletePackage(packageName, flag);
    }

    /**
     * 卸载应用，自定义CustPackageDeleteObserver进行状态回调
     * @param packageName 卸载包的包名
     * @param flag 卸载设置
     */
    public void deletePackageWithObserver(String packageName, int flag, CustPackageDeleteObserver observer) {
        mDriverImpl.getApplicationManager().deletePackageWithObserver(packageName, flag, observer);
    }

    /**
     * 禁用应用
     * @param packageName 需要禁用的包
     */
    public void disablePackage(String packageName, int flag) {
        mDriverImpl.getApplicationManager().disablePackage(packageName, flag);
    }

    /**
     * 设置安装模式
     */
    public void setInstallPattern(int mode) {
        mDriverImpl.getApplicationManager().setInstallPattern(mode);
    }

    /**
     * 获取安装模式
     */
    public int getInstallPattern() {
        return mDriverImpl.getApplicationManager().getInstallPattern();
    }


    /**
     * 设置通知中心模式
     */
    public void setNotificationRestrictPattern(int mode) {
        mDriverImpl.getApplicationManager().setNotificationRestrictPattern(mode);
    }

    /**
     * 获取通知中心模式
     */
    public int getNotificationRestrictPattern() {
        return mDriverImpl.getApplicationManager().getNotificationRestrictPattern();
    }

    /**
     * 设置卸载模式
     */
    public void setUninstallPattern(int mode) {
        mDriverImpl.getApplicationManager().setUninstallPattern(mode);
    }

    /**
     * 获取卸载模式
     */
    public int getUninstallPattern() {
        return mDriverImpl.getApplicationManager().getUninstallPattern();
    }


    /**
     * 设置卡槽通话状态
     * @param slotId 卡槽号
     */
    public void setTelephonyPhoneState(int slotId, int operation, int rule) {
        // Slot, operation and rule pass to the telecom manager unchanged; the matching getter
        // returns a String rather than an int.
        mDriverImpl.getTelecomManager().setTelephonyPhoneState(slotId, operation, rule);
    }

    /**
     * 获取卡槽通话状态
     */
    public String getTelephonyPhoneState() {
        return mDriverImpl.getTelecomManager().getTelephonyPhoneState();
    }

    /**
     * 通话限制
     */
    public void setPhoneRestrictPattern(int mode) {
        // Backs setCallPhonePolicy; clearOutSettings writes 0 here.
        mDriverImpl.getTelecomManager().setPhoneRestrictPattern(mode);
    }

    /**
     * 获取通话限制
     */
    public int getPhoneRestrictPattern() {
        return mDriverImpl.getTelecomManager().getPhoneRestrictPattern();
    }

    /**
     * 添加电话黑名单
     */
    public void addPhoneBlackList(List<String> phoneNumbers) {
        mDriverImpl.getTelecomManager().addPhoneBlackList(phoneNumbers);
    }

    /**
     * 支持添加黑名单时命中方式的添加
     * @param phoneNumber 黑名单号码
     */
    public void addPhoneBlackListInfo(String phoneNumber, int addRuleType, int simSlot) {
        // Adds a single number with its rule type and SIM slot, unlike addPhoneBlackList, which
        // takes a list of numbers.
        mDriverImpl.getTelecomManager().addPhoneBlackListInfo(phoneNumber, addRuleType, simSlot);
    }

    /**
     * 删除电话黑名单
     * @param phoneNumbers  需要从黑名单删除的电话号码列表
     */
    public void deletePhoneBlackList(List<String> phoneNumbers) {
        mDriverImpl.getTelecomManager().deletePhoneBlackList(phoneNumbers);
    }

    /**
     * 获取电话黑名单
     * @return  电话黑名单列表
     */
    public List<String> getPhoneBlackList() {
        return mDriverImpl.getTelecomManager().getPhoneBlackList();
    }

    /**
     * 获取支持命中方式的电话黑名单
     */
    public List<String> getPhoneBlackListInfo() {
        return mDriverImpl.getTelecomManager().getPhoneBlackListInfo();
    }

    /**
     * 添加电话号码到电话白名单
     */
    public void addPhoneWhiteList(List<String> phoneNumbers) {
        mDriverImpl.getTelecomManager().addPhoneWhiteList(phoneNumbers);
    }

    /**
     * 支持匹配方式的电话白名单添加
     * @param phoneNumber 白名单号码
     */
    public void addPhoneWhiteListInfo(String phoneNumber,int addRuleType, int simSlot) {
        mDriverImpl.getTelecomManager().addPhoneWhiteListInfo(phoneNumber, addRuleType, simSlot);
    }

    /**
     * 清空电话白名单
     */
    public void deletePhoneWhiteList() {
        // Reads the current whitelist and passes all of it to the delete call, so every number is
        // removed; an empty list skips the delete call.
        List<String> oldPhoneNumbers = mDriverImpl.getTelecomManager().getPhoneWhiteList();
        if(oldPhoneNumbers.size()>0){
            mDriverImpl.getTelecomManager().deletePhoneWhiteList(oldPhoneNumbers);
        }
    }

    /**
     * 获取电话白名单
     */
    public List<String> getPhoneWhiteList() {
        // Backs getCallPhoneWhiteList.
        return mDriverImpl.getTelecomManager().getPhoneWhiteList();
    }

    /**
     * 支持匹配方式的电话白名单查询
     */
    public List<String> getPhoneWhiteListInfo() {
        return mDriverImpl.getTelecomManager().getPhoneWhiteListInfo();
    }

    /**
     * 设置SIM卡短信功能开关
     * @param slotId  卡槽号
     */
    public void setTelephonySmsState(int slotId, int operation, int rule) {
        // The SMS and MMS per-slot setters take slot, operation and rule like
        // setTelephonyPhoneState, and their getters also return Strings.
        mDriverImpl.getTelecomManager().setTelephonySmsState(slotId, operation, rule);
    }

    /**
     * 获取卡槽短信状态
     */
    public String getTelephonySmsState() {
        return mDriverImpl.getTelecomManager().getTelephonySmsState();
    }

    /**
     * 设置彩信状态
     * @param slotID 卡槽号
     */
    public void setTelephonyMmsState(int slotID, int operation, int rule) {
        mDriverImpl.getTelecomManager().setTelephonyMmsState(slotID, operation, rule);
    }


    /**
     * 获取彩信状态
     */
    public String getTelephonyMmsState() {
        return mDriverImpl.getTelecomManager().getTelephonyMmsState();
    }

    /**
     * 设置短信限制模式
     */
    public void setSmsRestrictPattern(int mode) {
        // The SMS restrict pattern is separate from the phone restrict pattern that
        // clearOutSettings resets.
        mDriverImpl.getTelecomManager().setSmsRestrictPattern(mode);
    }

    /**
     * 获取短信限制模式
     */
    public int getSmsRestrictPattern() {
        return mDriverImpl.getTelecomManager().getSmsRestrictPattern();
    }

    /**
     * 添加短信黑名单
     */
    public void addSmsBlackList(List<String> phoneNumbers) {
        mDriverImpl.getTelecomManager().addSmsBlackList(phoneNumbers);
    }

    /**
     * 删除短信黑名单
     */
    public void deleteSmsBlackList(List<String> phoneNumbers) {
        mDriverImpl.getTelecomManager().deleteSmsBlackList(phoneNumbers);
    }

    /**
     * 获取短信黑名单
     */
    public List<String> getSmsBlackList() {
        return mDriverImpl.getTelecomManager().getSmsBlackList();
    }

    /**
     * 添加短信白名单
     */
    public void addSmsWhiteList(List<String> phoneNumbers) {
        mDriverImpl.getTelecomManager().addSmsWhiteList(phoneNumbers);
    }

    /**
     * 删除短信白名单
     */
    public void deleteSmsWhiteList(List<String> phoneNumbers) {
        mDriverImpl.getTelecomManager().deleteSmsWhiteList(phoneNumbers);
    }

    /**
     * 获取短信白名单
     */
    public List<String> getSmsWhiteList() {
        return mDriverImpl.getTelecomManager().getSmsWhiteList();
    }

    /**
     * 设置卡槽状态
     */
    public void setTelephonySlotState(int state) {
        // A single int state for the card slot, separate from the per-slot phone, SMS, MMS and
        // data settings.
        mDriverImpl.getTelecomManager().setTelephonySlotState(state);
    }

    /**
     * 获取卡槽状态
     */
    public int getTelephonySlotState() {
        return mDriverImpl.getTelecomManager().getTelephonySlotState();
    }

    /**
     *  设置数据网络开关
     */
    public void setDataNetworkState(int state) {
        mDriverImpl.getNetworkManager().setDataNetworkState(state);
    }

    /**
     * 获取数据网络开关状态
     */
    public int getDataNetworkState() {
        return mDriverImpl.getNetworkManager().getDataNetworkState();
    }

    /**
     * 特定卡槽的网络数据设置
     * @param slotId 卡槽号
     */
    public void setTelephonyDataState(int slotId, int operation) {
        // The per-slot data setting takes only slot and operation, with no rule.
        mDriverImpl.getNetworkManager().setTelephonyDataState(slotId, operation);
    }

    /**
     * 获取特定卡槽的网络数据设置状态
     */
    public String getTelephonyDataState() {
        return mDriverImpl.getNetworkManager().getTelephonyDataState();
    }

    /**
     * 域名限制模式设置
     */
    public void setDomainNamePattern(int patternType) {
        // The domain pattern and the domain blacklist and whitelist are separate SDK settings,
        // each forwarded unchanged.
        mDriverImpl.getNetworkManager().setDomainNamePattern(patternType);
    }

    /**
     * 获取域名限制模式
     */
    public int getDomainNamePattern() {
        return mDriverImpl.getNetworkManager().getDomainNamePattern();
    }

    /**
     * 添加域名黑名单
     */
    public void addDomainNameBlackList(List<String> domainNames) {
        // Backs addNetworkBlackList.
        mDriverImpl.getNetworkManager().addDomainNameBlackList(domainNames);
    }

    /**
     * 删除域名黑名单
     */
    public void deleteDomainNameBlackList(List<String> domainNames) {
        mDriverImpl.getNetworkManager().deleteDomainNameBlackList(domainNames);
    }

    /**
     * 清除黑名单中的所有域名
     */
    public void clearDomainNameBlackList() {
        mDriverImpl.getNetworkManager().clearDomainNameBlackList();
    }

    /**
     * 获取域名黑名单列表
     * @return 域名黑名单列表
     */
    public List<String> getDomainNameBlackList() {
        return mDriverImpl.getNetworkManager().getDomainNameBlackList();
    }

    /**
     * 添加域名白名单
     */
    public void addDomainNameWhiteList(List<String> domainNames) {
        mDriverImpl.getNetworkManager().addDomainNameWhiteList(domainNames);
    }

    /**
     * 删除域名白名单
     * @param domainNames 需要从白名单删除的域名列表
     */
    public void deleteDomainNameWhiteList(List<String> domainNames) {
        mDriverImpl.getNetworkManager().deleteDomainNameWhiteList(domainNames);
    }

    /**
     * 清除白名单中的所有域名
     */
    public void clearDomainNameWhiteList() {
        mDriverImpl.getNetworkManager().clearDomainNameWhiteList();
    }

    /**
     * 获取域名白名单
     */
    public List<String> getDomainNameWhiteList() {
        return mDriverImpl.getNetworkManager().getDomainNameWhiteList();
    }

    /**
     * IP地址限制模式设置
     */
    public void setIpAddrPattern(int patternType) {
        // The IP address pattern and lists mirror the domain-name set, with add, delete, clear and
        // get wrappers for each list.
        mDriverImpl.getNetworkManager().setIpAddrPattern(patternType);
    }

    /**
     * 获取IP地址限制模式
     */
    public int getIpAddrPattern() {
        return mDriverImpl.getNetworkManager().getIpAddrPattern();
    }

    /**
     * 添加IP地址黑名单
     */
    public void addIpAddrBlackList(List<String> IpAddress) {
        mDriverImpl.getNetworkManager().addIpAddrBlackList(IpAddress);
    }

    /**
     * 删除IP地址黑名单
     * @param IpAddress 需要从黑名单中删除的IP地址
     */
    public void deleteIpAddrBlackList(List<String> IpAddress) {
        mDriverImpl.getNetworkManager().deleteIpAddrBlackList(IpAddress);
    }


    /**
     * 清除黑名单中的所有IP地址
     */
    public void clearIpAddrBlackList() {
        mDriverImpl.getNetworkManager().clearIpAddrBlackList();
    }

    /**
     * 获取IP地址黑名单列表
     * @return IP地址的黑名单列表
     */
    public List<String> getIpAddrBlackList() {
        return mDriverImpl.getNetworkManager().getIpAddrBlackList();
    }

    /**
     * 添加IP地址白名单列表
     * @param IpAddress 需要添加的IP地址白名单列表
     */
    public void addIpAddrWhiteList(List<String> IpAddress) {
        mDriverImpl.getNetworkManager().addIpAddrWhiteList(IpAddress);
    }

    /**
     * 删除IP地址白名单
     * @param IpAddress 需要从白名单中删除的IP地址
     */
    public void deleteIpAddrWhiteList(List<String> IpAddress) {
        mDriverImpl.getNetworkManager().deleteIpAddrWhiteList(IpAddress);
    }

    /**
     * 清除白名单列表中的所有IP地址
     */
    public void clearIpAddrWhiteList() {
        mDriverImpl.getNetworkManager().clearIpAddrWhiteList();
    }

    /**
     * 获取IP地址白名单列表
     */
    public List<String> getIpAddrWhiteList() {
        return mDriverImpl.getNetworkManager().getIpAddrWhiteList();
    }

    /**
     * 清除多任务
     */
    public void clearRecentRask(boolean enable) {
        // Only use of mDeviceAssistant; reached through clearRecentTask.
        mDeviceAssistant.clearRecentRask(enable);
    }


    /**
     * 获取当前手机号码
     */
    public List<String> getPhoneNumbers(){
        // Reads numbers from the SDK's device-info manager, the only call to that manager here.
        return mDriverImpl.getDeviceInfoManager().getPhoneNumbers();
    }



    private static class Holder {
        /**
         * Built on first access to Holder, which happens in getInstance.
         */
        private static VivoCustomizedSdkUtil mVivoCustomizedSdkUtil = new VivoCustomizedSdkUtil();
    }

}

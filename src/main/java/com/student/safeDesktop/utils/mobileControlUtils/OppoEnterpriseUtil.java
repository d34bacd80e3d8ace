package com.student.safeDesktop.utils.mobileControlUtils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;

import com.google.gson.Gson;
import com.oppo.enterprise.mdmcoreservice.aidl.DeviceVpnProfile;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceApplicationManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceConnectivityManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceContactManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceControlerManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceNetworkManager;
import com.oppo.enterprise.mdmcoreservice.manager.DevicePackageManager;
import com.oppo.enterprise.mdmcoreservice.manager.DevicePhoneManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceRestrictionManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceSettingsManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceStateManager;
import com.oppo.enterprise.mdmcoreservice.manager.DeviceVpnManager;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.ShellUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton adapter from the MobileControlDelegate calls to the enterprise SDK managers. Almost
 * every SDK call passes the `admin` component as the calling administrator, so `admin` must
 * resolve to the receiver the device policy was granted to. Public methods translate the
 * interface's flags and codes into SDK arguments. Private helpers below are thin
 * one-to-one pass-throughs.
 */
public class OppoEnterpriseUtil implements MobileControlDelegate {
    private final String TAG = this.getClass().getSimpleName();
    private DeviceApplicationManager deviceApplicationManager;
    private DevicePackageManager devicePackageManager;
    private DeviceRestrictionManager deviceRestrictionManager;
    private DeviceSettingsManager deviceSettingsManager;
    private DeviceStateManager deviceStateManager;
    private DevicePhoneManager devicePhoneManager;
    private DeviceControlerManager deviceControlerManager;
    private DeviceConnectivityManager deviceConnectivityManager;
    private DeviceContactManager deviceContactManager;
    private DeviceNetworkManager deviceNetworkManager;
    private DeviceVpnManager deviceVpnManager;
    private DevicePolicyManager dpm;
    private ComponentName admin;

    /**
     * Runs once, on the first getInstance() call. BaseApplicationLike must already hold its
     * context by then, because every manager and `admin` are fetched from it here and never
     * refreshed afterwards.
     */
    private OppoEnterpriseUtil(){
        Context context= BaseApplicationLike.getInstanceContext();
        deviceApplicationManager = DeviceApplicationManager.getInstance(context);
        devicePackageManager = DevicePackageManager.getInstance(context);
        deviceRestrictionManager = DeviceRestrictionManager.getInstance(context);
        deviceSettingsManager = DeviceSettingsManager.getInstance(context);
        deviceStateManager = DeviceStateManager.getInstance(context);
        devicePhoneManager = DevicePhoneManager.getInstance(context);
        deviceControlerManager = DeviceControlerManager.getInstance(context);
        deviceConnectivityManager = DeviceConnectivityManager.getInstance(context);
        deviceContactManager = DeviceContactManager.getInstance(context);
        deviceNetworkManager = DeviceNetworkManager.getInstance(context);
        deviceVpnManager = DeviceVpnManager.getInstance(context);
        dpm = CommonUtil.getDevicePolicyManager(context);
        admin = MyPolicyReceiver.getComponentName(context);
    }

    /**
     * Holder idiom: the JVM initialises Holder lazily and only once, so construction is
     * thread-safe without locking. If the constructor throws, Holder's class initialisation fails
     * and every later getInstance() call fails too, instead of retrying.
     */
    private static class Holder{
        private static OppoEnterpriseUtil oppoUtil = new OppoEnterpriseUtil();
    }

    public static OppoEnterpriseUtil getInstance(){
        return Holder.oppoUtil;
    }

    /**
     * True only when this app is neither an active device admin nor device owner. Guarded
     * operations below return silently in that case and do not report the refusal. The package
     * string must stay equal to the client package used throughout this class.
     */
    private boolean isBanned(){
        return !dpm.isAdminActive(admin)&&!dpm.isDeviceOwnerApp("com.student.safeDesktop.client");
    }

    /**
     * 登录后操作
     */
    @Override
    public void loginSuccess() {
        // Set-up sequence after login. The client is first added to keep-alive and the
        // battery-optimisation whitelist, then bound as admin and launcher, then locked down. GPS
        // is left enabled, and the GPS policy is set to 1, the same value turnOnGps(true, true)
        // sends. Factory restore is disabled here and again through disableRestoreFactory, which
        // ends in the same SDK call. Most steps hard-code the client package, so keep it in step
        // with isBanned().
        ArrayList<String> list = new ArrayList<>();
        list.add("com.student.safeDesktop.client");
        addPersistentApp(list);
        ignoringBatteryOptimizations("com.student.safeDesktop.client");
        setDeviceAdmin(admin);
        // takeOverHome is ignored by setDefaultLauncher(ComponentName, boolean).
        setDefaultLauncher(new ComponentName("com.student.safeDesktop.client", "com.student.safeDesktop.Launcher"), false);
        disableMultiUserMode(true);
        disableSafeMode(true);
        setGPSDisabled(false);
        setGpsPolicies(1);
        setRestoreFactoryDisabled(true);
        allowGetUsageStats("com.student.safeDesktop.client");
        allowDrawOverlays("com.student.safeDesktop.client");
        setDefaultDialer("com.student.safeDesktop.client");
        enableAllNotificationChannel("com.student.safeDesktop.client");
        disableRestoreFactory(true);
        disableHardRestoreFactory(true);
    }

    /**
     * Overload that builds a fixed list of settings-menu keys and hands it to the SDK. The key
     * strings must match the identifiers the SDK expects. The trailing notes give only their
     * on-screen meaning.
     */
    private void setCustomSettingsMenu(){
        List<String> settingsList = new ArrayList<>();
        settingsList.add("data_usage_settings");//数据使用
        settingsList.add("oppo_holiday_mode");//模式设置
        settingsList.add("account_settings");//accounts on device
        settingsList.add("application_manager");//应用程序
        settingsList.add("multi_app_settings");//多应用
        settingsList.add("resizeable_screen");//缩放与字体
        setCustomSettingsMenu(settingsList);
    }


    public void test(){
        Gson gson = new Gson();
    }

    //********************************************************管理员功能********************************************//

    /**
     * 设置应用为设备管理员或设备所有者
     * @return
     */
    @Override
    public boolean setDeviceAdmin(ComponentName compName){

        // compName is not used. The client package is hard-coded. The result is always true,
        // whatever the three SDK calls did. addDisallowedUninstallPackages replaces the whole
        // no-uninstall list, so after this call the list holds only the client package.
        ArrayList<String> packageList = new ArrayList<>();
        packageList.add("com.student.safeDesktop.client");
        addDisabledDeactivateMdmPackages(packageList);
        setTimeAndDateSetDisabled(true);
        addDisallowedUninstallPackages(packageList);
        return true;
    }

    /**
     * 判断是否已设置成功为设备所有者
     * @return
     */
    @Override
    public boolean isDeviceOwner() {
        // True when the app is an active admin OR the device owner. Despite the name, an active
        // plain device admin is enough.
        return !isBanned();
    }

    @Override
    public void removeDeviceAdmin(ComponentName compName) {

    }

    //***************************************************锁定/解锁功能*******************************************//

    /**
     * 绑定launcher应用（可进行锁定/解锁功能）
     */
    @Override
    public void setDefaultLauncher(ComponentName componentName,boolean takeOverHome) {
        // takeOverHome is ignored. The one-argument overload is called with the component to become
        // launcher, and this.admin is passed as the caller.
        setDefaultLauncher(componentName);
    }

    /**
     * 清后台
     */
    @Override
    public void clearRecentTask(boolean isClearEmbedApp) {
        // isClearEmbedApp is ignored. Every call cleans background processes.
        cleanBackgroundProcess(admin);
    }

    /**
     * 禁用下拉框
     */
    @Override
    public void disableStatusBarExpand(boolean disable) {
        // disable == true disables the pull-down panel, and false re-enables it. The same
        // convention holds for the button, USB and debug toggles below.
        setStatusBarExpandPanelDisabled(disable);
    }

    /**
     * 禁用任务键
     */
    @Override
    public void disableTaskButton(boolean disable) {
        setTaskButtonDisabled(disable);
    }

    /**
     * 禁用Home建
     */
    @Override
    public void disableHomeButton(boolean disable) {
        setHomeButtonDisabled(disable);
    }

    /**
     * 禁用返回键
     */
    @Override
    public void disableBackButton(boolean disable) {
        setBackButtonDisabled(disable);
    }

    /**
     * 禁用UsbTransfer
     */
    @Override
    public void disableUsbTransfer(boolean disable) {
        setUSBDataDisabled(disable);
    }

    /**
     * 禁用Debug
     */
    @Override
    public void disableUsbDebug(boolean disable) {
        setAdbDisabled(disable);
    }

    //省略MENU键

    //******************************************************设备控制**************************************************//
    /**
     * 禁止工厂重置
     */
    @Override
    public void disableRestoreFactory(boolean disable){
        setRestoreFactoryDisabled(disable);
    }

    /**
     * 禁止安全模式
     */
    @Override
    public void disableSafeMode(boolean disable) {
        setSafeModeDisabled(disable);
    }

    /**
     * 禁用Vpn
     */
    @Override
    public void disableVpn(boolean disable) {
        setVpnDisabled(disable);
    }

    /**
     * 禁止系统更新
     */
    @Override
    public void disableSystemUpdate(boolean disable) {
        // Maps disable true to policy 0 and false to policy 1.
        setSystemUpdatePolicies(disable?0:1);
    }

    /**
     * 禁用Wifi
     */
    @Override
    public void disableWifi(boolean disable) {
        setWifiDisabled(disable);
    }

    //******************************************************硬件控制************************************************//
    /**
     * 禁用Location
     */
    @Override
    public void disableLocation(boolean disable) {
        // disable == true disables location. loginSuccess and clearSetting call
        // setGPSDisabled(false) directly to keep it enabled.
        setGPSDisabled(disable);

    }

    /**
     * 打开Gps
     */
    @Override
    public void turnOnGps(boolean onOrOff,boolean lockValue) {
        // Maps the flags to SDK GPS policy codes. onOrOff with lockValue gives 1, onOrOff without
        // lockValue gives 4, and any call with onOrOff false gives 3. lockValue is only read when onOrOff
        // is true.
        if(onOrOff){
            if(lockValue){
                setGpsPolicies(1);
            }else{
                setGpsPolicies(4);
            }
        }else{
            setGpsPolicies(3);
        }
    }

    /**
     * 获取Gps状态
     */
    @Override
    public int getGpsState() {
        // Translates the SDK's GPS policy into this interface's state codes: 0 stays 0, 1 becomes
        // 4, and any other value (including 3 and 4) becomes 1. These returned codes are a
        // different numbering from the values passed to setGpsPolicies in turnOnGps.
        int status = deviceRestrictionManager.getGpsPolicies(admin);
        switch (status){
            case 0:
                return 0;
            case 1:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * 禁用系统时间更改
     */
    @Override
    public void disableModifyTime(boolean disable) {
        // Same SDK switch that setDeviceAdmin turns on during login. Passing false here lifts that
        // lock.
        setTimeAndDateSetDisabled(disable);
    }

    //******************************************************应用管理************************************************//
    /**
     * 保活应用程序
     */
    @Override
    public void addKeepAliveApp(List<String> packageNameList) {
        // Adds to the SDK keep-alive list. Existing entries are not removed first, unlike
        // addDisableAppList.
        addPersistentApp(packageNameList);
    }

    /**
     * 获取保活应用
     */
    @Override
    public List<String> getKeepAliveApp() {
        return getPersistentApp(admin);
    }

    /**
     * 移除保活应用
     * @param packageNameList
     */
    @Override
    public void removeKeepAliveApp(List<String> packageNameList) {
        removePersistentApp(packageNameList);
    }

    /**
     * 设置禁止使用应用程序
     */
    @Override
    public void addDisableAppList(List<String> packageNameList) {
        // Replace semantics: the whole current disallowed-running list is removed first, then the
        // new one is added. An empty packageNameList therefore clears the list. packageNameList
        // must not be null, and getDisableAppList() must not return null, since size() is called
        // on both. The current list is queried from the SDK twice.
        if(getDisableAppList().size()>0){
            removeDisallowedRunningApp(getDisableAppList());
        }
        if(packageNameList.size()>0){
            addDisallowedRunningApp(packageNameList);
        }
    }

    /**
     * 获取禁用应用列表
     * @return
     */
    @Override
    public List<String> getDisableAppList() {
        return getDisallowedRunningApp(admin);
    }

    /**
     * 移除禁用应用列表
     * 当packageList==null时移除所有
     * @param packageList
     */
    @Override
    public void removeDisableAppList(List<String> packageList) {
        // null means "remove every entry". An empty list goes to the SDK as a removal of nothing.
        if(packageList==null){
            removeAllDisallowedRunningApp();
        }else{
            removeDisallowedRunningApp(packageList);
        }
    }

    /**
     * 安装应用
     */
    @Override
    public void installPackage(String path,String packageName,int installFlag) {
        // Only path reaches the SDK; packageName and installFlag are not used.
        installPackage(path);
    }

    /**
     *卸载应用
     */
    @Override
    public void removePackage(String packageName,int deleteFlag) {
        // deleteFlag is not used. The SDK call gets false as its third argument.
        uninstallPackage(packageName,false);
    }

    @Override
    public void killApp(List<String> packageNames) {
    }


    /**
     * 设置电话控制策略
     */
    @Override
    public void setCallPhonePolicy(int policy) {
        // The policy is passed through unchanged. Per setContactBlockPattern, 2 selects whitelist
        // mode and 3 selects blacklist mode.
        setContactBlockPattern(policy);
    }

    /**
     * 参数int:添加的为白名单
     */
    @Override
    public void addCallPhoneWhiteList(List<String> numbers) {
        // sysType 2 is the whitelist list, matching block pattern 2. Entries are appended to
        // whatever the list already holds.
        addContactBlockNumberList(numbers,2);
    }

    /**
     * 获取电话拨打白名单
     */
    @Override
    public List<String> getCallPhoneWhiteList() {
        // Reads the sysType 2 (whitelist) list from the SDK.
        return getContactBlockNumberList(2);
    }

    /**
     * 移除拨打电话白名单
     */
    @Override
    public void removeCallPhoneWhiteList(List<String> numbers) {
        // Removes only the given numbers from the sysType 2 list.
        removeContactBlockNumberList(numbers,2);
    }

    /**
     * 添加网络黑名单
     * @param keyWord 网络关键词
     */
    @Override
    public void addNetworkBlackList(ArrayList<String> keyWord) {
        // Silently does nothing without admin/owner rights. The restriction mode is set to 1
        // before the keywords are added under that same mode 1, so keep both values equal.
        // Keywords are appended and are not replaced.
        if(isBanned())return;
        setNetworkRestriction(1);
        addNetworkRestriction(1,keyWord);
    }

    /**
     * 清理MDM
     */
    @Override
    public void clearSetting() {
        // Undoes the login set-up: keep-alive entry, launcher binding, safe-mode and
        // factory-restore locks, the call whitelist, the disallowed-running list and the key/USB
        // locks. GPS is left enabled but the policy becomes 4, not the 1 set at login. An empty
        // list passed to addDisallowedUninstallPackages clears the no-uninstall list. An empty
        // settings menu list is passed as well. Unlike the destructive operations below, this
        // method has no isBanned() guard.
        ArrayList<String> packageList = new ArrayList<>();
        packageList.add("com.student.safeDesktop.client");
        removePersistentApp(packageList);
        // null is passed through to the SDK as the package name.
        ignoringBatteryOptimizations(null);
        clearDefaultLauncher(admin);
        disableMultiUserMode(false);
        disableSafeMode(false);
        setGPSDisabled(false);
        setGpsPolicies(4);
        setRestoreFactoryDisabled(false);
        removeContactBlockAllNumber(2);
        removeAllDisallowedRunningApp();
        disableMenuButton(false);
        disableTaskButton(false);
        disableHomeButton(false);
        disableBackButton(false);
        disableStatusBarExpand(false);
        disableUsbTransfer(false);
        disableUsbDebug(false);
        setCustomSettingsMenu(new ArrayList<String>());
        removeTest();
        addDisallowedUninstallPackages(new ArrayList<String>());
    }

    @Override
    public void clearAppData(String packageName) {
        // The destructive operations below are skipped without any signal when the app holds
        // neither admin nor owner rights.
        if(isBanned())return;
        clearApplicationUserData(packageName);
    }

    @Override
    public void clearDeviceData() {
        if(isBanned())return;
        // Wipes the device through the SDK when the guard passes.
        wipeDeviceData();
    }

    @Override
    public void reboot() {
        if(isBanned())return;
        rebootDevice();
    }

    @Override
    public void shutdown() {
        if(isBanned())return;
        shutdownDevice();
    }

    public void removeTest(){

    }

    public void enableInstallSource(){

    }

    public void disableInstallSource(){

    }

    @Override
    public void disableHardRestoreFactory(boolean disable){

    }

    @Override
    public void disableMenuButton(boolean disable){

    }

    public String setPermissions(){
        return "";
    }

    @Override
    public void disableMultiUserMode(boolean disable){

    }

    @Override
    public boolean clearNetworkList(){
        return false;
    }

    @Override
    public void setSettingsMenu(List<String> menuList){
        // The menu list is passed through as is. Its entries use the same key strings as the fixed
        // list in setCustomSettingsMenu().
        setCustomSettingsMenu(menuList);
    }

    @Override
    public void addDisUninstallPackages(List<String> packages){
        // Replace semantics: the existing no-uninstall list is cleared first (see
        // addDisallowedUninstallPackages). Null or empty leaves the list empty.
        addDisallowedUninstallPackages(packages);
    }

    @Override
    public  void setSMSDisabled(boolean disable){
        if(isBanned())return;
        // Skips the SDK write when the current state already equals the request, so repeated calls
        // with the same flag make only one read each.
        if(deviceRestrictionManager.isMmsDisabled(admin)==disable)return;
        deviceRestrictionManager.setMmsDisabled(admin,disable);
    }

    //*******************************************操作函数****************************************************//
    /**
     * 添加应用至系统保活
     * @return
     */
    private void addPersistentApp(List<String> packageNameList){
        // Every list helper below acts on the SDK's lists for `admin`. Lists are not kept locally,
        // so the SDK is the only source of truth.
        deviceApplicationManager.addPersistentApp(admin,packageNameList);
    }

    /**
     * 移除保活应用
     * @param packageNameList
     * @return
     */
    private void removePersistentApp(List<String> packageNameList){
        deviceApplicationManager.removePersistentApp(admin,packageNameList);
    }

    /**
     * 获取保活应用
     * @param componentName
     * @return
     */
    private List<String> getPersistentApp(ComponentName componentName){
        return deviceApplicationManager.getPersistentApp(componentName);
    }

    /**
     * 添加禁止应用运行
     * @param packageNameList
     * @return
     */
    private void addDisallowedRunningApp(List<String> packageNameList){
        deviceApplicationManager.addDisallowedRunningApp(admin,packageNameList);
    }

    /**
     * 移除禁止应用列表
     * @param packageNameList
     * @return
     */
    private void removeDisallowedRunningApp(List<String> packageNameList){
        deviceApplicationManager.removeDisallowedRunningApp(admin,packageNameList);
    }

    public void removeAllDisallowedRunningApp(){
        // Public, so clearSetting and removeDisableAppList(null) can empty the disallowed-running
        // list in one SDK call.
        deviceApplicationManager.removeAllDisallowedRunningApp(admin);
    }

    /**
     * 获取禁止运行的应用列表
     * @param componentName
     * @return
     */
    private List<String> getDisallowedRunningApp(ComponentName componentName){
        return deviceApplicationManager.getDisallowedRunningApp(componentName);
    }

    /**
     * 设置应用控制策略
     * @param policy
     * @param packageNameList
     * @return
     */
    private boolean setRunAppPolicies(int policy,String[] packageNameList){
        return deviceApplicationManager.setRunAppPolicies(admin,policy,packageNameList);
    }

    /**
     * 获取应用管理控制状态
     * @param componentName
     * @return
     */
    private String[] getRunAppPolicies(ComponentName componentName){
        return deviceApplicationManager.getRunAppPolicies(componentName);
    }


    /**
     * 杀死应用程序进程
     * @param componentName
     * @param packageName
     * @return
     */
    private void killApplicationProcess(ComponentName componentName,String packageName){
        deviceApplicationManager.killApplicationProcess(componentName,packageName);
    }

    /**
     * 清理后台
     */
    private void cleanBackgroundProcess(ComponentName componentName){
        deviceApplicationManager.cleanBackgroundProcess(componentName);
    }


    /**
     * 添加应用商店至可信应用商店列表中
     * @param componentName
     * @param packageName
     * @return
     */
    private void addTrustedAppStore(ComponentName componentName,String packageName){
        deviceApplicationManager.addTrustedAppStore(componentName,packageName);
    }

    /**
     * 从可信应用商店列表中删除指定应用商店
     * @param componentName
     * @param packageName
     * @return
     */
    private void deleteTrustedAppStore(ComponentName componentName,String packageName){
        deviceApplicationManager.deleteTrustedAppStore(componentName,packageName);
    }

    /**
     * 设置可信应用商店
     * @param componentName
     * @param enable
     * @return
     */
    private void enableTrustedAppStore(ComponentName componentName,boolean enable){
        deviceApplicationManager.enableTrustedAppStore(componentName,enable);
    }

    /**
     * 获取可信应用商店是否启用
     * @param admin
     * @return
     */
    private boolean isTrustedAppStoreEnabled(ComponentName admin){
        return deviceApplicationManager.isTrustedAppStoreEnabled(admin);
    }

    /**
     * 获取可信应用商店列表
     * @param componentName
     * @return
     */
    private List<String> getTrustedAppStore(ComponentName componentName){
        return deviceApplicationManager.getTrustedAppStore(componentName);
    }

    /**
     * 获取应用权限
     * @param componentName
     * @return
     */
    private Bundle getApplicationSettings(ComponentName componentName,String packageName,String permission){
        return deviceApplicationManager.getApplicationSettings(componentName,packageName,permission);
    }

    /**
     * 设置应用权限
     * @param componentName
     * @param packageName
     * @param extras
     * @return
     */
    private void setApplicationSettings(ComponentName componentName,String packageName,Bundle extras){
        deviceApplicationManager.setApplicationSettings(componentName,packageName,extras);
    }

    /**
     * 设置通过ADB安装/卸载应用的权限策略
     * @param policy
     * @return
     */
    private boolean setAdbInstallUninstallPolicies(int policy){
        return devicePackageManager.setAdbInstallUninstallPolicies(policy);
    }


    /**
     * 获取通过ADB安装/卸载应用的权限策略
     * @return
     */
    private int getAdbInstallUninstallPolicies(){
        return devicePackageManager.getAdbInstallUninstallPolicies();
    }

    /**
     * 安装应用
     * @param apkPath
     * @return
     */
    private void installPackage(String apkPath){
        devicePackageManager.installPackage(admin,apkPath);
    }

    /**
     * 卸载应用
     * @param packageName
     * @param keepData
     * @return
     */
    private void uninstallPackage(String packageName,boolean keepData){
        devicePackageManager.uninstallPackage(admin,packageName,keepData);
    }

    /**
     * 清理应用用户数据
     * @param packageName
     * @return
     */
    public void clearApplicationUserData(String packageName){
        // Called without an admin component, unlike most package calls.
        devicePackageManager.clearApplicationUserData(packageName);
    }

    /**
     * 获取清理数据应用列表
     * @return
     */
    private List<String> getClearAppName(){
        return devicePackageManager.getClearAppName();
    }

    /**
     * 删除缓存文件
     * @param packageName
     * @return
     */
    private void deleteApplicationCacheFiles(String packageName){
        devicePackageManager.deleteApplicationCacheFiles(admin,packageName);
    }

    /**
     * 添加特定应用至禁止卸载列表
     * @param packageNameList
     * @return
     */
    private void addDisallowedUninstallPackages(List<String> packageNameList){
        // Rewrites the no-uninstall list in two steps: remove every current entry, then add the
        // given ones. Between the two steps, and after a failed add, the list is empty. Null or
        // empty input stops after the removal, which is how callers clear the list. A null or
        // empty current list skips the removal.
        List<String> list = getDisallowUninstallPackageList();
        if(list!= null&&list.size()>0){
            removeDisallowedUninstallPackages(list);
        }
        if(packageNameList==null||packageNameList.size()==0){
            return;
        }
        devicePackageManager.addDisallowedUninstallPackages(admin,packageNameList);
    }

    /**
     * 从禁止卸载列表中移除应用
     * @param packageNameList
     * @return
     */
    private void removeDisallowedUninstallPackages(List<String> packageNameList){
        devicePackageManager.removeDisallowedUninstallPackages(admin,packageNameList);
    }

    private void removeAllDisallowedUninstallPackages(ComponentName admin){
        devicePackageManager.removeAllDisallowedUninstallPackages(admin);
    }

    /**
     * 获取卸载禁用列表
     * @return
     */
    private List<String> getDisallowUninstallPackageList(){
        return devicePackageManager.getDisallowUninstallPackageList(admin);
    }

    /**
     * 限制第三方应用安装范围
     * @param policy
     * @return
     */
    private void setAppRestriction(int policy){
        deviceRestrictionManager.setAppRestriction(admin,policy);
    }

    /**
     * 添加应用至第三方应用安装范围
     * @param policy
     * @param packageNameList 包名列表
     * @return
     */
    private void addAppRestriction(int policy,List<String> packageNameList){
        deviceRestrictionManager.addAppRestriction(admin,policy,packageNameList);
    }

    /**
     * 从第三方应用安装范围中移除特定应用
     * @param policy
     * @param packageNameList
     * @return
     */
    private void removeAppRestriction(int policy,List<String> packageNameList){
        deviceRestrictionManager.removeAppRestriction(admin,policy,packageNameList);
    }

    /**
     * 移除第三方应用安装范围，恢复默认值
     * @param policy
     * @return
     */
    private void removeAllAppRestriction(int policy){
        deviceRestrictionManager.removeAllAppRestriction(admin,policy);
    }

    /**
     * 设置应用权限
     * @param packageName
     * @param permissions
     * @return
     */
    private boolean setAppPermission(String packageName,String permissions){
        return devicePackageManager.setAppPermission(packageName,permissions);
    }

    /**
     * 获取应用权限
     * @param packageName
     * @return
     */
    private String getAppPermission(String packageName){
        return devicePackageManager.getAppPermission(packageName);
    }

    /**
     * 设置浏览器权限
     * @param policy
     */
    private void setBrowserRestriction(int policy){
        deviceRestrictionManager.setBrowserRestriction(policy);
    }

    /**
     * 添加浏览器访问URL列表
     * @param policy
     * @param url
     */
    private void addBrowserRestriction(int policy,List<String> url){
        deviceRestrictionManager.addBrowserRestriction(policy,url);
    }

    /**
     * 移除浏览器范围
     * @param policy
     * @param url
     */
    private void removeBrowserRestriction(int policy,List<String> url){
        deviceRestrictionManager.removeBrowserRestriction(policy,url);
    }

    /**
     * 移除URL列表
     * @param policy
     */
    private void  clearBrowserRestriction(int policy){
        deviceRestrictionManager.clearBrowserRestriction(policy);
    }

    /**
     * 获取浏览器访问URL列表
     * @param policy
     * @return
     */
    private List<String> getBrowserRestrictionUrls(int policy){
        return deviceRestrictionManager.getBrowserRestrictionUrls(policy);
    }

    /**
     * 禁止或允许系统浏览器的使用
     * @param isDisableBrowser
     * @return
     */
    private boolean setSystemBrowserDisabled(boolean isDisableBrowser){
        return deviceRestrictionManager.setSystemBrowserDisabled(admin,isDisableBrowser);
    }

    /**
     * 获取系统浏览器状态
     * @param admin
     * @return
     */
    private boolean isSystemBrowserDisabled(ComponentName admin){
        return deviceRestrictionManager.isSystemBrowserDisabled(admin);
    }

    /**
     * 查询浏览器历史记录
     * @param start
     * @param limit
     * @return
     */
    private List<String> queryBrowserHistory(int start,int limit){
        return deviceRestrictionManager.queryBrowserHistory(start,limit);
    }

    //**************************************设备信息获取********************************************//

    /**
     * 获取系统API版本号
     * @param componentName
     * @return
     */
    public String getAPIVersion(ComponentName componentName){
        return deviceSettingsManager.getAPIVersion(componentName);
    }

    /**
     * 获取系统版本号
     * @return
     */
    private String getRomVersion(){
        return deviceSettingsManager.getRomVersion(admin);
    }

    /**
     * 获取ColorOS系统版本号
     * @return
     */
    public String getColorOSVersion(){
        // Reads the ROM version property through a shell command. The second argument false is
        // passed to ShellUtil unchanged. The result is whatever the command printed in
        // responseMsg, with no trimming or parsing.
        return ShellUtil.execCommand("getprop ro.build.version.opporom", false).responseMsg;
    }

    /**
     * 获取APP流量信息
     * @param appUID
     * @return
     */
    private long[] getAppTrafficInfo(int  appUID){
        return deviceStateManager.getAppTrafficInfo(admin,appUID);
    }

    /**
     * 获取应用耗电量
     * @return
     */
    private List<String[]> getAppPowerUsage(){
        return deviceStateManager.getAppPowerUsage();
    }

    /**
     * 获取运行中应用程序列表
     * @return
     */
    private List<String[]> getRunningApplication(){
        return deviceStateManager.getRunningApplication();
    }

    /**
     * 获取应用运行信息
     * @return
     */
    private List<String[]> getAppRunInfo(){
        return deviceStateManager.getAppRunInfo();
    }

    /**
     * 获取当前设备状态（电量/网络/Gps/飞行模式）
     * @return
     */
    private String[] getDeviceState(){
        return deviceStateManager.getDeviceState();
    }

    /**
     * 获取应用程序异常crash
     * @return
     */
    private List<String[]> getAppRuntimeExceptionInfo(){
        return deviceStateManager.getAppRuntimeExceptionInfo();
    }

    /**
     * 允许获取应用使用统计数据
     * @param packageName
     * @return
     */
    private void allowGetUsageStats(String packageName){
        deviceStateManager.allowGetUsageStats(packageName);
    }

    /**
     * 设置应用放入系统白名单
     * @param packageName
     * @return
     */
    private void ignoringBatteryOptimizations(String packageName){
        // Whitelists the package with `admin` as the caller. clearSetting calls this with null.
        deviceStateManager.ignoringBatteryOptimizations(admin,packageName);
    }


    /**
     * 获取软件版本信息
     * @return
     */
    private String[][] getSoftwareInfo(){
        return deviceStateManager.getSoftwareInfo();
    }

    /**
     * 获取系统完整性
     * @return
     */
    private boolean getSystemIntegrity(){
        return deviceStateManager.getSystemIntegrity(admin);
    }

    /**
     * 将卡2禁止拨打电话或接受短信
     * @param disabled
     * @return
     */
    private void setSlotTwoDisabled(boolean disabled){
        devicePhoneManager.setSlotTwoDisabled(admin,disabled);
    }
    /**
     * 获取卡2是否被禁止
     * @param admin
     * @return
     */
    private boolean isSlotTwoDisabled(ComponentName admin){
        return devicePhoneManager.isSlotTwoDisabled(admin);
    }

    /**
     * 添加应用至禁止卸载应用列表
     * @param packageList
     * @return
     */
    private void addDisabledDeactivateMdmPackages(List<String> packageList){
        // A separate SDK list from the one in addDisallowedUninstallPackages. Entries are added,
        // not replaced. This call takes no admin component.
        devicePackageManager.addDisabledDeactivateMdmPackages(packageList);
    }

    /**
     * 解除禁止卸载应用
     * @param packageList
     * @return
     */
    private void removeDisabledDeactivateMdmPackages(List<String> packageList){
        devicePackageManager.removeDisabledDeactivateMdmPackages(packageList);
    }

    /**
     * 允许无障碍调试应用
     * @param service
     * @return
     */
    private void enableAccessibilityService(ComponentName service){
        deviceControlerManager.enableAccessibilityService(admin,service);
    }

    /**
     * 禁用浮框
     * @param componentName
     * @param packageName
     * @return
     */
    private void disallowDrawOverlays(ComponentName componentName,String packageName){
        deviceApplicationManager.disallowDrawOverlays(componentName,packageName);
    }

    /**
     * 允许浮框
     * @param packageName
     * @return
     */
    private void allowDrawOverlays(String packageName){
        // Grants overlay permission with `admin` as the caller. The matching disallowDrawOverlays
        // helper takes its component as a parameter instead.
        deviceApplicationManager.allowDrawOverlays(admin,packageName);
    }

    /**
     * 隐藏任务在后台回顾列表中的浮动窗口
     * @param disabled
     * @return
     */
    private boolean setFloatTaskDisabled(boolean disabled){
       return deviceRestrictionManager.setFloatTaskDisabled(admin,disabled);
    }

    /**
     * 获取其他应用是否可以隐藏任务在后台回顾列表中的浮动窗口
     * @param componentName
     * @return
     */
    private boolean isFloatTaskDisabled(ComponentName componentName){
        return deviceRestrictionManager.isFloatTaskDisabled(componentName);
    }

    /**
     * 设置静音
     */
    public boolean setVolumeMuted(boolean muted){
        return deviceSettingsManager.setVolumeMuted(admin,muted);
    }

    /**
     * 获取静音模式
     * @return
     */
    private boolean isVolumeMuted(){
        return deviceSettingsManager.isVolumeMuted(admin);
    }

    //**************************************控制设备**********************************************//
    /**
     * 关机
     * @param
     * @return
     */
    private void shutdownDevice(){
        deviceControlerManager.shutdownDevice(admin);
    }

    /**
     * 重启
     * @param
     * @return
     */
    private void rebootDevice(){
        deviceControlerManager.rebootDevice(admin);
    }


    /**
     * 禁止/解除禁用Wifi
     * @param isDisableWifi
     * @return
     */
    private void setWifiDisabled(boolean isDisableWifi){
        deviceRestrictionManager.setWifiDisabled(admin,isDisableWifi);
    }

    /**
     * 判断Wifi是否被禁用
     */
    private boolean isWifiDisabled(ComponentName admin){
        return deviceRestrictionManager.isWifiDisabled(admin);
    }

    /**
     * 设置Wlan设备策略
     * @param policy
     * @return
     */
    private boolean setWlanPolicies(int policy){
        return deviceConnectivityManager.setWlanPolicies(admin,policy);
    }

    /**
     * 获取Wlan设备策略
     * @return
     */
    private int getWlanPolicies(ComponentName admin){
        return deviceConnectivityManager.getWlanPolicies(admin);
    }

    /**
     * 后台保持Wifi开启
     */
    private boolean setWifiInBackground(boolean enabled){
        return deviceRestrictionManager.setWifiInBackground(admin,enabled);
    }

    /**
     * 获取Wifi是否为开启状态
     * @param admin
     * @return
     */
    private boolean isWifiOpen(ComponentName admin){
        return deviceRestrictionManager.isWifiOpen(admin);
    }

    /**
     * 设置Wifi配置
     * @param ssid
     * @return
     */
    private boolean setWlanConfiguration(List<String> ssid){
        return deviceConnectivityManager.setWlanConfiguration(admin,ssid);
    }


    /**
     * 获取Wifi配置文件
     */
    private List<String> getWlanConfiguration(ComponentName admin){
        return deviceConnectivityManager.getWlanConfiguration(admin);
    }

    /**
     * 添加Wifi配置至白名单
     * @param ssids
     * @return
     */
    private boolean addSSIDToWhiteList(ArrayList<String> ssids){
        return deviceConnectivityManager.addSSIDToWhiteList(admin,ssids);
    }

    /**
     * 从白名单中移除Wifi配置
     * @param ssids
     * @return
     */
    private boolean removeSSIDFromWhiteList(ArrayList<String> ssids){
        return deviceConnectivityManager.removeSSIDFromWhiteList(admin,ssids);
    }

    /**
     * 获取白名单中Wifi配置
     * @param admin
     * @return
     */
    private List<String> getSSIDWhiteList(ComponentName admin){
        return deviceConnectivityManager.getSSIDWhiteList(admin);
    }

    /**
     * 禁用热点
     */
    private void setWifiApDisabled(boolean isDisable){
        deviceRestrictionManager.setWifiApDisabled(admin,isDisable);
    }

    /**
     * 获取热点状态
     * @param admin
     * @return
     */
    private boolean isWifiApDisabled(ComponentName admin){
        return deviceRestrictionManager.isWifiApDisabled(admin);
    }

    /**
     * 添加Wifi配置至黑名单
     * @return
     */
    private boolean addSSIDToBlackList(ArrayList<String> ssids){
        return deviceConnectivityManager.addSSIDToBlackList(admin,ssids);
    }

    /**
     * 从黑名单中移除Wifi配置
     * @param ssids
     * @return
     */
    private boolean removeSSIDFromBlackList(ArrayList<String> ssids){
        return deviceConnectivityManager.removeSSIDFromBlackList(admin,ssids);
    }

    /**
     * 获取黑名单中的Wifi配置
     * @param admin
     * @return
     */
    private List<String> getSSIDBlackList(ComponentName admin){
        return deviceConnectivityManager.getSSIDBlackList(admin);
    }

    /**
     * 判断是否在黑名单中
     * @param ssid
     * @return
     */
    private boolean isBlackListedSSID(String ssid){
        return deviceConnectivityManager.isBlackListedSSID(admin,ssid);
    }

    /**
     * 设置wifi安全策略
     * @param level
     */
    private boolean setSecurityLevel(int level){
        return deviceConnectivityManager.setSecurityLevel(admin,level);
    }

    /**
     * 设置无加密热点
     * @param isDisabled
     */
    private boolean setUnSecureSoftApDisabled(boolean isDisabled){
        return deviceConnectivityManager.setUnSecureSoftApDisabled(admin,isDisabled);
    }

    /**
     * 设置仅允许连接锁定热点
     */
    private boolean setUserProfilesDisabled(boolean disabled){
        return deviceConnectivityManager.setUserProfilesDisabled(admin,disabled);
    }

    /**
     * 获取是否仅允许连接锁定热点
     * @return
     */
    private boolean isUserProfilesDisabled(ComponentName admin){
        return deviceConnectivityManager.isUserProfilesDisabled(admin);
    }

    /**
     * 添加Wifi配置文件
     * @param config
     * @return
     */
    private boolean setWifiProfile(WifiConfiguration config){
        return deviceConnectivityManager.setWifiProfile(admin,config);
    }

    /**
     *获取应用级配置区中wifi配置列表
     * @param admin
     * @return
     */
    private List<String> getWifiProfileList(ComponentName admin){
        return deviceConnectivityManager.getWifiProfileList(admin);
    }

    /**
     * 移除应用级配置区中Wifi配置
     * @param wifiConfig
     * @return
     */
    private boolean removeWifiProfile(WifiConfiguration wifiConfig){
        return deviceConnectivityManager.removeWifiProfile(admin,wifiConfig);
    }

    /**
     * 禁用/解除禁用蓝牙
     * @param disableBluetooth
     */
    @Override
    public void setBluetoothDisabled(boolean disableBluetooth){
        deviceRestrictionManager.setBluetoothDisabled(admin,disableBluetooth);
    }

    /**
     * 获取蓝牙状态
     * @param admin
     * @return
     */
    private boolean isBluetoothDisabled(ComponentName admin){
        return deviceRestrictionManager.isBluetoothDisabled(admin);
    }


    /**
     * 添加蓝牙设备/设备组至白名单
     * @param bluetoothDevices
     * @return
     */
    private boolean addBluetoothDevicesToWhiteList(ArrayList<String> bluetoothDevices){
        return deviceConnectivityManager.addBluetoothDevicesToWhiteList(admin,bluetoothDevices);
    }

    /**
     * 从白名单中移除蓝牙设备/设备组
     * @param bluetoothDevices
     * @return
     */
    private boolean removeBluetoothDevicesFromWhiteList(ArrayList<String> bluetoothDevices){
        return deviceConnectivityManager.removeBluetoothDevicesFromWhiteList(admin,bluetoothDevices);
    }

    /**
     * 获取白名单设备/设备组
     * @param admin
     * @return
     */
    private ArrayList<String> getBluetoothDevicesFromWhiteLists(ComponentName admin){
        return deviceConnectivityManager.getBluetoothDevicesFromWhiteLists(admin);
    }

    /**
     * 判断是否在白名单中
     * @param bluetoothDevice
     * @return
     */
    private boolean isWhiteListedDevice(String bluetoothDevice){
        return deviceConnectivityManager.isWhiteListedDevice(admin,bluetoothDevice);
    }

    /**
     * 添加蓝牙设备/设备组至黑名单
     * @param bluetoothDevices
     * @return
     */
    private boolean addBluetoothDevicesToBlackList(ArrayList<String> bluetoothDevices){
        return deviceConnectivityManager.addBluetoothDevicesToBlackList(admin,bluetoothDevices);
    }

    /**
     * 从黑名单中移除蓝牙设备/设备组
     * @param bluetoothDevices
     * @return
     */
    private boolean removeBluetoothDevicesFromBlackList(ArrayList<String> bluetoothDevices){
        return deviceConnectivityManager.removeBluetoothDevicesFromBlackList(admin,bluetoothDevices);
    }

    /**
     * 获取已添加至黑名单中的蓝牙设备/设备组
     * @param admin
     * @return
     */
    private ArrayList<String> getBluetoothDevicesFromBlackLists(ComponentName admin){
        return deviceConnectivityManager.getBluetoothDevicesFromBlackLists(admin);
    }

    /**
     * 判断在黑名单中
     * @param blackListedDevice
     * @return
     */
    private boolean isBlackListedDevice(String blackListedDevice){
        return deviceConnectivityManager.isBlackListedDevice(admin,blackListedDevice);
    }


    /**
     * 禁用GPS
     */
    private void setGPSDisabled(boolean isDisableGps){
        // This switch lives on the connectivity manager. The GPS policy codes in setGpsPolicies
        // live on the restriction manager, and loginSuccess and clearSetting set both.
        deviceConnectivityManager.setGPSDisabled(admin,isDisableGps);
    }

    /**
     * 获取GPS状态
     * @param admin
     * @return
     */
    private boolean isGPSDisabled(ComponentName admin){
        return deviceConnectivityManager.isGPSDisabled(admin);
    }


    /**
     * 设置Gps策略
     * @param policy
     * @return
     */
    private boolean setGpsPolicies(int policy){
        return deviceRestrictionManager.setGpsPolicies(admin,policy);
    }

    /**
     * 获取经纬度信息
     * @return
     */
    public String getDevicePosition() {
        // The SDK's position string is returned as given. Callers parse it as JSON.
        return deviceConnectivityManager.getDevicePosition(admin);
    }


    /**
     * 禁用/解除禁用 USB数据传输功能
     * @param isDisableUSBData
     */
    private void setUSBDataDisabled(boolean isDisableUSBData){
        deviceRestrictionManager.setUSBDataDisabled(admin,isDisableUSBData);
    }

    /**
     * 禁用/解除禁用 USBOTG功能
     * @param isDisableUSBOtg
     * @return
     */
    private void setUSBOtgDisabled(boolean isDisableUSBOtg){
        deviceRestrictionManager.setUSBOtgDisabled(admin,isDisableUSBOtg);
    }

    /**
     * 禁用ADB
     * @param isDisableAdb
     */
    private void setAdbDisabled(boolean isDisableAdb){
        deviceRestrictionManager.setAdbDisabled(admin,isDisableAdb);
    }

    /**
     * 判断ADB是否被禁用
     * @return
     */
    private boolean isAdbDisabled(){
        return deviceRestrictionManager.isAdbDisabled(admin);
    }

    /**
     * 禁用外部储存功能
     * @param isDisableExternalStorage
     */
    private void setExternalStorageDisabled(boolean isDisableExternalStorage){
        deviceRestrictionManager.setExternalStorageDisabled(admin,isDisableExternalStorage);
    }

    /**
     * 禁用/恢复NFC设备
     * @param disableNFC
     */
    private void setNFCDisabled(boolean disableNFC){
        deviceRestrictionManager.setNFCDisabled(admin,disableNFC);
    }

    /**
     * 获取NFC状态
     * @param admin
     * @return
     */
    private boolean isNFCDisabled(ComponentName admin){
        return deviceRestrictionManager.isNFCDisabled(admin);
    }

    /**
     * 设置Nfc策略
     * @param policy
     * @return
     */
    private boolean setNfcPolicies(int policy){
        return deviceConnectivityManager.setNfcPolicies(admin,policy);
    }

    /**
     * 获取nfc策略
     * @param admin
     * @return
     */
    private int getNfcPolicies(ComponentName admin){
        return deviceConnectivityManager.getNfcPolicies(admin);
    }

    /**
     * 设置移动数据模式
     * @param dataMode
     */
    private void setMobileDataMode(int dataMode){
        deviceRestrictionManager.setMobileDataMode(admin,dataMode);
    }

    /**
     * 获取移动数据模式
     * @return
     */
    private int getMobileDataMode(){
        return deviceRestrictionManager.getMobileDataMode(admin);
    }

    /**
     * 分配APP使用WIFI或者移动数据
     * @param admin
     * @param policy
     * @return
     */
    private boolean allowWifiCellularNetwork(ComponentName admin,String policy){
        return deviceRestrictionManager.allowWifiCellularNetwork(admin,policy);
    }

    /**
     * 禁止卡1数据通讯
     * @param isDisableSlot1
     */
    private void setSlot1DataConnectivityDisabled(boolean isDisableSlot1){
        deviceRestrictionManager.setSlot1DataConnectivityDisabled(admin,isDisableSlot1);
    }

    /**
     * 禁止卡2数据通讯
     * @param isDisableSlot2
     */
    private void setSlot2DataConnectivityDisabled(boolean isDisableSlot2){
        deviceRestrictionManager.setSlot2DataConnectivityDisabled(admin,isDisableSlot2);
    }

    /**
     * 禁用数据漫游
     * @param isDisableData
     * @return
     */
    private boolean setDataRoamingDisabled(boolean isDisableData){
        return deviceRestrictionManager.setDataRoamingDisabled(admin,isDisableData);
    }

    /**
     * 禁用或启用指纹解锁
     * @param isDisableFingerPrint
     * @return
     */
    public boolean setUnlockByFingerprintDisabled(boolean isDisableFingerPrint){
        return deviceRestrictionManager.setUnlockByFingerprintDisabled(admin,isDisableFingerPrint);
    }

    /**
     * 获取指纹解锁状态
     * @return
     */
    private boolean isUnlockByFingerprintDisabled(){
        return deviceRestrictionManager.isUnlockByFingerprintDisabled(admin);
    }

    /**
     * 禁用或启用面部解锁
     * @param isDisableFace
     * @return
     */
    public boolean setUnlockByFaceDisabled(boolean isDisableFace){
        return deviceRestrictionManager.setUnlockByFaceDisabled(admin,isDisableFace);
    }

    /**
     * 获取解锁状态
     * @return
     */
    private boolean isUnlockByFaceDisabled(){
        return deviceRestrictionManager.isUnlockByFaceDisabled(admin);
    }


    /**
     * 设置麦克风权限
     * @param  policy
     * @return
     */
    public boolean setMicrophonePolicies(int policy){
        return deviceRestrictionManager.setMicrophonePolicies(admin,policy);
    }

    /**
     * 获取麦克风权限
     * @param admin
     * @return
     */
    private int getMicrophonePolicies(ComponentName admin){
        return deviceRestrictionManager.getMicrophonePolicies(admin);
    }

    /**
     * 设置扬声器权限
     * @param policy
     * @return
     */
    private boolean setSpeakerPolicies(int policy){
        return deviceRestrictionManager.setSpeakerPolicies(admin,policy);
    }

    /**
     * 获取扬声器权限
     * @param admin
     * @return
     */
    private int getSpeakerPolicies(ComponentName admin){
        return deviceRestrictionManager.getSpeakerPolicies(admin);
    }


    /**
     * 设置相机权限
     * @param policy
     * @return
     */
    public boolean setCameraPolicies(int policy){
        // The policy value is passed through unchanged.
        return deviceRestrictionManager.setCameraPolicies(admin,policy);
    }

    /**
     * 获取相机权限
     * @return
     */
    private int getCameraPolicies(){
        return deviceRestrictionManager.getCameraPolicies();
    }

    /**
     * 设置麦克风状态
     * @param disableMicrophone
     * @return
     */
    private boolean setMicrophoneDisabled(boolean disableMicrophone){
        return deviceRestrictionManager.setMicrophoneDisabled(admin,disableMicrophone);
    }

    /**
     * 获取麦克风状态
     * @param componentName
     * @return
     */
    private boolean isMicrophoneDisabled(ComponentName componentName){
        return deviceRestrictionManager.isMicrophoneDisabled(componentName);
    }

    /**
     * 设置默认Launcher程序
     * @param launcher
     * @return
     */
    private boolean setDefaultLauncher(ComponentName launcher){
        // admin is the calling administrator and the parameter is the component to become
        // launcher, so both arguments must keep this order.
        return  deviceControlerManager.setDefaultLauncher(admin,launcher);}

    /**
     * 清除默认Launcher程序
     * @param admin
     * @return
     */
    private void clearDefaultLauncher(ComponentName admin){
        // The admin passed in is the component whose launcher binding is cleared. clearSetting
        // passes the field `admin`.
        deviceControlerManager.clearDefaultLauncher(admin);
    }

    /**
     * 设置默认Dialer应用
     * @param packageName
     * @return
     */
    private void setDefaultDialer(String packageName){
        // Takes only a package name. No admin component is passed.
        devicePackageManager.setDefaultDialer(packageName);
    }

    /**
     * 获取默认Dialer应用
     * @param componentName
     * @return
     */
    private String getDefaultDialerPackage(ComponentName componentName){
        return devicePackageManager.getDefaultDialerPackage(componentName);
    }

    /**
     * 获取系统Dialer应用
     * @param admin
     * @return
     */
    private String getSystemDialerPackage(ComponentName admin){
        return devicePackageManager.getSystemDialerPackage(admin);
    }

    /**
     * 设置短信/Home管理默认应用
     * @param admin
     * @param component
     * @param packageName
     * @return
     */
    private void setDefaultApplication(ComponentName admin,ComponentName component,String packageName){
        devicePackageManager.setDefaultApplication(admin,component,packageName);
    }

    /**
     * 禁用修改时间
     * @param disabled
     */
    private void setTimeAndDateSetDisabled(boolean disabled){
        // true blocks manual date/time changes. setDeviceAdmin turns this on and disableModifyTime
        // can switch it either way.
        deviceSettingsManager.setTimeAndDateSetDisabled(admin,disabled);
    }

    /**
     * 获取是否被禁用修改时间状态
     * @return
     */
    private boolean isTimeAndDateSetDisabled(){
       return deviceSettingsManager.isTimeAndDateSetDisabled(admin);
    }

    /**
     * 设置系统时间
     * @param millis
     * @return
     */
    private boolean setSysTime(long millis){
        return deviceControlerManager.setSysTime(admin,millis);
    }

    /**
     * 禁止更改语言
     * @param isDisableLanguage
     */
    private void setLanguageChangeDisabled(boolean isDisableLanguage){
        deviceRestrictionManager.setLanguageChangeDisabled(admin,isDisableLanguage);
    }

    /**
     * 禁用/解除锁屏，主屏幕更换壁纸
     * @param isDisableChangeWallpaper
     */
    private void setChangeWallpaperDisable(boolean isDisableChangeWallpaper){
        deviceRestrictionManager.setChangeWallpaperDisable(admin,isDisableChangeWallpaper);
    }

    /**
     * 获取系统锁屏壁纸状态
     * @return
     */
    private boolean isChangeWallpaperDisabled(){
        return deviceRestrictionManager.isChangeWallpaperDisabled(admin);
    }

    /**
     * 设置飞行模式
     * @return
     */
    private boolean setAirplanePolices(int policy){
        return deviceRestrictionManager.setAirplanePolices(admin,policy);
    }

    /**
     * 获取飞行模式
     * @return
     */
    private int getAirplanePolices(){
        return deviceRestrictionManager.getAirplanePolices(admin);
    }

    /**
     * 设置飞行模式
     * @param airPlaneMode
     */
    private void setAirplaneMode(boolean airPlaneMode){
        deviceControlerManager.setAirplaneMode(admin,airPlaneMode);
    }

    /**
     * 获取飞行模式状态
     * @return
     */
    private boolean getAirplaneMode(){
        return deviceControlerManager.getAirplaneMode(admin);
    }

    /**
     * 格式化SD卡
     * @param encryptType
     * @return
     */
    private boolean formatSDCard(String encryptType){
        return deviceControlerManager.formatSDCard(admin,encryptType);
    }

    /**
     * 禁用/取消禁用下拉框
     */
    private void setStatusBarExpandPanelDisabled(boolean isDisabled){
        deviceRestrictionManager.setStatusBarExpandPanelDisabled(admin,isDisabled);
    }

    /**
     * 获取下拉框状态
     * @return
     */
    private boolean isStatusBarExpandPanelDisabled(){
        return deviceRestrictionManager.isStatusBarExpandPanelDisabled(admin);
    }

    /**
     * 禁用/解除 任务键
     * @param isDisabled
     * @return
     */
    private boolean setTaskButtonDisabled(boolean isDisabled){
        return deviceRestrictionManager.setTaskButtonDisabled(admin,isDisabled);
    }

    /**
     * 判断任务键状态
     * @param admin
     * @return
     */
    private boolean isTaskButtonDisabled(ComponentName admin){
        return deviceRestrictionManager.isTaskButtonDisabled(admin);
    }


    /**
     * 禁用/解除 Home键
     * @param isDisabled
     * @return
     */
    private boolean setHomeButtonDisabled(boolean isDisabled){
        return deviceRestrictionManager.setHomeButtonDisabled(admin,isDisabled);
    }

    /**
     * 判断Home键状态
     * @param admin
     * @return
     */
    private boolean isHomeButtonDisabled(ComponentName admin){
        return deviceRestrictionManager.isHomeButtonDisabled(admin);
    }

    /**
     * 禁用/解除 返回键
     * @param isDisabled
     * @return
     */
    private boolean setBackButtonDisabled(boolean isDisabled){
        return deviceRestrictionManager.setBackButtonDisabled(admin,isDisabled);
    }

    /**
     * 判断返回键状态
     * @param admin
     * @return
     */
    private boolean isBackButtonDisabled(ComponentName admin){
        return deviceRestrictionManager.isBackButtonDisabled(admin);
    }


        /**
     * 禁用关机/重启按钮
     * @param isDisabled
     * @return
     */
    public boolean setPowerDisable(boolean isDisabled){
        return deviceRestrictionManager.setPowerDisable(admin,isDisabled);
    }

    /**
     * 获取状态栏电源按钮状态
     * @param admin
     * @return
     */
    private boolean getPowerDisable(ComponentName admin){
        return deviceRestrictionManager.getPowerDisable(admin);
    }

    /**
     * 设置系统配置编辑权限的菜单
     * @param menuList
     * @return
     */
    private void setCustomSettingsMenu(List<String> menuList){
        // Called with an empty list from clearSetting and with a caller-supplied list from
        // setSettingsMenu.
        deviceControlerManager.setCustomSettingsMenu(admin,menuList);
    }

    /**
     * 启用应用的所有通知通道
     * @param manageApp
     * @return
     */
    private void enableAllNotificationChannel(String manageApp){
        deviceSettingsManager.enableAllNotificationChannel(manageApp);
    }

    /**
     * 禁用应用的所有通知通道
     * @param manageApp
     */
    private void disableAllNotificationChannel(String manageApp){
        deviceSettingsManager.disableAllNotificationChannel(manageApp);
    }

    /**
     * 通道设置
     * @param packageName
     * @param channelID
     * @param channelName
     * @param enabled
     * @return
     */
    private void switchNotificationChannel(String packageName,String channelID,String channelName,boolean enabled){
        deviceSettingsManager.switchNotificationChannel(packageName,channelID,channelName,enabled);
    }

    /**
     * 禁用开启热点
     * @param enabled
     * @return
     */
    private void setTetherEnable(boolean enabled){
        deviceSettingsManager.setTetherEnable(enabled);
    }

    /**
     * 获取是否禁用热点
     * @param context
     * @return
     */
    private boolean getTetherEnable(Context context){
        return deviceSettingsManager.getTetherEnable(context);
    }

    /**
     * 禁止恢复出厂设置
     * @param isDisabled
     * @return
     */
    private boolean setRestoreFactoryDisabled(boolean isDisabled){
        // Reached both from loginSuccess directly and through disableRestoreFactory. Repeating it
        // with the same value sets the same state again.
        return deviceSettingsManager.setRestoreFactoryDisabled(admin,isDisabled);
    }

    /**
     * 获取恢复出厂设置状态
     * @param admin
     * @return
     */
    private boolean isRestoreFactoryDisabled(ComponentName admin){
        return deviceSettingsManager.isRestoreFactoryDisabled(admin);
    }

    /**
     * 删除数据，恢复出厂设置
     */
    public boolean wipeDeviceData(){
        // No admin component and no guard here. Public callers go through clearDeviceData, which
        // checks isBanned() first.
        return deviceControlerManager.wipeDeviceData();
    }


    /**
     * 禁用开发者选项
     * @param isDisabled
     * @return
     */
    private boolean setDevelopmentOptionsDisabled(boolean isDisabled){
        return deviceSettingsManager.setDevelopmentOptionsDisabled(admin,isDisabled);
    }

    /**
     * 获取开发者选项状态
     * @return
     */
    private boolean isDeveloperOptionsDisabled(){
        return deviceSettingsManager.isDeveloperOptionsDisabled(admin);
    }


    /**
     * 禁用剪贴板功能
     * @param isEnable
     * @return
     */
    public boolean enableClipboard(boolean isEnable){
        // The flag is named isEnable: passing true asks the SDK to enable the clipboard.
        return deviceRestrictionManager.enableClipboard(admin,isEnable);
    }

    /**
     * 获取剪贴板使用状态
     * @return
     */
    private boolean isClipboardEnabled(){
        return deviceRestrictionManager.isClipboardEnabled();
    }

    /**
     * 禁用系统索引功能
     * @param isDisabled
     * @return
     */
    private boolean setSearchIndexDisabled(boolean isDisabled){
        return deviceSettingsManager.setSearchIndexDisabled(admin,isDisabled);
    }

    /**
     * 获取系统索引状态
     * @return
     */
    private boolean isSearchIndexDisabled(){
        return deviceSettingsManager.isSearchIndexDisabled(admin);
    }

    /**
     * 设置系统字体大小
     * @param fontSize
     * @return
     */
    public boolean setFontSize(int fontSize){
        return deviceSettingsManager.setFontSize(admin,fontSize);

    }


    /**
     * 保持屏幕常亮
     */
    private void keepSrceenOn(){
        deviceStateManager.keepSrceenOn();
    }

    /**
     * 取消保持息屏常亮
     */
    private void cancelSrceenOn(){
        deviceStateManager.cancelSrceenOn();
    }

    /**
     * 禁用/解除 设备安全模式
     * @param isDisableSafeMode
     */
    private void setSafeModeDisabled(boolean isDisableSafeMode){
        // Takes no admin component, unlike most restriction calls.
        deviceRestrictionManager.setSafeModeDisabled(isDisableSafeMode);
    }

    /**
     * 获取安全模式状态
     * @return
     */
    private boolean isSafeModeDisabled(){
        return deviceRestrictionManager.isSafeModeDisabled();
    }




    /**
     * 禁止拨打/接听特定联系人电话（联系人必须存在通话记录）
     * @param blockPattern 2：白名单（白名单中的联系人可以拨打/接听电话）;3：黑名单（黑名单中的联系人不可以拨打/接听电话）
     * @return
     */
    private boolean setContactBlockPattern(int blockPattern){
        // clearSetting only empties the sysType 2 list. The block pattern set here stays in force
        // until it is set again.
        return deviceContactManager.setContactBlockPattern(admin,blockPattern);
    }


    /**
     * 获取限制拨打/接听特定联系人电话的策略
     * @return
     */
    private int getContactBlockPattern(){
        return deviceContactManager.getContactBlockPattern(admin);
    }

    /**
     * 设置匹配电话号码位数
     * @param matchPattern
     * @return
     */
    private boolean setContactMatchPattern(int matchPattern){
        return deviceContactManager.setContactMatchPattern(admin,matchPattern);
    }

    /**
     * 获取电话号码匹配位数设置
     * @return
     */
    private int getContactMatchPattern(){
        return deviceContactManager.getContactMatchPattern(admin);
    }

    /**
     * 设置电话号码只拨出或只呼入
     * @param inOrOutPattern 1：不限制
     *                       2：限制拨出
     *                       3：限制呼入
     * @return
     */
    private boolean setContactOutgoOrIncomePattern(int inOrOutPattern){
        return deviceContactManager.setContactOutgoOrIncomePattern(admin,inOrOutPattern);
    }


    /**
     * 获取电话号码呼入和呼出限制设置
     * @return
     */
    private int getContactOutgoOrIncomePattern(){
        return deviceContactManager.getContactOutgoOrIncomePattern(admin);
    }

    /**
     * 添加电话白名单或黑名单
     * @return
     */
    private int addContactBlockNumberList(List<String> blockNumber,int sysType){
        // sysType selects which list is changed: 2 is the whitelist used by the call-whitelist
        // methods. The SDK's int result is returned unchanged.
        return deviceContactManager.addContactBlockNumberList(admin,blockNumber,sysType);
    }

    /**
     * 获取电话白/黑名单
     * @return
     */
    private List<String> getContactBlockNumberList(int sysType){
        return deviceContactManager.getContactBlockNumberList(admin,sysType);
    }

    /**
     * 移除电话白名单
     * @return
     */
    private int removeContactBlockNumberList(List<String> unblockNumber,int sysType){
        return deviceContactManager.removeContactBlockNumberList(admin,unblockNumber,sysType);
    }

    /**
     * 清空所有号码
     * @return
     */
    private boolean removeContactBlockAllNumber(int sysType){
        // Empties every number of the given sysType in one call. Used with 2 by clearSetting.
        return deviceContactManager.removeContactBlockAllNumber(admin,sysType);
    }

    /*
     *设置电话号码隐藏模式
     * 1：不隐藏
     * 2：隐藏中间部分位数（数字用0隐藏）
     * 3：不显示电话号码（电话号码显示为空）
     */
    private boolean setContactNumberHideMode(int mode){
        return deviceContactManager.setContactNumberHideMode(admin,mode);
    }


    /**
 * 获取电话号码隐藏模式设置
 * 1：不隐藏
 * 2：隐藏中间部分位数（数字用0隐藏）
 * 3：不显示电话号码（电话号码显示为空）
 */
    private int getContactNumberHideMode(){
        return deviceContactManager.getContactNumberHideMode(admin);
    }

    /**
     * 通话记录脱敏开关（是否隐藏对方的电话号码）*/
    private boolean setContactNumberMaskEnable(int mask){
        // mask is an int flag. getContactNumberMaskEnable documents 0 as "not hidden" and 1 as
        // "hidden".
        return deviceContactManager.setContactNumberMaskEnable(admin,mask);
    }


    /**
     * 获取通话记录脱敏开关
     * 0：不隐藏
     * 1：隐藏
     * @return
     */
    private int getContactNumberMaskEnable(){
        return deviceContactManager.getContactNumberMaskEnable(admin);
    }

    /**
     * 禁止应用读取通讯录权限
     * @param packageName
     */
    private void forbidGetContactsPermission(String packageName){
        deviceContactManager.forbidGetContactsPermission(admin,packageName);
    }

    /**
     * 设置通话记录（不）保存功能
     * @param isForbid （0：保存，1：不保存）
     * @return
     */
    private boolean forbidCallLog(int isForbid){
        // isForbid 0 keeps call logs and 1 stops saving them, per the parameter note.
        return deviceContactManager.forbidCallLog(admin,isForbid);
    }

    /**
     * 设置通讯录权限白名单
     * @param packageName
     * @return
     */
    private boolean setContactsProviderWhiteList(String packageName){
        return deviceContactManager.setContactsProviderWhiteList(admin,packageName);
    }

    /**
     * 禁止呼出
     * @param disabled
     */
    private void setVoiceOutgoingDisable(boolean disabled){
        deviceRestrictionManager.setVoiceOutgoingDisable(admin,disabled);
    }

    /**
     * 禁止呼入
     * @param disabled
     */
    private void setVoiceIncomingDisable(boolean disabled){
        deviceRestrictionManager.setVoiceIncomingDisable(admin,disabled);
    }

    /**
     * 限制卡1拨打电话
     * @param isOutgoing
     * @param limit
     * @return
     */
    private boolean setPhoneCallLimitation(boolean isOutgoing,int limit){
        // isOutgoing and limit are handed to the SDK unchanged. getPhoneCallLimitation and
        // removePhoneCallLimitation take the same isOutgoing flag.
        return devicePhoneManager.setPhoneCallLimitation(admin,isOutgoing,limit);
    }


    /**
     * 获取卡拨打电话限制状态
     * @param isOutgoing
     * @return
     */
    private int getPhoneCallLimitation(boolean isOutgoing){
        return devicePhoneManager.getPhoneCallLimitation(admin,isOutgoing);
    }

    /**
     * 解除卡1拨打限制
     * @param isOutgoing
     * @return
     */
    private boolean removePhoneCallLimitation(boolean isOutgoing){
        return devicePhoneManager.removePhoneCallLimitation(admin,isOutgoing);
    }


    /**
     * 禁用通话转移设置
     * @param disable
     * @return
     */
    private boolean setForwardCallSettingDisabled(boolean disable){
        return devicePhoneManager.setForwardCallSettingDisabled(admin,disable);
    }

    /**
     * 禁用卡1来电
     * @param disable
     * @return
     */
    private boolean setVoiceIncomingDisabledforSlot1(boolean disable){
        return devicePhoneManager.setVoiceIncomingDisabledforSlot1(admin,disable);
    }

    /**
     * 禁用卡1去电
     * @param disable
     * @return
     */
    private boolean setVoiceOutgoingDisabledforSlot1(boolean disable){
        return devicePhoneManager.setVoiceOutgoingDisabledforSlot1(admin,disable);
    }

    /**
     * 禁用卡2来电
     * @param disable
     * @return
     */
    private boolean setVoiceIncomingDisabledforSlot2(boolean disable){
        return devicePhoneManager.setVoiceIncomingDisabledforSlot2(admin,disable);
    }


    /**
     * 禁用卡2去电
     * @param disable
     * @return
     */
    private boolean setVoiceOutgoingDisabledforSlot2(boolean disable){
        return devicePhoneManager.setVoiceOutgoingDisabledforSlot2(admin,disable);
    }

    /**
     * 禁用非紧急电话
     * @param disable
     * @return
     */
    private boolean setNonEmergencyCallDisabled(boolean disable){
        return devicePhoneManager.setNonEmergencyCallDisabled(admin,disable);
    }

    /**
     * 控制漫游通话
     * @param disable
     * @return
     */
    private boolean setRoamingCallDisabled(boolean disable){
        return devicePhoneManager.setRoamingCallDisabled(admin,disable);
    }

    /**
     * 控制呼叫状态
     * @param admin
     */
    private void endCall(ComponentName admin){
        devicePhoneManager.endCall(admin);
    }

    /**
     * 控制来电缩窗设置
     * @param disable
     * @return
     */
    private boolean setIncomingThirdCallDisabled(boolean disable){
        return devicePhoneManager.setIncomingThirdCallDisabled(admin,disable);
    }

    /**
     * 控制短信收发 true：禁止
     * @param isDisabled
     */
    private void setMmsDisabled(boolean isDisabled){
        deviceRestrictionManager.setMmsDisabled(admin,isDisabled);
    }

    /**
     * 判断短信收发是否被禁止
     * @return
     */
    private boolean isMmsDisabled(){
        return deviceRestrictionManager.isMmsDisabled(admin);
    }

    /**
     * 禁用卡1短信接收功能
     * @param admin
     * @param disabled
     */
    private void setPrimaryCardSmsReceiveDisabled(ComponentName admin,boolean disabled){
        devicePhoneManager.setPrimaryCardSmsReceiveDisabled(admin,disabled);
    }

    /**
     * 禁用卡1短信发送功能
     * @param admin
     * @param disabled
     */
    private void setPrimaryCardSmsSendDisabled(ComponentName admin,boolean disabled){
        devicePhoneManager.setPrimaryCardSmsSendDisabled(admin,disabled);
    }

    /**
     * 控制短信收发数量
     * @param admin
     * @param messageLimit
     */
    private void setPrimarySmsLimitation(ComponentName admin,int messageLimit){
        devicePhoneManager.setPrimarySmsLimitation(admin,messageLimit);
    }

    /**
     * 黑/白名单 false:屏蔽/限制
     * @param admin
     * @param blockSmsState
     */
    private void setSecondaryCardSmsBlock(ComponentName admin,boolean blockSmsState){
        devicePhoneManager.setSecondaryCardSmsBlock(admin,blockSmsState);
    }

    /**
     * 设置 黑白名单
     * @param admin
     * @param messageLimit
     */
    private void setSecondarySmsLimitation(ComponentName admin,int messageLimit){
        devicePhoneManager.setSecondarySmsLimitation(admin,messageLimit);
    }

    /**
     * 移除黑/白名单
     * @param admin
     */
    private void removeSmsLimitation(ComponentName admin){
        devicePhoneManager.removeSmsLimitation(admin);
    }

    /**
     * 设置Apn管理策略
     * @param policy
     */
    private void setUserApnMgrPolicies(int policy){
        deviceNetworkManager.setUserApnMgrPolicies(admin,policy);
    }

    /**
     * 获取当前Apn状态
     * @return
     */
    private int getUserApnMgrPolicies(){
        return deviceNetworkManager.getUserApnMgrPolicies();
    }

    /**
     * 添加apn
     * @param apn
     * @return
     */
    private void addApn(Map<String, String> apn){
        deviceNetworkManager.addApn(admin,apn);
    }

    /**
     * 移除apn
     * @param apnID
     */
    private void removeApn(String apnID){
        deviceNetworkManager.removeApn(admin,apnID);
    }

    /**
     * 更新apn
     * @param apn
     * @param apnID
     * @return
     */
    private void updateApn(Map<String, String> apn,String apnID){
        deviceNetworkManager.updateApn(admin,apn,apnID);
    }

    /**
     * 查询Apn
     * @param map
     * @return
     */
    private List<String> queryApn(Map<String, String> map){
        return deviceNetworkManager.queryApn(admin,map);
    }

    /**
     * 获取Apn信息
     * @param apnID
     * @return
     */
    private Map<String, String> getApnInfo(String apnID){
        return deviceNetworkManager.getApnInfo(admin,apnID);
    }

    /**
     * 设置首选Apn
     * @param apnId
     */
    private void setPreferApn(String apnId){
        deviceNetworkManager.setPreferApn(admin,apnId);
    }

    /**
     * 获取首选Apn
     * @return
     */
    private int getPreferApn(){
        return deviceNetworkManager.getPreferApn();
    }

    /**
     * 恢复默认APN
     */
    private void restoreDefaultApnOnSystem(){
        deviceNetworkManager.restoreDefaultApnOnSystem();
    }

    /**
     * 获取 operatorNumeric
     * @return
     */
    private String getOperatorNumeric(){
        return deviceNetworkManager.getOperatorNumeric();
    }

    /**
     * 禁止Vpn
     * @param disable
     */
    private void setVpnDisabled(boolean disable){
        deviceVpnManager.setVpnDisabled(admin,disable);
    }

    /**
     * 获取是否禁用Vpn
     * @param admin
     * @return
     */
    private boolean isVpnDisabled(ComponentName admin){
        return deviceVpnManager.isVpnDisabled(admin);
    }


    /**
     * 新建Vpn策略
     * @param vpnProfile
     */
    private void setVpnProfile(DeviceVpnProfile vpnProfile){
        deviceVpnManager.setVpnProfile(admin,vpnProfile);
    }


    /**
     * 移除VPN策略
     * @param profileName
     * @return
     */
    private  boolean deleteVpnProfile(String profileName){
        return deviceVpnManager.deleteVpnProfile(admin,profileName);
    }

    /**
     * 获取VpnList
     * @param admin
     * @return
     */
    private List<String> getVpnList(ComponentName admin){
        return deviceVpnManager.getVpnList(admin);
    }

    /**
     * 获取VPN策略
     * @param profileName
     * @return
     */
    private DeviceVpnProfile getVpnProfile(String profileName){
        return deviceVpnManager.getVpnProfile(admin,profileName);
    }

    /**
     * 断开VPN连接
     * @param admin
     * @return
     */
    private int disestablishVpnConnection(ComponentName admin){
        return deviceVpnManager.disestablishVpnConnection(admin);
    }

    /**
     * 获取Vpn连接状态
     * @param admin
     * @return
     */
    private int getVpnServiceState(ComponentName admin){
        return deviceVpnManager.getVpnServiceState(admin);
    }

    /**
     * 设置网络管理策略
     * @param mode
     * @return
     */
    private void setNetworkRestriction(int mode){
        // The mode argument selects the restriction mode. addNetworkBlackList sets it to 1
        // before adding keywords under the same mode.
        deviceNetworkManager.setNetworkRestriction(admin,mode);
    }

    /**
     * 添加设备可访问互联网关键词
     * @param mode
     * @param domainNames
     * @return
     */
    private void addNetworkRestriction(int mode,List<String> domainNames){
        // domainNames are appended under `mode`. The mode must match the one set through
        // setNetworkRestriction for the entries to belong to it.
        deviceNetworkManager.addNetworkRestriction(admin,mode,domainNames);
    }

    /**
     * 移除设备可访问互联网关键词
     * @param mode
     * @param domainNames
     * @return
     */
    private void removeNetworkRestriction(int mode,List<String> domainNames){
        deviceNetworkManager.removeNetworkRestriction(admin,mode,domainNames);
    }

    /**
     * 清空网络策略
     * @param mode
     * @return
     */
    private void removeNetworkRestrictionAll(int mode){
        // Clears every keyword stored under the given mode.
        deviceNetworkManager.removeNetworkRestrictionAll(admin,mode);
    }

    /**
     * 静默安装证书
     */
    private void getCertInstaller(){
        deviceControlerManager.getCertInstaller();
    }

    /**
     * 禁止截屏
     * @param disabled
     */
    private boolean setScreenCaptureDisabled(boolean disabled){
        return deviceRestrictionManager.setScreenCaptureDisabled(admin,disabled);
    }

    /**
     * 获取screen状态
     * @param admin
     * @return
     */
    private boolean isScreenCaptureDisabled(ComponentName admin){
        return deviceRestrictionManager.isScreenCaptureDisabled(admin);
    }

    /**
     * 密码策略 POLICY_DISABLED = 1
     * POLICY_ALLOWED = 2
     * POLICY_REQUIRED = 3
     * POLICY_MODIFY = 4
     * @param policy
     * @return
     */
    private boolean setUserPasswordPolicies(int policy){
        // The policy codes are listed above: 1 disabled, 2 allowed, 3 required, 4 modify.
        return deviceRestrictionManager.setUserPasswordPolicies(admin,policy);
    }

    /**
     * 获取密码策略
     * @return
     */
    private int getUserPasswordPolicies(){
        return deviceRestrictionManager.getUserPasswordPolicies(admin);
    }

    /**
     * 获取ROOT状态
     */
    private boolean getRootState(){
        return false;
    }

    /**
     * 获取系统更新状态
     * @return
     */
    private int getSystemUpdatePolicies(){
        return 0;
    }

    /**
     * 获取语音策略
     * @param admin
     * @return
     */
    private int getVoicePolicies(ComponentName admin){
        return 1;
    }


    /**
     * 禁止系统更新
     * @param policy
     * @return
     */
    private boolean setSystemUpdatePolicies(int policy){
        return false;
    }

    /**
     * 设置通话录音策略
     * @param policy
     * @return
     */
    private boolean setVoicePolicies(int policy){
        return true;
    }


}

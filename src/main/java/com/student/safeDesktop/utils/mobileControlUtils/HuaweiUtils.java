/*
 * Applies and lifts device-management restrictions on Honor devices by pairing the platform
 * DevicePolicyManager with the vendor admin managers, all of them acting on behalf of one admin
 * component. One lazily built instance holds these managers. loginSuccess switches restrictions on
 * and clearOutSettings switches them off again. Most helpers first check that the admin is active
 * or that the app is device owner, then read the current vendor state and write only when it
 * differs, swallowing any Throwable. Many calls branch on a two-digit system version read from a
 * system property by getEMUI, with thresholds 82, 90, 101 and 110. The call-number whitelist is
 * also saved as JSON in Hawk under MdmNumberList, so a later call can remove exactly what was
 * added.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.android.app.admin.DeviceApplicationManager;
import com.hihonor.android.app.admin.DeviceControlManager;
import com.hihonor.android.app.admin.DeviceHwSystemManager;
import com.hihonor.android.app.admin.DevicePackageManager;
import com.hihonor.android.app.admin.DevicePhoneManager;
import com.hihonor.android.app.admin.DeviceRestrictionManager;
import com.hihonor.android.app.admin.DeviceSettingsManager;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.receiver.MyPolicyReceiver;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HuaweiUtils implements MobileControlDelegate {
    /**
     * Holder-class idiom: the JVM initialises the nested class, and so runs the private
     * constructor, only on the first getInstance call, which makes creation lazy and thread-safe
     * without locking.
     */
    private static class SingletonHolder {
        private static final HuaweiUtils mHuaweiUtils = new HuaweiUtils();
    }

    private final String TAG = this.getClass().getSimpleName();
    /**
     * The vendor manager fields and dpm are filled once in the constructor and never reassigned,
     * so every method shares the same instances.
     */
    private DeviceRestrictionManager mDeviceRestrictionManager;
    private DeviceControlManager mDeviceControlManager;
    private DevicePackageManager mDevicePackageManager;
    private DeviceApplicationManager mDeviceApplicationManager;
    private DeviceSettingsManager mDeviceSettingsManager;
    private DeviceHwSystemManager mDeviceHwSystemManager;
    private DevicePhoneManager mDevicePhoneManager;
    private DevicePolicyManager dpm;
    /**
     * The admin component that every vendor and DPM call passes to identify the managing app.
     */
    private ComponentName admin;

    /**
     * Runs inside the singleton holder, so the application context from BaseApplicationLike must
     * already be available when getInstance is first called.
     */
    private HuaweiUtils() { 
        mDeviceRestrictionManager = new DeviceRestrictionManager();
        mDeviceControlManager = new DeviceControlManager();
        mDevicePackageManager = new DevicePackageManager();
        mDeviceApplicationManager = new DeviceApplicationManager();
        mDeviceSettingsManager = new DeviceSettingsManager();
        mDeviceHwSystemManager = new DeviceHwSystemManager();
        mDevicePhoneManager = new DevicePhoneManager();
        dpm = (DevicePolicyManager) BaseApplicationLike.getInstanceContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        admin = MyPolicyReceiver.getComponentName(BaseApplicationLike.getInstanceContext());

    }

    public static HuaweiUtils getInstance() { return SingletonHolder.mHuaweiUtils; }

    /**
     * True when the admin component is inactive and the client package is not device owner.
     * isDeviceOwner returns the negation, so it reports true when either right is held.
     */
    private boolean isBanned() {
        return !dpm.isAdminActive(admin) && !dpm.isDeviceOwnerApp("com.student.safeDesktop.client");
    }

    /**
     * The order matters: activation runs first, because most helpers below return early unless the
     * admin is active or the app is device owner. Keep-alive comes before the individual
     * restrictions.
     */
    @Override
    public void loginSuccess() {
        setDeviceAdmin(admin);

        keepAlive();

        disableMultiUserMode(true);
        disableSafeMode(true);
        // The second argument is accepted by the overridden method but the launcher is set the
        // same way whatever it holds.
        setDefaultLauncher(admin, true);
        setSearchIndexDisabled(true);
        //禁用恢复出厂设置
        disableRestoreFactory(true);
        //禁用应用锁
        setApplicationLockDisabled(true);
        //禁止家长模式
        setParentControlDisabled(true);
        //禁用浮动任务
        setFloatTaskDisabled(true);
        //禁用省电模式
        setPowerSaveModeDisabled(true);
        disableModifyTime(true);
        //禁止系统升级
        setSystemUpdateDisabled(true);
        //禁止挂载和卸载外置sd卡
        setSdCardUpdateDisabled(true);
    }

    /**
     * Undoes what loginSuccess and the list helpers applied. Each step catches its own errors, so
     * one failure does not stop the steps after it.
     */
    public void clearOutSettings() {
        setStatusBarDisabled(false);
        setStatusBarExpandPanelDisabled(false);
        clearDefaultLauncher();
        setSystemUpdateDisabled(false);
        setSdCardUpdateDisabled(false);
        setAddUserDisabled(false);
        setRestoreFactoryDisabled(false);
        disableModifyTime(false);
        setSafeModeDisabled(false);
        removeSuperWhiteListForHwSystemManger();
        setFloatTaskDisabled(false);
        clearKeepAlive();
        // Lifts every disallowed-running entry. The list is queried a second time for the removal
        // call, and an empty or null result skips the removal.
        List<String> disabledRunningAppList = getDisallowedRunningApp();
        if(null != disabledRunningAppList && disabledRunningAppList.size() > 0){
            removeDisallowedRunningApp(getDisallowedRunningApp());
        }
        // The saved number list is parsed here and handed to removeMdmNumberList, which reads the
        // same Hawk key again and clears it. The put below leaves an empty string either way.
        String mdmNumberListValue = "";
        if(Hawk.contains("MdmNumberList")){
            mdmNumberListValue = Hawk.get("MdmNumberList", "");
        }
        if(!TextUtils.isEmpty(mdmNumberListValue)){
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>() {}.getType();
            ArrayList<String> mdmNumberList = gson.fromJson(mdmNumberListValue, type);
            removeMdmNumberList(mdmNumberList);
            Hawk.put("MdmNumberList", "");
        }
        // An empty menu list is sent to reset the custom settings menu. The
        // addDisallowedUninstallPackages call that follows with an empty list only runs its
        // clearing step, because it returns before adding when the list is empty.
        setCustomSettingsMenu(new ArrayList());
        setSearchIndexDisabled(false);
        //定制禁止卸载应用白名单
        addDisallowedUninstallPackages(new ArrayList<>());
        setApplicationLockDisabled(false);
        setParentControlDisabled(false);
        setPowerSaveModeDisabled(false);
        //清理禁止卸载白名单
        removeDisallowedUninstallPackages();
        //清理不能停用mdm名单
        removeDisabledDeactivateMdmPackages();
    }

    /**
     * Any Throwable, including a missing vendor method, is swallowed silently, so the caller
     * cannot tell whether power-save mode changed.
     */
    private void setPowerSaveModeDisabled(boolean disable) {
        try {
            mDeviceHwSystemManager.setPowerSaveModeDisabled(admin, disable);
        } catch (Throwable tr) {}
    }

    private void turnOnMobiledata(boolean on) {
        try{
            mDeviceControlManager.turnOnMobiledata(admin, on);
        } catch (Throwable tr) {
            LogUtils.e(tr.getMessage());
        }
    }

    /**
     * Reads the current flag and writes only when it differs, so repeated calls with the same
     * value make no vendor write.
     */
    private void setSearchIndexDisabled(boolean disable) {
        try{
            if(mDeviceSettingsManager.isSearchIndexDisabled(admin) != disable){
                mDeviceSettingsManager.setSearchIndexDisabled(admin, disable);
            }
        } catch (Throwable tr){}
    }

    private void setFloatTaskDisabled(boolean disable) {
        try{
            if(mDeviceRestrictionManager.isFloatTaskDisabled(admin) != disable){
                mDeviceRestrictionManager.setFloatTaskDisabled(admin, disable);
            }
        } catch (Throwable tr){}
    }

    private void setParentControlDisabled(boolean disable) {
        try {
            // getEMUI returns the joined major and minor digits, e.g. 9.1.0 gives 91, so this
            // skips anything below 9.0. An unreadable version gives 0 and is skipped too.
            if(getEMUI() < 90){
                return;
            }
            if(mDeviceSettingsManager.isParentControlDisabled(admin) == disable){
                return;
            }
            mDeviceSettingsManager.setParentControlDisabled(admin, disable);//禁止家长模式
        } catch (Throwable tr) {}
    }

    /**
     * Same version gate as parent control, but the flag is written without first reading its
     * current state.
     */
    private void setApplicationLockDisabled(boolean disable) {
        try {
            if(getEMUI() < 90){
                return;
            }
            mDeviceSettingsManager.setApplicationLockDisabled(admin, disable);
        } catch (Throwable tr) {}
    }

    /**
     * Builds the list of settings entries passed to setCustomSettingsMenu. Below version 10.1,
     * e.g. 10.0 read as 100, it uses activity class names. From 101 upward it uses short menu
     * keys.
     */
    private void setCustomSettingsMenu() {
        List<String> settingsMenu = new ArrayList<>();

        if(getEMUI() < 101){
            settingsMenu.add("com.android.settings.Settings$HomeAndUnlockSettingsActivity");//首页和解锁方式设置
            settingsMenu.add("com.android.settings.LauncherModeSettingsActivity");//桌面模式设置
            settingsMenu.add("com.huawei.notificationmanager.ui.NotificationManagmentActivity");//通知设置
            settingsMenu.add("com.huawei.parentcontrol.ui.activity.HomeActivity");//家长控制
            settingsMenu.add("com.huawei.vassistant.ui.AssistantStartActivity");//语音助手
            settingsMenu.add("com.android.settings.LauncherModeSimpleActivity");
            settingsMenu.add("com.android.settings.Settings$DisplaySettingsActivity");//显示
            settingsMenu.add("com.android.settings.Settings$AppAndNotificationDashboardActivity");//应用和通知
            settingsMenu.add("com.android.settings.Settings$SecurityAndPrivacySettingsActivity");//安全和隐私
            settingsMenu.add("com.android.settings.Settings$UserAndAccountDashboardActivity");//用户和帐户
            settingsMenu.add("com.android.settings.Settings$MoreAssistanceSettingsActivity");//智能辅助
            settingsMenu.add("com.android.settings.Settings$HwSystemDashboardActivity");//系统和更新
            settingsMenu.add("com.huawei.hwid.cloudsettings.ui.HuaweiIDForSettingsActivity");//华为统一账号
            settingsMenu.add("com.android.settings.wallpaper.WallpaperSuggestionActivity");//壁纸
            settingsMenu.add("com.google.android.gm.setup.AccountSetupFinalGmailSuggestions");//谷歌
            settingsMenu.add("com.huawei.systemmanager.power.ui.HwPowerManagerActivity");//电池
            settingsMenu.add("com.android.settings.Settings$StorageSettingsActivity");//存储
            settingsMenu.add("com.android.settings.Settings$StorageDashboardActivity");//存储和空间
            settingsMenu.add("com.android.settings.Settings$SecurityAndPrivacySettingsActivity");
            settingsMenu.add("com.android.settings.Settings$SecurityDashboardActivity");
        }else{
            settingsMenu.add("screen_wallpaper");
            settingsMenu.add("apps");
            settingsMenu.add("storage");
            settingsMenu.add("notifications");
            settingsMenu.add("battery");
            settingsMenu.add("security");
            settingsMenu.add("privacy");
            settingsMenu.add("location_service");
            settingsMenu.add("digital_balance");
            settingsMenu.add("smart_assistant");
            settingsMenu.add("accessibility");
            settingsMenu.add("users_accounts");
            settingsMenu.add("google");
            settingsMenu.add("system_updates");
        }
        // The public overload does the admin check and also skips versions below 82.
        setCustomSettingsMenu(settingsMenu);
    }

    /**
     * From version 110, which includes the MagicUI 4 to 6 values that getEMUI maps to 110, nothing
     * is done here. The result is true in every case, so it does not report whether activation
     * worked.
     */
    @Override
    public boolean setDeviceAdmin(ComponentName componentName) {
        if(getEMUI() < 110){
            // Both branches activate silently. Only when the app held no rights beforehand is the
            // client package also added to the list of packages whose admin cannot be deactivated.
            if (isBanned()) {
                //设置静默激活
                setSilentActiveAdmin();
                //添加不能停用mdm名单
                List packageNames = new ArrayList<>();
                packageNames.add("com.student.safeDesktop.client");
                addDisabledDeactivateMdmPackages(packageNames);
            }else{
                setSilentActiveAdmin();
            }
        }
        return true;
    }

    @Override
    public void removeDeviceAdmin(ComponentName componentName) {
        removeActiveDeviceAdmin();
    }

    @Override
    public void shutdown() {}

    @Override
    public void reboot() { rebootDevice(); }

    /**
     * Not a strict device-owner check: an active admin alone is enough to return true.
     */
    @Override
    public boolean isDeviceOwner() { return !isBanned(); }

    /**
     * The home activity class is fixed and only the package comes from the argument. Errors are
     * printed and not rethrown.
     */
    @Override
    public void setDefaultLauncher(ComponentName componentName, boolean takeOverHome) {
        try{
            mDeviceControlManager.setDefaultLauncher(admin, componentName.getPackageName(),
                    "com.student.safeDesktop.Launcher");
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void clearDefaultLauncher() {
        try {
            mDeviceControlManager.clearDefaultLauncher(admin);
            LogUtils.i(TAG, "clearDefaultLauncher" + admin);
        }catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Each of these overrides either has an empty body or returns a fixed value on this device
     * family.
     */
    @Override
    public boolean clearNetworkList() { return false; }

    @Override
    public void disableLocation(boolean disable) {}

    @Override
    public int getGpsState() { return 0; }

    @Override
    public void turnOnGps(boolean onOrOff, boolean lockValue) {}

    @Override
    public void disableRestoreFactory(boolean disable) { setRestoreFactoryDisabled(disable); }

    @Override
    public void disableHardRestoreFactory(boolean disable) {}

    @Override
    public void disableSafeMode(boolean disable) { setSafeModeDisabled(disable); }

    @Override
    public void disableSystemUpdate(boolean disable) { setSystemUpdateDisabled(disable); }

    @Override
    public void disableModifyTime(boolean disable) { setTimeAndDateSetDisabled(disable); }

    @Override
    public void disableMultiUserMode(boolean disable) { setAddUserDisabled(disable); }

    @Override
    public void clearRecentTask(boolean isClearEmbedApp) {}

    @Override
    public void disableStatusBarExpand(boolean disable) {}

    @Override
    public void disableUsbDebug(boolean disable) {}

    @Override
    public void disableUsbTransfer(boolean disable) {}

    @Override
    public void disableWifi(boolean disable) {}

    @Override
    public void disableVpn(boolean disable) {}

    @Override
    public void clearDeviceData() {}

    @Override
    public void setBluetoothDisabled(boolean disable) {}

    @Override
    public void setSMSDisabled(boolean disable) {}

    @Override
    public void clearAppData(String packageName) {}

    @Override
    public void removePackage(String packageName, int deleteFlag) {}

    @Override
    public void addNetworkBlackList(ArrayList<String> networkName) {}

    public void addRuntimePermissionFixAppList(ArrayList<String> packageNameList) {}

    /**
     * The given package list is not passed on. addPersistentApp always pins this app's own
     * package.
     */
    @Override
    public void addKeepAliveApp(List<String> packageNames) { addPersistentApp(); }

    /**
     * Removes every persistent app and the system-manager whitelist entry, not only the given
     * packages.
     */
    @Override
    public void removeKeepAliveApp(List<String> packageNames) { clearKeepAlive(); }

    @Override
    public List<String> getKeepAliveApp() { return null; }


    @Override
    public void disableBackButton(boolean disable) {}

    @Override
    public void disableHomeButton(boolean disable) {}

    @Override
    public void disableTaskButton(boolean disable) {}

    @Override
    public void disableMenuButton(boolean disable) {}

    @Override
    public void setCallPhonePolicy(int policy) {}

    @Override
    public void addDisableAppList(List<String> packageNames) { addDisallowedRunningApp(packageNames); }

    @Override
    public List<String> getDisableAppList() {
        return getDisallowedRunningApp();
    }

    /**
     * The argument is not read. Every currently disallowed app is lifted except
     * com.android.emergency, which stays in the disallowed list.
     */
    @Override
    public void removeDisableAppList(List<String> packageNames) {
        List<String> disabledRunningAppList = getDisallowedRunningApp();
        if(null != disabledRunningAppList && disabledRunningAppList.size() > 0){
            disabledRunningAppList.remove("com.android.emergency");
            removeDisallowedRunningApp(disabledRunningAppList);
        }
    }

    public void installPackage(String packagePath) {
        try {
            mDevicePackageManager.installPackage(admin, packagePath);
        } catch (Throwable tr) {}
    }

    /**
     * Only the path is forwarded. The package name and install flag are dropped, and install
     * errors are swallowed.
     */
    @Override
    public void installPackage(String path, String packageName, int installFlag) {
        installPackage(path);
    }

    @Override
    public void killApp(List<String> packageNames) { killApplicationProcess(packageNames); }

    /**
     * Copies into an ArrayList because the vendor phone API takes that type. A null argument
     * throws here, before any guard.
     */
    @Override
    public void addCallPhoneWhiteList(List<String> numbers) {
        ArrayList<String> numberList = new ArrayList();
        numberList.addAll(numbers);
        addMdmNumberList(numberList);
    }

    /**
     * Returns a new empty list each time and does not read the stored numbers or the vendor list.
     */
    @Override
    public List<String> getCallPhoneWhiteList() {
        return new ArrayList<>();
    }

    @Override
    public void removeCallPhoneWhiteList(List<String> numbers) {
        ArrayList<String> numberList = new ArrayList();
        numberList.addAll(numbers);
        removeMdmNumberList(numberList);
    }

    @Override
    public void clearSetting() { clearOutSettings(); }

    @Override
    public void setSettingsMenu(List<String> menuList) { setCustomSettingsMenu(menuList); }

    @Override
    public void addDisUninstallPackages(List<String> packageNames) { addDisallowedUninstallPackages(packageNames); }

    /**
     * Unlike setStatusBarDisabled, this accepts either admin or device-owner rights and skips the
     * write when the panel state already matches.
     */
    public void setStatusBarExpandPanelDisabled(boolean disabled) {
        try {
            if ((!dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName()))) {
                return;
            }
            boolean status = this.mDeviceRestrictionManager.isStatusBarExpandPanelDisabled(this.admin);
            if (status == disabled) {
                return;
            }
            this.mDeviceRestrictionManager.setStatusBarExpandPanelDisabled(this.admin, disabled);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * The platform call needs device owner, so nothing happens when the client package is only an
     * active admin.
     */
    public void setStatusBarDisabled(boolean disabled) {
        try {
            if(dpm.isDeviceOwnerApp("com.student.safeDesktop.client")){
                this.dpm.setStatusBarDisabled(this.admin, disabled);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * If Hawk holds a non-empty saved list, that list replaces the argument, so the numbers
     * removed are the ones last saved by addMdmNumberList. Reassigning the parameter does not
     * change the caller's list. The key is emptied whenever it exists.
     */
    public boolean removeMdmNumberList(ArrayList<String> whiteNumbers) {
        try {
            if ((dpm.isAdminActive(admin))
                    || (this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName()))) {
                // 优先移除已保存的号码列表
                if(Hawk.contains("MdmNumberList")){
                    String mdmNumberListValue = Hawk.get("MdmNumberList", "");
                    if(!TextUtils.isEmpty(mdmNumberListValue)){
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<String>>() {}.getType();
                        whiteNumbers = gson.fromJson(mdmNumberListValue, type);
                    }
                    Hawk.put("MdmNumberList", "");
                }

                // A null list, e.g. when the saved JSON parses to null, throws here and ends in
                // the catch, so the method returns false.
                if (whiteNumbers.size() > 0) {
                    // Called twice with the fourth argument false and then true. The log labels in
                    // addMdmNumberList mark these as the incoming and outgoing lists. Only the
                    // second result is returned.
                    this.mDevicePhoneManager.removeMdmNumberList(admin, whiteNumbers, 0, false, true);
                    return this.mDevicePhoneManager.removeMdmNumberList(admin, whiteNumbers, 0, true, true);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }

    /**
     * Example: saved list 110 and argument 120. The removal call drops 110 from both lists and
     * clears Hawk, then 120 is saved and added to both lists. With an empty argument, the old
     * numbers are still removed and nothing new is saved.
     */
    public boolean addMdmNumberList(ArrayList<String> whiteNumbers) {
        try {
            if ((dpm.isAdminActive(admin))
                    || (this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                // 先删掉，保证没有重复添加了相同的电话号码
                removeMdmNumberList(whiteNumbers);
                if (whiteNumbers.size() > 0) {
                    // The JSON is saved before the vendor calls, so the numbers are remembered for
                    // later removal even if adding fails.
                    Hawk.put("MdmNumberList", new Gson().toJson(whiteNumbers));
                    LogUtils.e("HuaweiUtils","华为安全接口---->添加来电白名单" + this.mDevicePhoneManager.addMdmNumberList(admin, whiteNumbers, 0, false, false));
                    // Only the outgoing result is returned. The incoming call's result is just
                    // logged.
                    boolean result = this.mDevicePhoneManager.addMdmNumberList(admin, whiteNumbers, 0, true, false);
                    LogUtils.e("HuaweiUtils","华为安全接口---->添加去电白名单" + result);
                    return result;
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        return false;
    }

    public void setSafeModeDisabled(boolean disabled) {
        try {
            mDeviceRestrictionManager.setSafeModeDisabled(admin, disabled);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Returns the vendor result, or false on any Throwable. No rights check is made first.
     */
    public boolean setSystemUpdateDisabled(boolean disabled) {
        try {
            return this.mDeviceRestrictionManager.setSystemUpdateDisabled(this.admin, disabled);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }

    public boolean setSdCardUpdateDisabled(boolean disabled) {
        try {
            return this.mDeviceRestrictionManager.setSdCardUpdateDisabled(this.admin, disabled);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }

    /**
     * A silent no-op when the app is neither active admin nor device owner.
     */
    public void rebootDevice() {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName()))) {
                return;
            }
            this.mDeviceControlManager.rebootDevice(this.admin);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Each package is killed in its own try, so one failure does not stop the rest. A null or
     * empty list does nothing.
     */
    public void killApplicationProcess(List<String> packageNames) {
        if ((!this.dpm.isAdminActive(this.admin))
                && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
        )) {
            return;
        }
        if(null != packageNames && packageNames.size() > 0){
            for(String packageName : packageNames){
                try {
                    this.mDeviceApplicationManager.killApplicationProcess(this.admin, packageName);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the vendor manager to activate the admin without user confirmation. Errors are only
     * printed, and setDeviceAdmin does not check them.
     */
    public void setSilentActiveAdmin() {
        try {
            this.mDeviceControlManager.setSilentActiveAdmin(this.admin);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public boolean isAdminActive() {
        try {
            return this.dpm.isAdminActive(this.admin);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }

    /**
     * Below 110 this always reports true. The catch also returns true, so a failing vendor call
     * counts as forced-active.
     */
    public boolean isForcedActiveDeviceAdmin() {
        try {
            if(getEMUI() < 110){
                return true;
            }
            return this.mDeviceControlManager.isForcedActiveDeviceAdmin(this.admin);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return true;
    }

    /**
     * Only acts from 110 upward. NoSuchMethodError must be caught before Throwable, because the
     * broader clause would otherwise take it. Each failure shows a different toast.
     */
    public void setForcedActiveDeviceAdmin(Context context){

        try {
            if(getEMUI() < 110){
                return;
            }
            // The 72 is passed through to the vendor call as given.
            this.mDeviceControlManager.setDelayDeactiveDeviceAdmin(this.admin, 72, context);
        } catch (NoSuchMethodError tr){
            Toast.makeText(BaseApplicationLike.getInstanceContext(), "激活异常", Toast.LENGTH_SHORT).show();
        } catch (Throwable tr) {
            Toast.makeText(BaseApplicationLike.getInstanceContext(), "setForcedActiveDeviceAdmin error", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * From 110 the vendor removal API is used, below that the platform one. Failures are ignored.
     */
    public void removeActiveDeviceAdmin() {
        try {
            if(getEMUI() >= 110){
                this.mDeviceControlManager.removeActiveDeviceAdmin(this.admin);
            }else {
                dpm.removeActiveAdmin(admin);
            }
        } catch (Throwable tr) {}
    }

    //定制ui禁止卸载白名单
    public void addDisallowedUninstallPackages(List<String> packageNames) {
        // If the app is neither admin nor device owner, nothing changes, not even the clearing
        // step.
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            //先清除之前的值
            removeDisallowedUninstallPackages();
            // The existing list is always cleared first, so the result matches the given list
            // exactly. An empty or null list leaves the list cleared.
            if(null == packageNames || packageNames.size() == 0){
                return;
            }
            this.mDevicePackageManager.addDisallowedUninstallPackages(this.admin, packageNames);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    //定制UI禁止卸载白名单
    public void removeDisallowedUninstallPackages() {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            // The current vendor list is fetched and removed as a whole, so the removal does not
            // depend on what the caller passed earlier.
            List<String> disallowedUninstallPackageList = getDisallowedUninstallPackageList();
            if (null != disallowedUninstallPackageList && disallowedUninstallPackageList.size() > 0){
                this.mDevicePackageManager.removeDisallowedUninstallPackages(this.admin, disallowedUninstallPackageList);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    //定制ui获取那个禁止卸载白名单
    public List<String> getDisallowedUninstallPackageList() {
        // Returns an empty list when rights are missing or the call throws. Any result from the
        // vendor call is returned as-is.
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return new ArrayList<>();
            }
            return this.mDevicePackageManager.getDisallowedUninstallPackageList(this.admin);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 添加不允许停用管理应用列表
     */
    public void addDisabledDeactivateMdmPackages(List<String> packageNames) {
        // Adds to the vendor list without clearing it first, unlike the uninstall list.
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            this.mDevicePackageManager.addDisabledDeactivateMdmPackages(this.admin, packageNames);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 移除不允许停用管理应用列表
     */
    public void removeDisabledDeactivateMdmPackages() {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            // Nothing is removed when the vendor list is null or empty.
            List<String> packageNames = this.mDevicePackageManager.getDisabledDeactivateMdmPackageList(this.admin);
            if(null == packageNames || packageNames.size() == 0){
                return;
            }
            this.mDevicePackageManager.removeDisabledDeactivateMdmPackages(this.admin, packageNames);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * The empty list from clearOutSettings passes through these same checks, so on versions below
     * 82 the menu is not reset.
     */
    public void setCustomSettingsMenu(List<String> menuList) {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
                    )) {
                return;
            }
            if(this.getEMUI() < 82){
                return;
            }
            this.mDeviceControlManager.setCustomSettingsMenu(this.admin, menuList);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Reads ro.build.version.emui through reflection on the hidden SystemProperties class and
     * returns a two-digit number used in every version gate. The result is 0 when the property is
     * empty or anything fails.
     */
    public int getEMUI() {
        int emui = 0;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            String key = "ro.build.version.emui";
            String value = (String) getMethod.invoke(classType, key);
            if(!TextUtils.isEmpty(value)){
                // Example: EmotionUI_10.1.0 becomes 10.1.0, splits into three parts, joins to 101
                // and parses as 101.
                value = value.replaceAll("EmotionUI_", "");
                String[] array = value.split("\\.");
                // Only values with three or more parts are shortened. A value left as 8.0 or 11 is
                // parsed unchanged, so 8.0 fails to parse and the method returns 0.
                if(array.length > 2){
                    value = array[0] + array[1];
                }
                // MagicUI_4.0.0 has no EmotionUI_ prefix, so it splits into MagicUI_4, 0 and 0 and
                // joins to MagicUI_40. That matches here and returns 110, which sends MagicUI 4 to
                // 6 down the newer-API branches.
                if(value.contains("MagicUI_4") || value.contains("MagicUI_5") || value.contains("MagicUI_6")){
                    return 110;
                }
                // Other MagicUI values, such as MagicUI_30, cannot be parsed and fall into the
                // catch, returning 0.
                emui = Integer.parseInt(value);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return emui;
    }

    //magic ui 系统
    public int getMagic() {
        // Same parsing as getEMUI, except the MagicUI 4 to 6 values return 400 instead of 110.
        int emui = 0;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            String key = "ro.build.version.emui";
            String value = (String) getMethod.invoke(classType, key);
            if(!TextUtils.isEmpty(value)){
                value = value.replaceAll("EmotionUI_", "");
                String[] array = value.split("\\.");
                if(array.length > 2){
                    value = array[0] + array[1];
                }
                if(value.contains("MagicUI_4") || value.contains("MagicUI_5") || value.contains("MagicUI_6")){
                    return 400;
                }
                emui = Integer.parseInt(value);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return emui;
    }

    /**
     * Keeps three parts instead of two, so 10.1.0 gives 1010 and 9.1.0 gives 910. This scale
     * cannot be compared with getEMUI's thresholds.
     */
    public int getEMUIThree() {
        int emui = 0;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            String key = "ro.build.version.emui";
            String value = (String) getMethod.invoke(classType, key);
            if(!TextUtils.isEmpty(value)){
                value = value.replaceAll("EmotionUI_", "");
                String[] array = value.split("\\.");
                if(array.length > 2){
                    value = array[0] + array[1] + array[2];
                }
                // Any MagicUI value stays non-numeric and ends in the catch with 0.
                emui = Integer.parseInt(value);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return emui;
    }

    /**
     * Returns the raw property with only the MagicUI_ prefix removed, so an EmotionUI_ prefix is
     * kept. The default 0.0.0 is returned when the property is empty or unreadable.
     */
    public String getEMUIText() {
        String emui = "0.0.0";
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            String key = "ro.build.version.emui";
            String value = (String) getMethod.invoke(classType, key);
            if(!TextUtils.isEmpty(value)){
                value = value.replaceAll("MagicUI_", "");
                emui = value;
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return emui;
    }

    /**
     * Returns early if any persistent app is already registered, even one other than this package,
     * so the list only gets this package when it starts empty.
     */
    public void addPersistentApp() {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            List<String> persistentAppList = this.mDeviceApplicationManager.getPersistentApp(this.admin);
            if(null != persistentAppList && persistentAppList.size() > 0){
                return;
            }
            ArrayList<String> packageNames = new ArrayList<>();
            packageNames.add(BaseApplicationLike.getInstanceContext().getPackageName());
            this.mDeviceApplicationManager.addPersistentApp(this.admin, packageNames);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Pins this app as persistent, then adds it to the system-manager whitelist or trust list.
     * Each step checks rights on its own.
     */
    public void keepAlive() {
        try {
            addPersistentApp();
            setSuperWhiteListForHwSystemManger();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * The two blocks have separate catches, so the whitelist removal still runs if clearing the
     * persistent list throws. Every persistent entry is removed, not just this package.
     */
    public void clearKeepAlive() {
        try {
            if (((this.dpm.isAdminActive(this.admin)))
                    || (this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                List<String> packageNames = this.mDeviceApplicationManager.getPersistentApp(this.admin);
                if(null != packageNames && packageNames.size() > 0){
                    this.mDeviceApplicationManager.removePersistentApp(this.admin, packageNames);
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            removeSuperWhiteListForHwSystemManger();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Below 110 the super whitelist API is used, and from 110 the super trust list API.
     * removeSuperWhiteListForHwSystemManger follows the same split, so both must use the same
     * getEMUI result.
     */
    public void setSuperWhiteListForHwSystemManger() {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            ArrayList<String> packageNames = new ArrayList<>();
            packageNames.add(BaseApplicationLike.getInstanceContext().getPackageName());
            if(getEMUI() < 110){
                this.mDeviceHwSystemManager.setSuperWhiteListForHwSystemManger(this.admin, packageNames);
            }else {
                this.mDeviceHwSystemManager.setSuperTrustListForHwSystemManger(this.admin, packageNames);
            }
            // Hands the same list to addRuntimePermissionFixAppList, whose body is empty in this
            // class.
            addRuntimePermissionFixAppList(packageNames);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void removeSuperWhiteListForHwSystemManger() {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            ArrayList<String> packageNames = new ArrayList<>();
            packageNames.add(BaseApplicationLike.getInstanceContext().getPackageName());
            if(getEMUI() < 110){
                this.mDeviceHwSystemManager.removeSuperWhiteListForHwSystemManger(this.admin, packageNames);
            }else {
                this.mDeviceHwSystemManager.removeSuperTrustListForHwSystemManger(this.admin, packageNames);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * A null list throws at the size check and is swallowed. The vendor block is applied before
     * any hiding.
     */
    public void addDisallowedRunningApp(List<String> packageNames) {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            if(packageNames.size() <= 0){
                return;
            }
            this.mDeviceApplicationManager.addDisallowedRunningApp(this.admin, packageNames);
            // Only for a device owner on version 9.0 or lower: com.android. packages are also
            // hidden through the platform, skipping any already hidden. removeDisallowedRunningApp
            // unhides them under the same condition.
            if(dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName()) && getEMUI() <= 90){
                for(String packageName : packageNames){
                    if(packageName.contains("com.android.") && !dpm.isApplicationHidden(admin, packageName)){
                        dpm.setApplicationHidden(admin, packageName, true);
                    }
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void removeDisallowedRunningApp(List<String> packageNames) {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return;
            }
            // Returns before any vendor call when the list is null or empty.
            if(null == packageNames || packageNames.size() == 0){
                return;
            }
            if(packageNames.size() > 0){
                this.mDeviceApplicationManager.removeDisallowedRunningApp(this.admin, packageNames);
            }
            // Mirrors the hiding in addDisallowedRunningApp, unhiding only com.android. packages
            // that are currently hidden.
            if(dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName()) && getEMUI() <= 90){
                for(String packageName : packageNames){
                    if(packageName.contains("com.android.") && dpm.isApplicationHidden(admin, packageName)){
                        dpm.setApplicationHidden(admin, packageName, false);
                    }
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 获取禁止运行的应用列表
     */
    public List<String> getDisallowedRunningApp() {
        // With rights, the vendor list is returned as-is and may be null, which is why callers
        // check for null. Without rights, or on error, an empty list is returned.
        try {
            if (((this.dpm.isAdminActive(this.admin)))
                    || (this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return this.mDeviceApplicationManager.getDisallowedRunningApp(this.admin);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 设置是否可以添加多用户，true为禁止
     */
    public boolean setAddUserDisabled(boolean disabled) {
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return false;
            }
            // Reading the current state first turns a repeated request into a no-op that returns
            // false.
            boolean isAddUserDisabled = mDeviceSettingsManager.isAddUserDisabled(admin);
            if(isAddUserDisabled == disabled){
                return false;
            }
            mDeviceSettingsManager.setAddUserDisabled(admin, disabled);
            return true;
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }

    /**
     * 是否可以使用恢复出厂值
     */
    public boolean setRestoreFactoryDisabled(boolean disabled) {
        // When the state differs, the vendor result is returned, not a fixed true as in
        // setAddUserDisabled.
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return false;
            }
            boolean isRestoreFactoryDisabled = mDeviceSettingsManager.isRestoreFactoryDisabled(admin);
            if(isRestoreFactoryDisabled == disabled){
                return false;
            }
            return this.mDeviceSettingsManager.setRestoreFactoryDisabled(this.admin, disabled);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }

    /**
     * 是否可以修改时间
     */
    public boolean setTimeAndDateSetDisabled(boolean disabled){
        // Backs disableModifyTime. It returns false when the state already matches, so a false
        // result does not mean the change failed.
        try {
            if ((!this.dpm.isAdminActive(this.admin))
                    && (!this.dpm.isDeviceOwnerApp(BaseApplicationLike.getInstanceContext().getPackageName())
            )) {
                return false;
            }
            boolean isTimeAndDateSetDisabled = mDeviceSettingsManager.isTimeAndDateSetDisabled(admin);
            if(isTimeAndDateSetDisabled == disabled){
                return false;
            }
            return this.mDeviceSettingsManager.setTimeAndDateSetDisabled(this.admin, disabled);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }
}

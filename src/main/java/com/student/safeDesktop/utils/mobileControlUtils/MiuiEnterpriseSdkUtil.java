/*
 * Adapts the MIUI enterprise SDK to the MobileControlDelegate interface as a lazily created
 * singleton. It holds the SDK managers, a DevicePolicyManager, this app's admin component and the
 * current user id. Interface methods mostly forward to helper methods here, and each helper calls
 * one SDK method inside a try block, prints any exception and returns a fallback such as 0, false,
 * an empty list or an empty string. Many calls branch on isCustomization, either skipping the call
 * or choosing between SDK overloads with and without the user id. loginSuccess and
 * clearOutSettings chain these setters to apply and undo the device lockdown.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.miui.enterprise.sdk.ApplicationManager;
import com.miui.enterprise.sdk.DeviceManager;
import com.miui.enterprise.sdk.PhoneManager;
import com.miui.enterprise.sdk.RestrictionsManager;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小米企业版sdk帮助类
 */
public class MiuiEnterpriseSdkUtil  implements MobileControlDelegate {
    /**
     * SDK handle for package-level work such as installs, blacklists and admin or owner changes.
     * If the constructor throws before this is assigned it stays null, and each caller's catch
     * block absorbs the resulting NullPointerException.
     */
    private ApplicationManager mApplicationManager;
    /**
     * SDK handle for device-wide actions such as reboot, factory reset, default home, browser
     * rules and Wi-Fi lists.
     */
    private DeviceManager mDeviceManager;
    /**
     * SDK handle for call, SMS and cellular controls. Its getters return 0 or an empty value when
     * they fail.
     */
    private PhoneManager mPhoneManager;
    /**
     * SDK handle for keyed restrictions and control statuses. setRestriction, toggleRestriction,
     * changeStatus, getControlStatus and getHasRestriction are its only users.
     */
    private RestrictionsManager mRestrictionsManager;
    /**
     * User id captured once at construction and passed to every user-scoped SDK overload. It stays
     * 0 if UserUtils.myUserId throws, because the int field is never assigned in that case.
     */
    private int myUserId;

    /**
     * This app's policy receiver component, resolved at construction. Only setStatusBarDisabled
     * reads it; setDeviceAdmin and removeDeviceAdmin take their own parameter with the same name,
     * which shadows this field.
     */
    private ComponentName admin;
    /**
     * Platform policy manager used only to check device ownership and toggle the status bar in
     * setStatusBarDisabled.
     */
    private DevicePolicyManager dpm;

    /**
     * The holder's static field is set during class initialization. The JVM runs that once, on the
     * first getInstance call, so the instance is built lazily and concurrent first callers all
     * receive the same object.
     */
    private static class Holder {
        private static MiuiEnterpriseSdkUtil miuiEnterpriseSdkUtil = new MiuiEnterpriseSdkUtil();
    }

    /**
     * All lookups share one try block, in this order: user id, the four SDK managers, then dpm and
     * admin. An exception at any step leaves that field and every later one unset.
     * BaseApplicationLike's context must already exist when getInstance is first called.
     */
    private MiuiEnterpriseSdkUtil() {
        try {
            myUserId = UserUtils.myUserId();
            mApplicationManager = ApplicationManager.getInstance();
            mDeviceManager = DeviceManager.getInstance();
            mPhoneManager = PhoneManager.getInstance();
            mRestrictionsManager =RestrictionsManager.getInstance();
            dpm = CommonUtil.getDevicePolicyManager(BaseApplicationLike.getInstanceContext());
            admin = MyPolicyReceiver.getComponentName(BaseApplicationLike.getInstanceContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading Holder here triggers the one-time constructor run. Every later call returns that
     * same instance.
     */
    public static MiuiEnterpriseSdkUtil getInstance() {
        return Holder.miuiEnterpriseSdkUtil;
    }

    /**
     * 不支持
     *
     * @param networkName
     */
    @Override
    public void addNetworkBlackList(ArrayList<String> networkName) {
    }
    /**
     * 设置默认桌面为本应用
     *
     * @param componentName
     * @param takeOverHome
     **/
    @Override
    public void setDefaultLauncher(ComponentName componentName, boolean takeOverHome) {
        // Passes this app's own package name to setDefaultHome, so this app becomes the home
        // screen. setDefaultHome makes no SDK call on customized builds.
        setDefaultHome(BaseApplicationLike.getInstanceContext().getPackageName());
    }
    /**
     * 清除最近任务（仅定制版本）
     *
     * @param isClearEmbedApp
     */
    @Override
    public void clearRecentTask(boolean isClearEmbedApp) {
        // Delegates to clearAllTask, which only reaches the SDK on customized builds.
        clearAllTask();
    }
    /**
     * 是否可以收起网络和状态栏面板
     * 禁用该功能不能启动系统设置
     *
     * @param disable true 禁用该功能 false 恢复默认
     */
    @Override
    public void disableStatusBarExpand(boolean disable) {
        // Skipped on customized builds. setRestriction also drops this same key on those builds,
        // so the status-bar restriction is only ever written on non-customized builds.
        if(!isCustomization())
            setRestriction("disallow_status_bar",disable);
    }
    /**
     * 是否可以恢复出厂设置
     *
     * @param disable true 禁用该功能 false 恢复默认
     */
    @Override
    public void disableRestoreFactory(boolean disable) {
        // The factory-reset restriction key is written only on non-customized builds.
        if(!isCustomization())
            setRestriction("disallow_factoryreset",disable);
    }
    /**
     * 禁用该功能，安全模式失效
     *
     * @param disable true 禁用该功能 false 恢复默认
     */
    @Override
    public void disableSafeMode(boolean disable) {
        // Like the factory-reset case, the safe-mode key is only written when isCustomization is
        // false.
        if(!isCustomization())
            setRestriction("disallow_safe_mode",disable);
    }
    /**
     * 是否可以修改VPN设置
     *
     * @param disable true 禁用该功能 false 恢复默认
     */
    @Override
    public void disableVpn(boolean disable) {
        // Unlike the neighbouring setters, this one has no build check, so the VPN restriction is
        // written on both build kinds.
        setRestriction("disallow_vpn",disable);
    }
    /**
     * 设置GPS控制状态
     *
     * @param onOrOff
     * @param lockValue
     */
    @Override
    public void turnOnGps(boolean onOrOff, boolean lockValue) {
        // Writes control status 2 for the key gps_state through changeStatus, which adds myUserId.
        changeStatus("gps_state", 2);
    }
    /**
     * 设置修改时间功能是否开启
     *
     * @param disable true 禁用该功能 false 恢复默认
     */
    @Override
    public void disableModifyTime(boolean disable) {
        // No build check, so the time-setting restriction applies on both build kinds.
        setRestriction("disallow_timeset",disable);
    }
    /**
     * 禁用的后台程序（黑名单）
     *
     * @param packageNames 应用程序包名集合
     */
    @Override
    public void addDisableAppList(List<String> packageNames) {
        // Writes null before writing the new list. Null is the same value removeDisableAppList and
        // clearOutSettings use to clear the list, so each update runs the clear step first.
        setDisallowedRunningAppList(null);
        setDisallowedRunningAppList(packageNames);
    }
    /**
     * 禁用的后台程序（黑名单）
     *
     * @return
     */
    @Override
    public List<String> getDisableAppList() {
        // Returns an empty list when the SDK call fails, so a failure looks the same as having no
        // blacklist.
        return getDisallowedRunningAppList();
    }
    /**
     * 清空禁用的后台程序（黑名单）
     *
     * @param appList
     */
    @Override
    public void removeDisableAppList(List<String> appList) {
        // Clears the whole blacklist by writing null, whatever list is passed.
        setDisallowedRunningAppList(null);
    }

    /**
     * 安装应用程序
     *
     * @param path 应用程序路径
     * @param packageName
     */
    @Override
    public void installPackage(String path, String packageName, int installFlag) {
        // installFlag is not used.
        installPackage(path, packageName);
    }

    /**
     * 卸载应用程序
     *
     * @param packageName 应用程序包名
     * @param deleteFlag
     */
    @Override
    public void removePackage(String packageName, int deleteFlag) {
        // deleteFlag is accepted, but deletePackage does not forward it to the SDK.
        deletePackage(packageName, deleteFlag);
    }
    /**
     * 关闭指定应用程序（仅定制版本）
     *
     * @param packageNames 应用程序包名
     */
    @Override
    public void killApp(List<String> packageNames) {
        // Forwards to killProcess, which returns without action on non-customized builds.
        killProcess(packageNames);
    }
    /**
     * 设置通电话权限
     *
     * @param status 通电话模式
     */
    @Override
    public void setCallPhonePolicy(int status) {
        // setCallContactRestriction turns status 2 into 1 on non-customized builds. For example,
        // passing 2 there sends 1, while a customized build receives 2 with myUserId.
        setCallContactRestriction(status);
    }
    /**
     * 添加通电话白名单
     *
     * @param phoneNumberWhiteList 电话号码白名单
     */
    @Override
    public void addCallPhoneWhiteList(List<String> phoneNumberWhiteList) {
        // setCallWhiteList picks the SDK overload without or with the user id according to the
        // build kind.
        setCallWhiteList(phoneNumberWhiteList);
    }
    /**
     * 获取通电话白名单
     */
    @Override
    public List<String> getCallPhoneWhiteList() {
        // Empty list on failure.
        return getCallWhiteList();
    }
    /**
     * 移除管控设置
     */
    @Override
    public void clearSetting() {
        // Runs the full teardown sequence of clearOutSettings.
        clearOutSettings();
    }
    /**
     * 清除指定应用程序的数据
     *
     * @param packageName 应用程序包名
     */
    @Override
    public void clearAppData(String packageName) {
        try {
            // Uses the user-scoped overload with no build check. This differs from
            // clearApplicationUserData, which also clears the cache but acts only on
            // non-customized builds.
            mApplicationManager.clearApplicationUserData(packageName, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 恢复出厂设置
     */
    @Override
    public void clearDeviceData() {
        try {
            // Passes false as formatSdCard, so this matches recoveryFactory(false).
            mDeviceManager.recoveryFactory(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置铃声模式（仅定制版本）
     *
     * @param mode  0:正常模式,1:震动模式,2:静音模式(不包括发送短信时),3:静音模式(包括发送短信时)
     */
    public void setRingerMode(int mode) {
        try {
            // Only customized builds reach the SDK; on other builds the mode is dropped without
            // any error.
            if (isCustomization()) {
                mDeviceManager.setRingerMode(mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备重启
     */
    @Override
    public void reboot() {
        // Delegates to deviceReboot, whose failures are only printed.
        deviceReboot();
    }

    /**
     * 设备关机
     */
    @Override
    public void shutdown() {
        // Delegates to deviceShutDown.
        deviceShutDown();
    }
    /**
     * 不支持
     * 禁用/启用蓝牙功能
     *
     * @param disable 禁用该功能 true 禁用该功能 false 解锁该功能
     */
    @Override
    public void setBluetoothDisabled(boolean disable) {
    }
    /**
     * 设置短信权限 禁用/启用
     *
     * @param disable true 禁用该功能 false 解锁该功能
     */
    @Override
    public void setSMSDisabled(boolean disable) {
        try {
            // Customized builds return before any SDK call, so SMS control only changes on
            // non-customized builds.
            if (isCustomization()) {
                return;
            }
            if (disable) {
                // Shift binds tighter than OR, so the argument is 1 | 2, which equals 3: the two
                // lowest bits are set.
                mPhoneManager.controlSMS(1 | 1 << 1);
            } else {
                // Status 0 is the value sent to lift the SMS block.
                mPhoneManager.controlSMS(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置短信权限
     *
     * @param status 短信控制状态
     */
    public void controlSMS(int status, int userId) {
        // Forwards status unchanged with no build check, unlike setSMSDisabled.
        try {
            mPhoneManager.controlSMS(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取短信启用状态
     *
     * @return 短信控制状态
     */
    public int getSMSStatus(int userId) {
        // Returns 0 on failure, so callers cannot tell a failed read from a real status of 0.
        try {
            return mPhoneManager.getSMSStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback reached only when the SDK call throws.
        return 0;
    }
    /**
     * 设置短信黑名单
     *
     * @param blackList 电话号码黑名单
     */
    public void setSMSBlackList(List<String> blackList) {
        try {
            // Passes the list straight to the SDK; the empty-or-null behaviour is the SDK's.
            mPhoneManager.setSMSBlackList(blackList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置短信白名单
     *
     * @param whiteList 电话号码白名单
     */
    public void setSMSWhiteList(List<String> whiteList) {
        try {
            // Passes the list straight to the SDK with no build check or user id.
            mPhoneManager.setSMSWhiteList(whiteList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置短信联系人限制
     *
     * @param status 限制模式
     */
    public void setSMSContactRestriction(int status) {
        try {
            // Status passes through without the 2-to-1 mapping that setCallContactRestriction
            // applies for calls.
            mPhoneManager.setSMSContactRestriction(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取短信联系人限制
     *
     * @return 限制模式
     */
    public int getSMSContactRestriction() {
        try {
            // 0 on failure, so a failure looks the same as mode 0.
            return mPhoneManager.getSMSContactRestriction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 设置通话权限
     *
     * @param status 通话控制状态
     */
    public void controlPhoneCall(int status, int userId) {
        try {
            // Status is forwarded unchanged with no build check.
            mPhoneManager.controlPhoneCall(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取通话权限状态
     *
     * @return 通话控制状态
     */
    public int getPhoneCallStatus(int userId) {
        try {
            // 0 on failure.
            return mPhoneManager.getPhoneCallStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 设置电话黑名单
     *
     * @param blackList 电话号码黑名单
     */
    public void setCallBlackList(List<String> blackList) {
        try {
            // Uses the overload without a user id on every build.
            mPhoneManager.setCallBlackList(blackList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 禁用/启用状态栏（需为设备拥有者）
     *
     * @param disabled 禁用/可用
     */
    public void setStatusBarDisabled(boolean disabled) {
        try {
            // DevicePolicyManager.setStatusBarDisabled is reserved for a device owner, so the call
            // is made only when the package com.student.safeDesktop.client owns the device.
            // Otherwise nothing happens.
            if (dpm.isDeviceOwnerApp("com.student.safeDesktop.client")) {
                dpm.setStatusBarDisabled(admin,disabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置电话白名单
     *
     * @param whiteList 电话号码白名单
     */
    public void setCallWhiteList(List<String> whiteList) {
        try {
            // Non-customized builds use the overload without a user id; customized builds pass
            // myUserId.
            if (!isCustomization()) {
                mPhoneManager.setCallWhiteList(whiteList);
            } else {
                mPhoneManager.setCallWhiteList(whiteList, myUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 是否定制版本
     *
     * @return true 定制版本 false 非定制版本（普通版本）
     */
    public boolean isCustomization() {
        //判断是否为企业版
        if (Build.VERSION.INCREMENTAL.contains(".EP.")) {
            // Reached when the incremental build string contains the segment ".EP.". The check is
            // recomputed on every call rather than cached.
            return true;
        } else {
            return false;
        }
    }
    /**
     * 获取MIUI版本
     *
     * @return int
     */
    public int getMIUIVersion() {
        try {
            // Splits the incremental string on literal dots (the regex escapes the dot), keeps the
            // first segment, strips every V and v, and parses what remains. For example, a first
            // segment of a letter v followed by digits gives those digits as an int.
            return Integer.parseInt(Build.VERSION.INCREMENTAL.split("\\.")[0].replaceAll("V", "").replaceAll("v", ""));
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, or an empty or non-numeric first segment, falls back to 10.
            return 10;
        }
    }



    /**
     * 设置默认桌面
     *
     * @param packageName 桌面包名
     */
    public void setDefaultHome(String packageName) {
        // Logged before the build check, so the message appears even when no SDK call follows.
        LogUtils.i("setDefaultHome","设置默认桌面");
        try {
            if(!isCustomization()) {
                // Only non-customized builds change the default home.
                mDeviceManager.setDefaultHome(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置电话权限
     * 非定制版本中 2 按 1 处理
     *
     * @param status 可以传入状态 0，1，2
     */
    public void setCallContactRestriction(int status) {
        try {
            if(!isCustomization()){
                // Non-customized builds receive at most 1 for an input of 2. For example, 2
                // becomes 1 while 0 and 1 pass through unchanged.
                mPhoneManager.setCallContactRestriction(status == 2 ? 1 : status);
            }else{
                // Customized builds get the raw status, including 2, together with myUserId.
                mPhoneManager.setCallContactRestriction(status, myUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所设置电话权限
     *
     * @return 所设置电话权限
     */
    public int getCallContactRestriction() {
        try {
            // Reads without a user id on every build, even though the customized setter writes per
            // user.
            return mPhoneManager.getCallContactRestriction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取电话号码白名单
     *
     * @return 电话号码白名单
     */
    public List<String> getCallWhiteList() {
        try {
            return mPhoneManager.getCallWhiteList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new empty list is created on each failure, so callers can modify what they receive.
        return new ArrayList<>();
    }

    /**
     * 获取电话号码黑名单
     *
     * @return 电话号码黑名单
     */
    public List<String> getCallBlackList() {
        try {
            return mPhoneManager.getCallBlackList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 设置数据网络权限
     *
     * @param status 数据网络控制状态
     */
    public void controlCellular(int status) {
        try {
            // Status is forwarded unchanged with no build check or user id.
            mPhoneManager.controlCellular(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据网络权限
     *
     * @return 数据网络控制状态
     */
    public int getCellularStatus(int userId) {
        try {
            // Returns 0 on failure.
            return mPhoneManager.getCellularStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取IMEI
     *
     * @param slotId 卡槽
     */
    public String getIMEI(int slotId) {
        try {
            // Returns an empty string on failure or when the manager is null.
            return mPhoneManager.getIMEI(slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置通话自动录音
     *
     */
    public void setPhoneCallAutoRecord(boolean enabled) {
        try {
            // Forwarded unchanged with no build check.
            mPhoneManager.setPhoneCallAutoRecord(enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否开启通话自动录音
     *
     */
    public boolean isAutoRecordPhoneCall() {
        try {
            // false on failure, which reads the same as auto-record being off.
            return mPhoneManager.isAutoRecordPhoneCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 挂断电话
     *
     */
    public void endCall() {
        try {
            // Any exception is printed and not rethrown, so the caller cannot tell whether the
            // call ended.
            mPhoneManager.endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 安装应用
     *
     * @param pkgUri 安装包路径
     * @param observer 安装完成后触发的PendingIntent
     */
    public void installPackageWithPendingIntent(String pkgUri, PendingIntent observer) {
        try {
            if(!isCustomization()) {
                // Non-customized builds use the overload without a user id.
                mApplicationManager.installPackageWithPendingIntent(pkgUri, observer);
            }else {
                // Customized builds insert myUserId between the path and the observer.
                mApplicationManager.installPackageWithPendingIntent(pkgUri, myUserId, observer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 安装应用
     *
     * @param pkgUri   安装包路径
     * @param filePath 文件路径（可选）
     */
    public void installPackage(String pkgUri, final String filePath) {
        try {
            if(!isCustomization()) {
                // On non-customized builds an explicit intent to the Launcher activity serves as
                // the install-completion callback.
                Intent intent = new Intent(BaseApplicationLike.getInstanceContext(), Launcher.class);
                // Request code 0 with FLAG_ONE_SHOT creates a PendingIntent that can be sent only
                // once.
                PendingIntent observer = PendingIntent.getActivity(BaseApplicationLike.getInstanceContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                // filePath is not used on this branch; only pkgUri and the one-shot intent reach
                // the SDK.
                mApplicationManager.installPackageWithPendingIntent(pkgUri, observer);
            }else {
                // Customized builds pass filePath and myUserId, with no completion callback.
                mApplicationManager.installPackage(pkgUri, filePath,myUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 忽略应用程序列表
     */
    public void setIgnoreApplicationList() {
        try {
            List<String> ignoreList = new ArrayList<>();
            ignoreList.add("com.student.safeDesktop.client");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 安装应用
     *
     * @param pkgUri           安装包路径
     * @param filePath         文件路径（可选）
     * @param isAllowedCurrent
     * @param observer  安装结果回调
     */
    public void installPackage(String pkgUri, String filePath, boolean isAllowedCurrent, ApplicationManager.ApplicationInstallObserver observer) {
        try {
            // Always uses the user-scoped overload; install results come back through observer.
            mApplicationManager.installPackage(pkgUri, filePath, isAllowedCurrent, observer, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除一个应用
     *
     * @param pkgName 包名
     */
    public void deletePackage(String pkgName, int flag) {
        try {
            // Removes the package for myUserId only.
            mApplicationManager.deletePackage(pkgName, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除一个应用
     *
     * @param pkgName         包名
     * @param isAllowedOnce
     * @param observer 卸载结果回调
     */
    public void deletePackage(String pkgName, boolean isAllowedOnce, ApplicationManager.ApplicationDeleteObserver observer) {
        try {
            // Delete results are reported through observer.
            mApplicationManager.deletePackage(pkgName, isAllowedOnce, observer, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 指定应用权限
     *
     * @param pkgName      包名
     * @param malicesLevel 控制权限
     */
    public void setApplicationSettings(String pkgName, int malicesLevel) {
        try {
            // Forwards the level with myUserId; the meaning of each level is defined by the SDK.
            mApplicationManager.setApplicationSettings(pkgName, malicesLevel, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取应用权限
     *
     * @param pkgName 包名
     * @return malicesLevel 控制权限
     */
    public int getApplicationSettings(String pkgName) {
        try {
            // Returns 0 on failure.
            return mApplicationManager.getApplicationSettings(pkgName, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 添加/设置应用黑名单
     *
     * @param pkgNames 黑名单包名的List
     */
    public void setApplicationBlackList(List<String> pkgNames) {
        try {
            // Replaces the blacklist for myUserId; what an empty or null list does is up to the
            // SDK.
            mApplicationManager.setApplicationBlackList(pkgNames, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取应用程序黑名单
     *
     * @return 黑名单包名的List
     */
    public List<String> getApplicationBlackList() {
        try {
            // Empty list on failure.
            return mApplicationManager.getApplicationBlackList(myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 登录成功后初始化管控设置（仅非定制版本）
     */
    @Override
    public void loginSuccess() {
        // The whole sequence runs only on non-customized builds. The order puts admin first, then
        // launcher, then restrictions.
        if(!isCustomization()) {
            ComponentName componentName = MyPolicyReceiver.getComponentName(BaseApplicationLike.getInstanceContext());
            // The boolean result is ignored, so the later steps still run if becoming admin fails.
            setDeviceAdmin(componentName);//启用设备管理员
            // Goes through setDefaultLauncher, which sets this app's own package as home.
            setDefaultLauncher(componentName, true);
            disableSafeMode(true);      //禁用安全模式
            setIgnoreApplicationList();
            disableRestoreFactory(true); //禁用恢复出厂设置
            // disableHardRestoreFactory and disableMultiUserMode have empty bodies in this class,
            // so these two calls change nothing here.
            disableHardRestoreFactory(true);//禁用恢复出厂设置(高级)
            disableMultiUserMode(true);//禁止切换多用户模式
        }
    }
    /***
     * 用于app退出时的清理工作
     */
    public void clearOutSettings(){
        try {
            // Each helper catches its own exceptions, so one failing step does not stop the
            // remaining ones. Status 0 is sent unchanged on either build.
            setCallContactRestriction(0);          //关闭通话权限
            // Null clears the disallowed-running list for myUserId.
            setDisallowedRunningAppList(null);              //清空黑名单
            disableRestoreFactory(false);                   //关闭恢复出厂功能
            disableHardRestoreFactory(false);               //关闭恢复出厂功能
            // disableUsbDebug has an empty body here.
            disableUsbDebug(false);                         //关闭禁用usb调试功能
            disableSafeMode(false);                         //关闭禁用安全模式
            disableModifyTime(false);                       //关闭禁用修改时间功能
            // On customized builds this call writes nothing, because of the guards in both this
            // method and setRestriction.
            disableStatusBarExpand(false);                  //关闭禁用状态栏
            disableMultiUserMode(false);                    //启用多用户模式
            // Has an effect only when the client package is device owner, through
            // DevicePolicyManager.
            setStatusBarDisabled(false);                    //关闭禁用状态栏
            if(!isCustomization()) {
                // Restores the package com.miui.home as home. The outer check repeats the guard
                // already inside setDefaultHome.
                setDefaultHome("com.miui.home");    //恢复默认桌面
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置设备管理员
     * 定制版本中设置为设备拥有者
     * @param admin  组件名
     * @return
     */
    @Override
    public boolean setDeviceAdmin(ComponentName admin) {
        try {
            if(!isCustomization()){
                // Applies settings level 29 to the client package before requesting admin, on
                // non-customized builds only.
                setApplicationSettings("com.student.safeDesktop.client",29); //设置app权限
                // Returns the SDK's result for activating the given component as device admin.
                return mApplicationManager.setDeviceAdmin(admin, myUserId);
            }else{
                // Customized builds ask for device ownership instead of admin.
                return mApplicationManager.setDeviceOwner(admin, myUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // false is returned only when an exception occurred.
        return false;
    }

    /**
     * 移除设备管理员
     */
    @Override
    public void removeDeviceAdmin(ComponentName admin) {
        try {
            // Uses the parameter, not the field with the same name.
            mApplicationManager.removeDeviceAdmin(admin, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本应用是否设备拥有者
     */
    @Override
    public boolean isDeviceOwner() {
        // Checks the hard-coded client package name, not the package returned by the context.
        return isDeviceOwner("com.student.safeDesktop.client");
    }

    /**
     * 是否设备拥有者
     *
     * @param pkg 设备管理包名
     * @return boolean 是
     */
    public boolean isDeviceOwner(String pkg) {
        try {
            // false on failure, so an error looks the same as not being owner.
            return mApplicationManager.isDeviceOwner(pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置设备拥有者
     *
     * @param admin 组件名
     * @return boolean 是
     */
    public boolean setDeviceOwner(ComponentName admin) {
        try {
            // false on failure.
            return mApplicationManager.setDeviceOwner(admin, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 移除设备拥有者
     *
     * @param pkg 设备管理包名
     * @return
     */
    public boolean removeDeviceOwner(String pkg) {
        try {
            // false on failure.
            return mApplicationManager.removeDeviceOwner(pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开启/关闭辅助服务
     * @param componentName 无障碍Service组件名
     * @param enable true 开启 false 关闭
     */
    public void enableAccessibilityService(ComponentName componentName, boolean enable) {
        try {
            if(!isCustomization()) {
                // Only non-customized builds change the accessibility service.
                mApplicationManager.enableAccessibilityService(componentName, enable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置应用程序白名单
     * @param pkgNames 应用程序包名(白名单)
     */
    public void setApplicationWhiteList(List<String> pkgNames) {
        try {
            // Replaces the whitelist for myUserId.
            mApplicationManager.setApplicationWhiteList(pkgNames, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取应用程序白名单
     * @return 白名单对象中的包名list
     */
    public List<String> getApplicationWhiteList() {
        try {
            // Empty list on failure.
            return mApplicationManager.getApplicationWhiteList(myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    public List<String> getPermissionWhiteList() {
        return new ArrayList<>();
    }
    public void addPermissionWhiteList(List<String> pkgNames) {
    }
    /**
     * 设置禁用启动项（黑名单）
     * @param pkgNames
     */
    public void setDisallowedRunningAppList(List<String> pkgNames) {
        try {
            // Null is the value the other methods in this class pass to clear the list.
            mApplicationManager.setDisallowedRunningAppList(pkgNames, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取禁用启动项（黑名单）
     * @return
     */
    public List<String> getDisallowedRunningAppList() {
        try {
            // Empty list on failure; addDisableAppList's getter counterpart reads through here.
            return mApplicationManager.getDisallowedRunningAppList(myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 清除所有任务（仅定制版本）
     */
    public void clearAllTask() {
        try {
            if(isCustomization()) {
                // Only customized builds clear tasks.
                mApplicationManager.clearAllTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 清除应用数据和缓存（仅非定制版本）
     */
    public void clearApplicationUserData(String pkgName) {
        try {
            if(!isCustomization()) {
                // Data is cleared before the cache, both without a user id. If the first call
                // throws, the cache is not cleared.
                mApplicationManager.clearApplicationUserData(pkgName);
                mApplicationManager.clearApplicationCache(pkgName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /****
     * 允许获取应用使用情况
     * @param pkgName
     */
    public void allowGetUsageStats(String pkgName){
        try {
            if(isCustomization()) {
                // Only customized builds grant usage-stats access, and the grant is scoped to
                // myUserId.
                mApplicationManager.allowGetUsageStats(pkgName,myUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止运行程序（仅定制版本）
     *
     * @param pkgList
     */
    public void killProcess(List<String> pkgList) {
        try {
            if(!isCustomization()) {
                // Non-customized builds return before iterating.
                return;
            }
            // A null list throws inside the try block. An exception on one package stops the loop,
            // so later packages are not killed.
            for (String packageName : pkgList) {
                mApplicationManager.killProcess(packageName, myUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取企业SDK接口版本
     *
     * @return 接口版本
     */
    public String getAPIVersion(){
        try {
            // Empty string on failure.
            return mDeviceManager.getAPIVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否Root
     *
     * @return 是否Root boolean
     */
    public boolean isDeviceRoot(){
        try {
            // false on failure, which reads the same as not rooted.
            return mDeviceManager.isDeviceRoot();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 设备关机
     */
    public void  deviceShutDown(){
        try {
            // Failures are only printed.
            mDeviceManager.deviceShutDown();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设备重启
     */
    public void deviceReboot() {
        try {
            // Failures are only printed.
            mDeviceManager.deviceReboot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置浏览器限制
     *
     * @param mode  限制模式
     */
    public void setBrowserRestriction(int mode) {
        try {
            // Mode is forwarded with myUserId and no build check.
            mDeviceManager.setBrowserRestriction(mode, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置浏览器Url白名单
     *
     * @param list Url白名单对象列表
     */
    public void setUrlWhiteList(List<String> list) {
        try {
            // Replaces the URL whitelist for myUserId.
            mDeviceManager.setUrlWhiteList(list, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置浏览器Url黑名单
     *
     * @param list Url黑名单对象列表
     */
    public void setUrlBlackList(List<String> list) {
        try {
            // Replaces the URL blacklist for myUserId.
            mDeviceManager.setUrlBlackList(list, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取浏览器Url白名单
     *
     * @return Url白名单对象列表
     */
    public List<String> getUrlWhiteList() {
        try {
            // Empty list on failure.
            return mDeviceManager.getUrlWhiteList(myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取浏览器Url黑名单
     *
     * @param flag
     * @return Url黑名单对象列表
     */
    public List<String> getUrlBlackList(int flag) {
        try {
            // Reads for myUserId; flag is not part of the SDK call.
            return mDeviceManager.getUrlBlackList(myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    /**
     * 恢复出厂设置
     *
     * @param formatSdCard
     */
    public void recoveryFactory(boolean formatSdCard) {
        try {
            // formatSdCard is forwarded as given.
            mDeviceManager.recoveryFactory(formatSdCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Wifi连接限制
     * @param mode 0 表示系统默认,1 表示不许连接,2 表示仅数据（Settings中不能改变连接状态）
     */
    public void setWifiConnRestriction(int mode) {
        try {
            // The mode values documented above are passed through unchanged, together with
            // myUserId.
            mDeviceManager.setWifiConnRestriction(mode, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置安全可用的Wifi热点SSID白名单
     * @param list
     */
    public void setWifiApSsidWhiteList(List<String> list) {
        try {
            // SSID whitelist for myUserId.
            mDeviceManager.setWifiApSsidWhiteList(list, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置安全可用的Wifi热点BSSID白名单
     *
     * @param bssids
     */
    public void setWifiApBssidWhiteList(List<String> bssids) {
        try {
            // BSSID whitelist for myUserId.
            mDeviceManager.setWifiApBssidWhiteList(bssids, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置禁用的Wifi热点SSID黑名单
     *
     * @param ssids 禁用的Wifi热点SSID黑名单
     */
    public void setWifiApSsidBlackList(List<String> ssids) {
        try {
            // SSID blacklist for myUserId.
            mDeviceManager.setWifiApSsidBlackList(ssids, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置禁用的Wifi热点BSSID黑名单
     * @param bssids  禁用的Wifi热点BSSID黑名单
     */
    public void setWifiApBssidBlackList(List<String> bssids) {
        try {
            // BSSID blacklist for myUserId.
            mDeviceManager.setWifiApBssidBlackList(bssids, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取安全可用的Wifi热点SSID白名单
     * @return SSID白名单
     */
    public List<String> getWifiApSsidWhiteList() {
        try {
            // Empty list on failure.
            return mDeviceManager.getWifiApSsidWhiteList(myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取禁用的Wifi热点SSID黑名单
     *
     * @return SSID黑名单
     */
    public List<String> getWifiApSsidBlackList() {
        try {
            // Empty list on failure.
            return mDeviceManager.getWifiApSsidBlackList(myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * 获取禁用的Wifi热点BSSID黑名单
     *
     * @return BSSID黑名单
     */
    public List<String> getWifiApBssidBlackList() {
        try {
            // Empty list on failure.
            return mDeviceManager.getWifiApBssidBlackList(myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    @Override
    public void addKeepAliveApp( List<String> pkgNames) {

    }

    @Override
    public void removeKeepAliveApp(List<String> pkgNames) {

    }

    @Override
    public List<String> getKeepAliveApp() {

        return null;
    }

    /**
     * 锁屏界面背景图片设置
     *
     * @param bitmap
     *      The bitmap to set.
     */
    public void setLockWallPaper(Bitmap bitmap) {
        try {
            // Not scoped to a user id, and no build check is made.
            mDeviceManager.setLockWallPaper(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置控制状态
     *
     * @param key     控制种类
     * @param status   控制状态
     */
    public void changeStatus(String key, int status) {
        try {
            // Writes the status for key, scoped to myUserId. turnOnGps uses this path with the key
            // gps_state.
            mRestrictionsManager.setControlStatus(key, status, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取控制状态
     *
     * @param key      种类
     * @return 控制状态
     */
    public int getControlStatus(String key) {
        try {
            // Returns 0 on failure.
            return mRestrictionsManager.getControlStatus(key, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 获取GPS状态
     *
     * @return 状态
     */
    @Override
    public int getGpsState() {
        return 1;
    }

    /**
     * 设置限制项
     * 定制版本中不设置状态栏限制
     *
     * @param key   指定的key
     * @param restricted   true 为禁止  false 为允许
     */
    public void setRestriction(String key, boolean restricted ) {
        try {
            // Logged before the guard, so a status-bar write that is skipped still leaves a log
            // line.
            LogUtils.e("MiuiEnterpriseSdkUtil","key:" + key +"\n" + "state:"+ restricted);
            // On customized builds the key disallow_status_bar is dropped. All other keys pass on
            // both build kinds.
            if(isCustomization() && "disallow_status_bar".equals(key)){
                return;
            }
            // The restriction applies to myUserId only.
            mRestrictionsManager.setRestriction(key, restricted, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置限制项
     *
     * @param key
     * @param restricted
     */
    public void toggleRestriction(String key, boolean restricted) {
        try {
            // Same SDK write as setRestriction but without logging or the status-bar guard, so it
            // also applies disallow_status_bar on customized builds.
            mRestrictionsManager.setRestriction(key, restricted, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否设置了指定限制项
     *
     * @param key
     * @return
     */
    public boolean getHasRestriction(String key) {
        try {
            // false on failure, which reads the same as the restriction being absent.
            return mRestrictionsManager.hasRestriction(key, myUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void removeCallPhoneWhiteList(List<String> phoneNumberWhiteList) {

    }

    /**
     * 不支持
     * 禁用Home键
     *
     * @param isDisable
     */
    @Override
    public void disableHomeButton(boolean isDisable) {
    }

    /**
     * 不支持
     * 禁用菜单键
     *
     * @param isDisable
     */
    @Override
    public void disableMenuButton(boolean isDisable) {
    }

    /**
     * 不支持
     * 禁用返回键
     *
     * @param isDisable
     */
    @Override
    public void disableBackButton(boolean isDisable) {
    }

    /**
     * 不支持
     * 禁用wifi连接
     *
     * @param isDisable true 禁用 false  启用
     */
    @Override
    public void disableWifi(boolean isDisable) {
    }
    public boolean isMiui10Version() {
        return false;
    }

    /**
     * 不支持
     * 禁用位置的功能
     *
     * @param isDisable true 禁用 false  启用
     */
    @Override
    public void disableLocation(boolean isDisable) {
    }

    /**
     * 不支持
     * 添加禁止卸载的应用列表
     *
     * @param packageNames 包名列表
     */
    @Override
    public void addDisUninstallPackages(List<String> packageNames) {

    }

    /**
     * 不支持
     * 清除之前设置的网络名单
     */
    @Override
    public boolean clearNetworkList() {
        return false;
    }

    /**
     * 不支持
     * 禁用usb调试模式
     *
     * @param isDisable true 禁用 false 解禁
     */
    @Override
    public void disableUsbDebug(boolean isDisable) {
    }

    /**
     * 不支持
     * 禁用usb传输
     *
     * @param isDisable true 禁用 false 解禁
     */
    @Override
    public void disableUsbTransfer(boolean isDisable) {
    }

    /**
     * 不支持
     * 禁用系统更新
     *
     * @param isDisable true 禁用 false 解禁
     */
    @Override
    public void disableSystemUpdate(boolean isDisable) {

    }

    /**
     * 不支持
     * 禁用任务按键
     *
     * @param isDisable true 禁用 false 解禁
     */
    @Override
    public void disableTaskButton(boolean isDisable) {

    }

    /**
     * 不支持
     * 禁用多用户模式
     *
     * @param isDisable true 禁用 false 解禁
     */
    @Override
    public void disableMultiUserMode(boolean isDisable) {
    }

    /**
     * 不支持
     * 启用/关闭 设置中的白名单功能
     *
     * @param enable true 启用 false 关闭
     */
    public void enableApplicationWhiteList(boolean enable) {

    }

    /**
     * 不支持
     * 检测设置中的白名单是否启用
     *
     * @return true 启用 false 关闭
     */
    public boolean isApplicationWhiteListEnabled() {
        return false;
    }

    /**
     * 不支持
     * 禁用恢复出厂设置功能（高级）
     *
     * @param disable true 禁用 false 解禁
     */
    @Override
    public void disableHardRestoreFactory(boolean disable) {

    }
    /**
     * 不支持
     * 设置设置菜单
     * @param menuItems 菜单项
     */
    @Override
    public void setSettingsMenu(List<String> menuItems) {

    }
}

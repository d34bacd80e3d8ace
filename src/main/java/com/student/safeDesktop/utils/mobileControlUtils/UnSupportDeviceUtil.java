/*
 * Applies Android device-owner policies through DevicePolicyManager to satisfy
 * MobileControlDelegate. A lazily created singleton holds the policy manager and the admin
 * component, both taken from the application context. Each method that calls a policy setter first
 * checks that a fixed package is device owner, and does nothing otherwise. Many interface methods
 * are empty or return fixed values. The list of suspended packages is kept in Hawk as JSON under
 * one key: addDisableAppList writes it, while getDisableAppList and clearSetting read it.
 * loginSuccess adds a set of user restrictions that clearSetting lifts again.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.UserManager;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UnSupportDeviceUtil implements MobileControlDelegate {

    /**
     * Both are resolved once in the constructor, and every policy call passes admin as the acting
     * admin component.
     */
    private DevicePolicyManager dpm;
    private ComponentName admin;

    /**
     * Private so that only Holder can create the single instance.
     */
    private UnSupportDeviceUtil() {
        dpm = CommonUtil.getDevicePolicyManager(BaseApplicationLike.getInstanceContext());
        admin = MyPolicyReceiver.getComponentName(BaseApplicationLike.getInstanceContext());
    }

    public static UnSupportDeviceUtil getInstance(){
        return  Holder.unSupportDeviceUtil;
    }

    /**
     * The JVM initializes this nested class on the first getInstance call, so the instance is
     * built once and lazily, with thread safety from class initialization.
     */
    private static class Holder{
        private static UnSupportDeviceUtil unSupportDeviceUtil = new UnSupportDeviceUtil();
    }

    @Override
    public void addCallPhoneWhiteList(List<String> phoneWhiteList) {

    }

    @Override
    public void addDisableAppList(List<String> packages) {
        // Package suspension needs API 24 (N). The stored list is replaced by the incoming one as
        // a whole; an empty list deletes the key, so getDisableAppList then falls back to its
        // empty default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isDeviceOwner()) {
            if (packages.size() > 0) {
                // For example, the list [a, b] is stored as the JSON text ["a","b"].
                String packageList = new Gson().toJson(packages);
                Hawk.put("PackageSuspendedList", packageList);
            }else{
                Hawk.delete("PackageSuspendedList");
            }
            // toSuspend gathers only packages that are not yet suspended. Each pass resubmits
            // everything gathered so far. For example, with [a, b] and neither suspended, the
            // calls go out with [a] and then [a, b].
            List<String> toSuspend = new ArrayList<>();
            for (String pkg : packages) {
                try {
                    if(! dpm.isPackageSuspended(admin, pkg)){
                        toSuspend.add(pkg);
                    }
                    if(toSuspend.size() > 0){
                        String[] suspendedPkgs = toSuspend.toArray(new String[toSuspend.size()]);
                        dpm.setPackagesSuspended(admin, suspendedPkgs, true);
                    }
                } catch (Exception e) {
                    // A failure is logged and the loop goes on with the next package, keeping
                    // whatever was gathered before.
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void addDisUninstallPackages(List<String> packages) {
        // Blocking uninstall needs device owner rights, like the other policy calls here.
        if (isDeviceOwner()) {
            for (String pkg : packages) {
                try {
                    // Each package has its own try, so one failing package does not stop the rest
                    // from being blocked.
                    dpm.setUninstallBlocked(admin, pkg, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void addKeepAliveApp(List<String> keepAliveApp) {

    }

    @Override
    public void addNetworkBlackList(ArrayList<String> networkList) {

    }

    @Override
    public void clearAppData(String packageName) {

    }

    @Override
    public boolean clearNetworkList() {
        return false;
    }

    @Override
    public void clearRecentTask(boolean clear) {

    }

    @Override
    public void disableBackButton(boolean disable) {

    }

    @Override
    public void disableHardRestoreFactory(boolean disable) {

    }

    @Override
    public void disableHomeButton(boolean disable) {

    }

    @Override
    public void disableLocation(boolean disable) {

    }

    @Override
    public void disableMenuButton(boolean disable) {

    }

    @Override
    public void disableModifyTime(boolean disable) {

    }

    @Override
    public void disableMultiUserMode(boolean disable) {

    }

    @Override
    public void disableRestoreFactory(boolean disable) {

    }

    @Override
    public void disableSafeMode(boolean disable) {

    }

    @Override
    public void disableStatusBarExpand(boolean disable) {
        // This asks the same question as isDeviceOwner directly; status bar disabling takes effect
        // only for a device owner.
        if (dpm.isDeviceOwnerApp("com.student.safeDesktop.client")) {
            dpm.setStatusBarDisabled(admin, disable);
        }
    }

    @Override
    public void disableSystemUpdate(boolean disable) {

    }

    @Override
    public void disableTaskButton(boolean disable) {

    }

    @Override
    public void disableUsbDebug(boolean disable) {

    }

    @Override
    public void disableUsbTransfer(boolean disable) {
        if (isDeviceOwner()) {
            // true adds the USB file transfer restriction and false clears it, so the call is its
            // own undo.
            if (disable) {
                dpm.addUserRestriction(admin, UserManager.DISALLOW_USB_FILE_TRANSFER);
            } else {
                dpm.clearUserRestriction(admin, UserManager.DISALLOW_USB_FILE_TRANSFER);
            }
        }

    }

    @Override
    public void disableVpn(boolean disable) {

    }

    @Override
    public void disableWifi(boolean disable) {

    }

    @Override
    public List<String> getCallPhoneWhiteList() {
        // Returns null rather than an empty list, so callers must check for it.
        return null;
    }

    /**
     * When the key is absent, the "[]" default parses to an empty list rather than null.
     */
    @Override
    public List<String> getDisableAppList() {
        // The list addDisableAppList stored, so a caller can lift the packages it no longer blocks.
        return new Gson().fromJson(Hawk.get("PackageSuspendedList", "[]"), new TypeToken<List<String>>(){}.getType());
    }

    @Override
    public int getGpsState() {
        // Always reports 0.
        return 0;
    }

    @Override
    public List<String> getKeepAliveApp() {
        return null;
    }

    @Override
    public void installPackage(String sPath, String packageName, int installFlag) {
        try {
            File file = new File(sPath);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags overwrites all earlier flags, so it must run before the addFlags call
                // below that adds NEW_TASK, or that flag would be lost.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                uri = FileProvider.getUriForFile(BaseApplicationLike.getInstanceContext(), "com.student.safeDesktop.client.fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Started from the application context, which needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplicationLike.getInstanceContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as a missing file or no activity to handle the intent, is logged
            // and not passed on.
            e.printStackTrace();
            Log.e("UpdateFile", "下载完成" + e.getMessage());
        }
    }

    @Override
    public void killApp(List<String> packageList) {

    }

    @Override
    public boolean isDeviceOwner() {
        // Compares the device owner against a fixed package name, not against the admin component.
        return dpm.isDeviceOwnerApp("com.student.safeDesktop.client");
    }

    @Override
    public void removeCallPhoneWhiteList(List<String> phoneWhiteList) {

    }

    @Override
    public void removeDeviceAdmin(ComponentName deviceAdmin) {

    }

    @Override
    public void removeDisableAppList(List<String> packages) {
        // Unhides each package and lifts its suspension, and leaves the list stored under
        // PackageSuspendedList as it is, so clearSetting would still lift those packages later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isDeviceOwner()) {
            List<String > toRelease =new ArrayList<>();
            for (String pkg : packages) {
                try {
                    // A hidden package is made visible first, so that it shows again once
                    // released.
                    if(dpm.isApplicationHidden(admin, pkg)) {
                        dpm.setApplicationHidden(admin, pkg, false);
                    }
                    if(dpm.isPackageSuspended(admin, pkg)){
                        toRelease.add(pkg);
                    }
                    // As in addDisableAppList, the batch grows by one suspended package per pass
                    // and is resubmitted each time, here with false.
                    if(toRelease.size() > 0){
                        String[] suspendedPkgs = toRelease.toArray(new String[toRelease.size()]);
                        dpm.setPackagesSuspended(admin, suspendedPkgs, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void removeKeepAliveApp(List<String> keepAliveApp) {

    }

    @Override
    public void removePackage(String packageName, int deleteFlag) {

    }

    @Override
    public void reboot() {
        // DevicePolicyManager.reboot exists only from N, so older devices do nothing here.
        if (isDeviceOwner() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dpm.reboot(admin);
        }
    }

    @Override
    public void setBluetoothDisabled(boolean disable) {

    }

    @Override
    public void setCallPhonePolicy(int policy) {

    }

    @Override
    public boolean setDeviceAdmin(ComponentName deviceAdmin) {
        // Always reports failure.
        return false;
    }

    @Override
    public void setDefaultLauncher(ComponentName defaultLauncher, boolean takeOverHome) {
        if (isDeviceOwner()) {
            // A persistent preferred activity for MAIN with the HOME and DEFAULT categories makes
            // home presses resolve to the given component without asking the user.
            @SuppressLint("WrongConstant") IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MAIN);
            intentFilter.addCategory(Intent.CATEGORY_HOME);
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            // createRelative uses a class name that does not start with "." as the full class
            // name, so the component here is exactly com.student.safeDesktop.Launcher in the
            // client package.
            dpm.addPersistentPreferredActivity(admin, intentFilter, ComponentName.createRelative("com.student.safeDesktop.client", "com.student.safeDesktop.Launcher"));
        }
    }

    @Override
    public void setSMSDisabled(boolean disable) {
        if (isDeviceOwner()) {
            // true adds the SMS restriction and false clears it.
            if (disable) {
                dpm.addUserRestriction(admin, UserManager.DISALLOW_SMS);
            } else {
                dpm.clearUserRestriction(admin, UserManager.DISALLOW_SMS);
            }
        }
    }

    @Override
    public void setSettingsMenu(List<String> menuItems) {

    }

    @Override
    public void shutdown() {

    }

    @Override
    public void turnOnGps(boolean onOrOff, boolean lockValue) {

    }

    @Override
    public void loginSuccess() {
        // These restrictions stay in force until clearSetting removes them.
        if(isDeviceOwner()) {
            dpm.addUserRestriction(admin,
                    UserManager.DISALLOW_ADD_USER);
            // These three restriction constants exist only from API 28 (P), so they are set only
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dpm.addUserRestriction(admin,
                        UserManager.DISALLOW_CONFIG_DATE_TIME);
                dpm.addUserRestriction(admin,
                        UserManager.DISALLOW_SYSTEM_ERROR_DIALOGS);
                dpm.addUserRestriction(admin,
                        UserManager.DISALLOW_USER_SWITCH);
            }

            dpm.addUserRestriction(admin,
                    UserManager.DISALLOW_FACTORY_RESET);
            dpm.addUserRestriction(admin, UserManager.DISALLOW_SAFE_BOOT);


            setDeviceAdmin(admin);
        }
    }

    @Override
    public void clearDeviceData() {
        if(isDeviceOwner()){
            // A flags value of 0 requests a plain wipe, with none of the optional extra wipe
            // behaviours.
            dpm.wipeData(0);
        }
    }

    @Override
    public void clearSetting() {
        if(isDeviceOwner()) {
            // Removes the restrictions that loginSuccess adds, under the same P check, plus the
            // unknown-sources install restriction.
            dpm.clearUserRestriction(admin,
                    UserManager.DISALLOW_ADD_USER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dpm.clearUserRestriction(admin,
                        UserManager.DISALLOW_CONFIG_DATE_TIME);
                dpm.clearUserRestriction(admin,
                        UserManager.DISALLOW_SYSTEM_ERROR_DIALOGS);
                dpm.clearUserRestriction(admin,
                        UserManager.DISALLOW_USER_SWITCH);
            }

            dpm.clearUserRestriction(admin,
                    UserManager.DISALLOW_FACTORY_RESET);
            dpm.clearUserRestriction(admin, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
            dpm.clearUserRestriction(admin, UserManager.DISALLOW_SAFE_BOOT);

            // Lift the suspension of all packages stored by addDisableAppList
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Hawk.contains("PackageSuspendedList")){
                Gson gson  = new Gson();
                // The empty default is never used here, because contains has just confirmed that
                // the key exists.
                String packageList = Hawk.get("PackageSuspendedList", "");
                List<String> packages = gson.fromJson(packageList, new TypeToken<List<String>>(){}.getType());
                // addDisableAppList deletes the key for an empty list, so a stored list normally
                // holds at least one package.
                if(packages.size() >0){
                    String[] suspendedPkgs = packages.toArray(new String[packages.size()]);
                    dpm.setPackagesSuspended(admin, suspendedPkgs, false);
                }
            }
        }
    }
}

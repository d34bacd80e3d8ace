/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;
import android.telecom.TelecomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicePackageManager {
    private static DevicePackageManager instance;

    private final Context context;
    private int adbInstallUninstallPolicy;
    /** APK paths installed, packages uninstalled (and whether data was kept), in order. */
    public final List<String> installed = new ArrayList<>();
    public final List<String> uninstalled = new ArrayList<>();
    public boolean lastUninstallKeepData;
    private final List<String> clearedData = new ArrayList<>();
    public final List<String> clearedCache = new ArrayList<>();
    private final List<String> disallowedUninstall = new ArrayList<>();
    private final Map<String, String> appPermissions = new HashMap<>();
    /** Packages that may not deactivate the device admin. */
    public final List<String> disabledDeactivateMdm = new ArrayList<>();
    private String defaultDialer;
    /** Default application last set, with the package it was set for. */
    public ComponentName defaultApplication;
    public String defaultApplicationPackage;

    private DevicePackageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DevicePackageManager getInstance(Context context) {
        if (instance == null) {
            instance = new DevicePackageManager(context);
        }
        return instance;
    }

    public boolean setAdbInstallUninstallPolicies(int policy) {
        adbInstallUninstallPolicy = policy;
        return true;
    }

    public int getAdbInstallUninstallPolicies() { return adbInstallUninstallPolicy; }

    public void installPackage(ComponentName admin, String apkPath) { installed.add(apkPath); }

    public void uninstallPackage(ComponentName admin, String packageName, boolean keepData) {
        uninstalled.add(packageName);
        lastUninstallKeepData = keepData;
    }

    public void clearApplicationUserData(String packageName) { clearedData.add(packageName); }

    /** Packages whose data was cleared, in order. */
    public List<String> getClearAppName() { return new ArrayList<>(clearedData); }

    public void deleteApplicationCacheFiles(ComponentName admin, String packageName) { clearedCache.add(packageName); }

    public void addDisallowedUninstallPackages(ComponentName admin, List<String> packageNames) {
        DeviceApplicationManager.add(disallowedUninstall, packageNames);
    }

    public void removeDisallowedUninstallPackages(ComponentName admin, List<String> packageNames) {
        disallowedUninstall.removeAll(packageNames);
    }

    public void removeAllDisallowedUninstallPackages(ComponentName admin) { disallowedUninstall.clear(); }

    public List<String> getDisallowUninstallPackageList(ComponentName admin) { return new ArrayList<>(disallowedUninstall); }

    public boolean setAppPermission(String packageName, String permissions) {
        appPermissions.put(packageName, permissions);
        return true;
    }

    public String getAppPermission(String packageName) { return appPermissions.get(packageName); }

    public void addDisabledDeactivateMdmPackages(List<String> packageNames) {
        DeviceApplicationManager.add(disabledDeactivateMdm, packageNames);
    }

    public void removeDisabledDeactivateMdmPackages(List<String> packageNames) {
        disabledDeactivateMdm.removeAll(packageNames);
    }

    public void setDefaultDialer(String packageName) { defaultDialer = packageName; }

    public String getDefaultDialerPackage(ComponentName admin) { return defaultDialer; }

    public String getSystemDialerPackage(ComponentName admin) {
        return ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).getSystemDialerPackage();
    }

    public void setDefaultApplication(ComponentName admin, ComponentName component, String packageName) {
        defaultApplication = component;
        defaultApplicationPackage = packageName;
    }
}

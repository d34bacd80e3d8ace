/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.application;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DevicePackageManager {
    /** Packages whose data was cleared, APK paths installed, packages uninstalled, in order. */
    public final List<String> clearedData = new ArrayList<>();
    public final List<String> installed = new ArrayList<>();
    public final List<String> uninstalled = new ArrayList<>();
    /** Flag given with the last uninstall that carried one. */
    public int lastUninstallFlag;
    private int uninstallPolicy;
    private final List<String> uninstallBlackList = new ArrayList<>();

    public void clearAppData(ComponentName admin, String packageName) {
        clearedData.add(packageName);
    }

    public void setUninstallBlackWhitePolicy(ComponentName admin, int policy) {
        uninstallPolicy = policy;
    }

    public int getUninstallBlackWhitePolicy(ComponentName admin) {
        return uninstallPolicy;
    }

    public List<String> getUninstallBlackList(ComponentName admin) {
        return new ArrayList<>(uninstallBlackList);
    }

    public void deleteUninstallBlackList(ComponentName admin, List<String> packageNames) {
        uninstallBlackList.removeAll(packageNames);
    }

    public void addUninstallBlackList(ComponentName admin, List<String> packageNames) {
        DeviceAppRunningManager.add(uninstallBlackList, packageNames);
    }

    public boolean installPackage(ComponentName admin, String apkPath) {
        installed.add(apkPath);
        return true;
    }

    public boolean uninstallPackage(ComponentName admin, String packageName) {
        uninstalled.add(packageName);
        return true;
    }

    public boolean uninstallPackageWithFlag(ComponentName admin, String packageName, int flag) {
        lastUninstallFlag = flag;
        return uninstallPackage(admin, packageName);
    }
}

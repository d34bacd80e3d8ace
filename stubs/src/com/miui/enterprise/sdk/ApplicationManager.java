/*
 * Stand-in for the phone maker's device-management SDK (Xiaomi MIUI enterprise SDK,
 * com.miui.enterprise.sdk), i.e. the device itself: called members only, it keeps what it is told.
 */
package com.miui.enterprise.sdk;

import android.app.PendingIntent;
import android.content.ComponentName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationManager {
    private static ApplicationManager sInstance;

    public interface ApplicationInstallObserver {
    }

    public interface ApplicationDeleteObserver {
    }

    /** Packages whose data, cache or process were cleared or killed, in call order. */
    public final List<String> clearedUserData = new ArrayList<>();
    public final List<String> clearedCache = new ArrayList<>();
    public final List<String> killedProcesses = new ArrayList<>();
    /** Package files handed over for install, and packages deleted. */
    public final List<String> installedPackages = new ArrayList<>();
    public final List<String> deletedPackages = new ArrayList<>();
    public PendingIntent lastInstallObserver;
    public int clearAllTaskCount;
    public ComponentName deviceAdmin;
    public ComponentName deviceOwner;
    public final Map<ComponentName, Boolean> accessibilityServices = new HashMap<>();
    public final List<String> usageStatsAllowed = new ArrayList<>();
    private final Map<String, Integer> applicationSettings = new HashMap<>();
    private List<String> blackList = new ArrayList<>();
    private List<String> whiteList = new ArrayList<>();
    private List<String> disallowedRunning = new ArrayList<>();

    public static synchronized ApplicationManager getInstance() {
        if (sInstance == null) {
            sInstance = new ApplicationManager();
        }
        return sInstance;
    }

    public void clearApplicationUserData(String packageName, int userId) { clearedUserData.add(packageName); }

    public void clearApplicationUserData(String packageName) { clearedUserData.add(packageName); }

    public void clearApplicationCache(String packageName) { clearedCache.add(packageName); }

    public void installPackageWithPendingIntent(String path, PendingIntent observer) {
        installedPackages.add(path);
        lastInstallObserver = observer;
    }

    public void installPackageWithPendingIntent(String path, int userId, PendingIntent observer) {
        installPackageWithPendingIntent(path, observer);
    }

    public void installPackage(String path, String filePath, int userId) { installedPackages.add(path); }

    public void installPackage(String path, String filePath, boolean allowedCurrent,
                               ApplicationInstallObserver observer, int userId) {
        installedPackages.add(path);
    }

    public void deletePackage(String packageName, int userId) { deletedPackages.add(packageName); }

    public void deletePackage(String packageName, boolean allowedOnce, ApplicationDeleteObserver observer, int userId) {
        deletedPackages.add(packageName);
    }

    public void setApplicationSettings(String packageName, int flags, int userId) {
        applicationSettings.put(packageName, flags);
    }

    public int getApplicationSettings(String packageName, int userId) {
        Integer flags = applicationSettings.get(packageName);
        return flags == null ? 0 : flags;
    }

    public void setApplicationBlackList(List<String> packages, int userId) { blackList = copy(packages); }

    public List<String> getApplicationBlackList(int userId) { return copy(blackList); }

    public void setApplicationWhiteList(List<String> packages, int userId) { whiteList = copy(packages); }

    public List<String> getApplicationWhiteList(int userId) { return copy(whiteList); }

    public boolean setDeviceAdmin(ComponentName admin, int userId) {
        deviceAdmin = admin;
        return true;
    }

    public boolean setDeviceOwner(ComponentName admin, int userId) {
        deviceOwner = admin;
        return true;
    }

    public void removeDeviceAdmin(ComponentName admin, int userId) {
        if (admin.equals(deviceAdmin)) {
            deviceAdmin = null;
        }
    }

    public boolean isDeviceOwner(String packageName) {
        return deviceOwner != null && deviceOwner.getPackageName().equals(packageName);
    }

    public boolean removeDeviceOwner(String packageName) {
        if (isDeviceOwner(packageName)) {
            deviceOwner = null;
            return true;
        }
        return false;
    }

    public void enableAccessibilityService(ComponentName service, boolean enable) {
        accessibilityServices.put(service, enable);
    }

    /** A null list clears it. */
    public void setDisallowedRunningAppList(List<String> packages, int userId) { disallowedRunning = copy(packages); }

    public List<String> getDisallowedRunningAppList(int userId) { return copy(disallowedRunning); }

    public void clearAllTask() { clearAllTaskCount++; }

    public void allowGetUsageStats(String packageName, int userId) { usageStatsAllowed.add(packageName); }

    public void killProcess(String packageName, int userId) { killedProcesses.add(packageName); }

    static List<String> copy(List<String> list) {
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }
}

/*
 * Stand-in for the phone maker's SDK (vivo customized, com.vivo.customized.support), i.e. the
 * device itself: called members only, it keeps what it is told.
 */
package com.vivo.customized.support;

import com.vivo.customized.support.utils.CustPackageDeleteObserver;
import com.vivo.customized.support.utils.CustPackageInstallObserver;

import java.util.ArrayList;
import java.util.List;

public class ApplicationManager {
    private final List<String> disabledApps = new ArrayList<>();
    private final List<String> installBlackList = new ArrayList<>();
    private final List<String> installWhiteList = new ArrayList<>();
    private final List<String> uninstallBlackList = new ArrayList<>();
    public final List<String> notificationBlackList = new ArrayList<>();
    public final List<String> notificationWhiteList = new ArrayList<>();
    private final List<String> persistApps = new ArrayList<>();
    private final List<String> trustedAppStores = new ArrayList<>();
    private int installPattern;
    private int notificationRestrictPattern;
    private int uninstallPattern;
    /** APK paths installed and packages deleted, in order; the flag of the last of each. */
    public final List<String> installed = new ArrayList<>();
    public int lastInstallFlag;
    public String lastInstallPackage;
    public final List<String> deleted = new ArrayList<>();
    public int lastDeleteFlag;
    /** Packages disabled through disablePackage, in order. */
    public final List<String> disabledPackages = new ArrayList<>();

    public void addDisabledApps(List<String> packageNames) { add(disabledApps, packageNames); }

    public void removeDisableApps(List<String> packageNames) { disabledApps.removeAll(packageNames); }

    public void clearDisableApps() { disabledApps.clear(); }

    public List<String> getDisableApps() { return new ArrayList<>(disabledApps); }

    public void addInstallBlackList(List<String> packageNames) { add(installBlackList, packageNames); }

    public void deleteInstallBlackList(List<String> packageNames) { installBlackList.removeAll(packageNames); }

    public void clearInstallBlackList() { installBlackList.clear(); }

    public List<String> getInstallBlackList() { return new ArrayList<>(installBlackList); }

    public void addInstallWhiteList(List<String> packageNames) { add(installWhiteList, packageNames); }

    public void deleteInstallWhiteList(List<String> packageNames) { installWhiteList.removeAll(packageNames); }

    public void clearInstallWhiteList() { installWhiteList.clear(); }

    public List<String> getInstallWhiteList() { return new ArrayList<>(installWhiteList); }

    public void addNotificationBlackList(List<String> packageNames) { add(notificationBlackList, packageNames); }

    public void deleteNotificationBlackList(List<String> packageNames) { notificationBlackList.removeAll(packageNames); }

    public void addNotificationWhiteList(List<String> packageNames) { add(notificationWhiteList, packageNames); }

    public void deleteNotificationWhiteList(List<String> packageNames) { notificationWhiteList.removeAll(packageNames); }

    public void addPersistApps(List<String> packageNames) { add(persistApps, packageNames); }

    public void removePersistApps(List<String> packageNames) { persistApps.removeAll(packageNames); }

    public void clearPersistApps() { persistApps.clear(); }

    public List<String> getPersistApps() { return new ArrayList<>(persistApps); }

    /** 1 while any trusted store is set, else 0. */
    public int getTrustedAppStoreState() { return trustedAppStores.isEmpty() ? 0 : 1; }

    public void addTrustedAppStore(List<String> packageNames) { add(trustedAppStores, packageNames); }

    public void deleteTrustedAppStore(String packageName) { trustedAppStores.remove(packageName); }

    public List<String> getTrustedAppStore() { return new ArrayList<>(trustedAppStores); }

    public void addUninstallBlackList(List<String> packageNames) { add(uninstallBlackList, packageNames); }

    public void deleteUninstallBlackList(List<String> packageNames) { uninstallBlackList.removeAll(packageNames); }

    public void clearUninstallBlackList() { uninstallBlackList.clear(); }

    public List<String> getUninstallBlackList() { return new ArrayList<>(uninstallBlackList); }

    /**
     * Nothing is installed by this stub: the call only appends the path and keeps the flag and
     * package name, whereas a device installs the APK.
     */
    public void installPackage(String apkPath, int flag, String packageName) {
        installed.add(apkPath);
        lastInstallFlag = flag;
        lastInstallPackage = packageName;
    }

    /**
     * The observer is never called in this stub, so code waiting on it gets no install result;
     * otherwise the call is installPackage.
     */
    public void installPackageWithObserver(String apkPath, int flag, String packageName, CustPackageInstallObserver observer) {
        installPackage(apkPath, flag, packageName);
    }

    /**
     * No package is removed by this stub: the name is only appended and the flag kept, whereas a
     * device uninstalls the package.
     */
    public void deletePackage(String packageName, int flag) {
        deleted.add(packageName);
        lastDeleteFlag = flag;
    }

    public void deletePackageWithObserver(String packageName, int flag, CustPackageDeleteObserver observer) {
        deletePackage(packageName, flag);
    }

    /**
     * The flag is ignored and the name only appended, so the package stays usable, unlike on a
     * device.
     */
    public void disablePackage(String packageName, int flag) { disabledPackages.add(packageName); }

    public void setInstallPattern(int mode) { installPattern = mode; }

    public int getInstallPattern() { return installPattern; }

    public void setNotificationRestrictPattern(int mode) { notificationRestrictPattern = mode; }

    public int getNotificationRestrictPattern() { return notificationRestrictPattern; }

    public void setUninstallPattern(int mode) { uninstallPattern = mode; }

    public int getUninstallPattern() { return uninstallPattern; }

    static void add(List<String> list, List<String> names) {
        for (String name : names) {
            if (!list.contains(name)) {
                list.add(name);
            }
        }
    }
}

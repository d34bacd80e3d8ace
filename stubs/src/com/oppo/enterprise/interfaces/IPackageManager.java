/*
 * Stand-in for the phone maker's SDK (OPPO customized, com.oppo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.interfaces;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class IPackageManager {
    /** Told the result of an install: the package and 1 for success. */
    public interface PackageInstallObserver {
        void packageInstalled(String packageName, int returnCode);
    }

    /** Observer type of deletePackage (the app passes none). */
    public interface PackageDeleteObserver {
    }

    public int backgroundClears;
    /** APKs installed and packages deleted, in order; the flag given with the last of each. */
    public final List<Uri> installed = new ArrayList<>();
    public int lastInstallFlags;
    public final List<String> deleted = new ArrayList<>();
    public int lastDeleteFlags;
    public final List<String> disallowUninstallApps = new ArrayList<>();

    public void clearBackgroundProcess() { backgroundClears++; }

    public void installPackage(Uri apk, PackageInstallObserver observer, int flags, String packageName) {
        installed.add(apk);
        lastInstallFlags = flags;
        if (observer != null) {
            observer.packageInstalled(packageName, 1);
        }
    }

    public void deletePackage(String packageName, PackageDeleteObserver observer, int flags) {
        deleted.add(packageName);
        lastDeleteFlags = flags;
    }

    public void addDisallowUninstallApps(List<String> packageNames) {
        IApplicationManager.add(disallowUninstallApps, packageNames);
    }

    /** Clears the whole disallow-uninstall list. */
    public void removeDisallowUninstallApps() { disallowUninstallApps.clear(); }
}

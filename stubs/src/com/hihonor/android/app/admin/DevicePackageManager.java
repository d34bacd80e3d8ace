/*
 * Stand-in for the phone maker's device-management SDK (Honor, com.hihonor.android.app.admin),
 * i.e. the device itself: called members only, it keeps what it is told.
 */
package com.hihonor.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DevicePackageManager {
    private final List<String> disallowedUninstall = new ArrayList<>();
    private final List<String> disabledDeactivateMdm = new ArrayList<>();
    /** APK paths installed silently, in order. */
    public final List<String> installed = new ArrayList<>();

    public void installPackage(ComponentName admin, String packagePath) {
        installed.add(packagePath);
    }

    public void addDisallowedUninstallPackages(ComponentName admin, List<String> packageNames) {
        add(disallowedUninstall, packageNames);
    }

    public void removeDisallowedUninstallPackages(ComponentName admin, List<String> packageNames) {
        disallowedUninstall.removeAll(packageNames);
    }

    public List<String> getDisallowedUninstallPackageList(ComponentName admin) {
        return new ArrayList<>(disallowedUninstall);
    }

    public void addDisabledDeactivateMdmPackages(ComponentName admin, List<String> packageNames) {
        add(disabledDeactivateMdm, packageNames);
    }

    public List<String> getDisabledDeactivateMdmPackageList(ComponentName admin) {
        return new ArrayList<>(disabledDeactivateMdm);
    }

    public void removeDisabledDeactivateMdmPackages(ComponentName admin, List<String> packageNames) {
        disabledDeactivateMdm.removeAll(packageNames);
    }

    static void add(List<String> list, List<String> packageNames) {
        for (String name : packageNames) {
            if (!list.contains(name)) {
                list.add(name);
            }
        }
    }
}

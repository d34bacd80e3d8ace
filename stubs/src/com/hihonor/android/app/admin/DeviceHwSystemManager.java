/*
 * Stand-in for the phone maker's device-management SDK (Honor, com.hihonor.android.app.admin),
 * i.e. the device itself: called members only, it keeps what it is told.
 */
package com.hihonor.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DeviceHwSystemManager {
    public boolean powerSaveModeDisabled;
    public final List<String> superWhiteList = new ArrayList<>();
    public final List<String> superTrustList = new ArrayList<>();

    public void setPowerSaveModeDisabled(ComponentName admin, boolean disabled) { powerSaveModeDisabled = disabled; }

    public void setSuperWhiteListForHwSystemManger(ComponentName admin, List<String> packageNames) {
        DevicePackageManager.add(superWhiteList, packageNames);
    }

    public void removeSuperWhiteListForHwSystemManger(ComponentName admin, List<String> packageNames) {
        superWhiteList.removeAll(packageNames);
    }

    public void setSuperTrustListForHwSystemManger(ComponentName admin, List<String> packageNames) {
        DevicePackageManager.add(superTrustList, packageNames);
    }

    public void removeSuperTrustListForHwSystemManger(ComponentName admin, List<String> packageNames) {
        superTrustList.removeAll(packageNames);
    }
}

/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.application;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DeviceAppPermissionManager {
    public final List<String> alarmWhiteList = new ArrayList<>();
    public final List<String> permissionWhiteList = new ArrayList<>();

    /**
     * The names are only recorded, so no alarm restriction is lifted.
     */
    public void addAppAlarmWhiteList(ComponentName admin, List<String> packageNames) {
        DeviceAppRunningManager.add(alarmWhiteList, packageNames);
    }

    public void deleteAppAlarmWhiteList(ComponentName admin, List<String> packageNames) {
        alarmWhiteList.removeAll(packageNames);
    }

    public boolean addAppPermissionWhiteList(ComponentName admin, List<String> packageNames) {
        DeviceAppRunningManager.add(permissionWhiteList, packageNames);
        return true;
    }
}

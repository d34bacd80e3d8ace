/*
 * Stand-in for the ROM system service "studentsafeservice" (android.os.IStudentSafeService) on
 * phones of brand alps: it keeps what it is told. A run registers it with the ServiceManager.
 */
package com.android.server;

import android.content.ComponentName;
import android.os.IStudentSafeService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StudentSafeService extends IStudentSafeService.Stub {
    /** APK paths handed to silentInstall that pointed at a file. */
    public final List<String> installedApks = new ArrayList<>();
    public final Set<String> disabledApps = new LinkedHashSet<>();
    public final Set<String> blockedNumbers = new LinkedHashSet<>();
    public final Set<String> appOpsPackages = new LinkedHashSet<>();
    public final Map<ComponentName, Boolean> accessibilityServices = new HashMap<>();
    public boolean locationEnabled;
    public boolean wifiDisabled;
    public boolean searchIndexDisabled;
    public boolean statusBarExpandPanelDisabled;
    public boolean navigationBarDisabled;
    public boolean multipleUsersDisabled;
    public boolean resetPhoneDisabled;
    public boolean adbEnabled;
    public ComponentName activeAdmin;
    public int backgroundCleans;

    @Override
    public boolean silentInstall(String apkPath, boolean flag) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return false;
        }
        installedApks.add(apkPath);
        return true;
    }

    @Override
    public void setLocationEnabled(boolean state) {
        locationEnabled = state;
    }

    @Override
    public boolean isWifiDisabled() {
        return wifiDisabled;
    }

    @Override
    public void setWifiDisabled(boolean state) {
        wifiDisabled = state;
    }

    @Override
    public boolean isSearchIndexDisabled() {
        return searchIndexDisabled;
    }

    @Override
    public boolean setSearchIndexDisabled(boolean state) {
        searchIndexDisabled = state;
        return true;
    }

    @Override
    public void setStatusBarExpandPanelDisabled(boolean state) {
        statusBarExpandPanelDisabled = state;
    }

    @Override
    public void setNavigationBarDisabled(boolean state) {
        navigationBarDisabled = state;
    }

    @Override
    public void setActiveAdmin(ComponentName component) {
        activeAdmin = component;
    }

    @Override
    public void setAppOps(String pkgName) {
        appOpsPackages.add(pkgName);
    }

    @Override
    public void setMultipleUsersDisabled(boolean state) {
        multipleUsersDisabled = state;
    }

    @Override
    public void setResetPhoneDisabled(boolean state) {
        resetPhoneDisabled = state;
    }

    @Override
    public List<String> getDisableApps() {
        return new ArrayList<>(disabledApps);
    }

    @Override
    public void setApplicationEnabled(String pkgName, boolean state) {
        if (state) {
            disabledApps.remove(pkgName);
        } else {
            disabledApps.add(pkgName);
        }
    }

    @Override
    public void addBlockedNumber(String phone) {
        blockedNumbers.add(phone);
    }

    @Override
    public void deleteBlockedNumber(String phone) {
        blockedNumbers.remove(phone);
    }

    @Override
    public void cleanBackgroundProcess() {
        backgroundCleans++;
    }

    @Override
    public void setAccessibilityServiceState(ComponentName componentName, boolean state) {
        accessibilityServices.put(componentName, state);
    }

    @Override
    public void setAdbEnable(boolean state) {
        adbEnabled = state;
    }
}

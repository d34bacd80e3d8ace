/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.application;

import android.app.ActivityManager;
import android.content.ComponentName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAppRunningManager {
    /** Enabled state last set for each component. */
    public final Map<ComponentName, Integer> componentStates = new HashMap<>();
    /** Packages whose processes were killed or force-stopped, in order. */
    public final List<String> killedPackages = new ArrayList<>();
    public final List<String> stoppedPackages = new ArrayList<>();
    /** Background clean-ups asked for, and whether the last one was to clear all. */
    public int backgroundClears;
    public boolean lastClearAll;
    private final List<String> disabledApps = new ArrayList<>();
    private final List<String> disallowedLaunchApps = new ArrayList<>();
    private final List<String> persistentApps = new ArrayList<>();

    /**
     * The state is only stored per component, so no component is enabled or disabled.
     */
    public boolean setComponentEnabledSetting(ComponentName admin, List<ComponentName> components, int state) {
        for (ComponentName component : components) {
            componentStates.put(component, state);
        }
        return true;
    }

    /**
     * Names are appended with duplicates kept, and no process is killed.
     */
    public boolean killProcess(ComponentName admin, List<String> packageNames) {
        killedPackages.addAll(packageNames);
        return true;
    }

    /** The stand-in runs no other processes. */
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ComponentName admin) {
        return new ArrayList<>();
    }

    /**
     * The names are only recorded, so nothing is force-stopped.
     */
    public boolean forceStopPackage(ComponentName admin, List<String> packageNames) {
        stoppedPackages.addAll(packageNames);
        return true;
    }

    /**
     * This stub only counts the call and keeps the flag, so no background app is cleared.
     */
    public boolean clearBackgroundApps(ComponentName admin, boolean clearAll) {
        backgroundClears++;
        lastClearAll = clearAll;
        return true;
    }

    public boolean addDisabledAppList(ComponentName admin, List<String> packageNames) {
        add(disabledApps, packageNames);
        return true;
    }

    public boolean deleteDisabledAppList(ComponentName admin, List<String> packageNames) {
        return disabledApps.removeAll(packageNames);
    }

    public List<String> getDisabledAppList(ComponentName admin) {
        return new ArrayList<>(disabledApps);
    }

    public boolean addDisallowedLaunchAppList(ComponentName admin, List<String> packageNames) {
        add(disallowedLaunchApps, packageNames);
        return true;
    }

    public boolean deleteDisallowedLaunchAppList(ComponentName admin, List<String> packageNames) {
        return disallowedLaunchApps.removeAll(packageNames);
    }

    public List<String> getDisallowedLaunchAppList(ComponentName admin) {
        return new ArrayList<>(disallowedLaunchApps);
    }

    public boolean addPersistentAppList(ComponentName admin, List<String> packageNames) {
        add(persistentApps, packageNames);
        return true;
    }

    public boolean deletePersistentAppList(ComponentName admin, List<String> packageNames) {
        return persistentApps.removeAll(packageNames);
    }

    public List<String> getPersistentAppList(ComponentName admin) {
        return new ArrayList<>(persistentApps);
    }

    static void add(List<String> list, List<String> packageNames) {
        for (String name : packageNames) {
            if (!list.contains(name)) {
                list.add(name);
            }
        }
    }
}

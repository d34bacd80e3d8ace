/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceApplicationManager {
    private static DeviceApplicationManager instance;

    private final List<String> persistentApps = new ArrayList<>();
    private final List<String> disallowedRunningApps = new ArrayList<>();
    public int runAppPolicy;
    private String[] runAppPolicyPackages = new String[0];
    /** Packages whose processes were killed, and background clean-ups asked for. */
    public final List<String> killedProcesses = new ArrayList<>();
    public int backgroundCleans;
    private final List<String> trustedAppStores = new ArrayList<>();
    private boolean trustedAppStoreEnabled;
    private final Map<String, Bundle> applicationSettings = new HashMap<>();
    /** Packages allowed to draw over other apps. */
    public final List<String> overlayAllowed = new ArrayList<>();

    public static synchronized DeviceApplicationManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceApplicationManager();
        }
        return instance;
    }

    public void addPersistentApp(ComponentName admin, List<String> packageNames) { add(persistentApps, packageNames); }

    public void removePersistentApp(ComponentName admin, List<String> packageNames) { persistentApps.removeAll(packageNames); }

    public List<String> getPersistentApp(ComponentName admin) { return new ArrayList<>(persistentApps); }

    public void addDisallowedRunningApp(ComponentName admin, List<String> packageNames) { add(disallowedRunningApps, packageNames); }

    public void removeDisallowedRunningApp(ComponentName admin, List<String> packageNames) { disallowedRunningApps.removeAll(packageNames); }

    public void removeAllDisallowedRunningApp(ComponentName admin) { disallowedRunningApps.clear(); }

    public List<String> getDisallowedRunningApp(ComponentName admin) { return new ArrayList<>(disallowedRunningApps); }

    public boolean setRunAppPolicies(ComponentName admin, int policy, String[] packageNames) {
        runAppPolicy = policy;
        runAppPolicyPackages = packageNames.clone();
        return true;
    }

    public String[] getRunAppPolicies(ComponentName admin) { return runAppPolicyPackages.clone(); }

    public void killApplicationProcess(ComponentName admin, String packageName) { killedProcesses.add(packageName); }

    public void cleanBackgroundProcess(ComponentName admin) { backgroundCleans++; }

    public void addTrustedAppStore(ComponentName admin, String packageName) {
        if (!trustedAppStores.contains(packageName)) {
            trustedAppStores.add(packageName);
        }
    }

    public void deleteTrustedAppStore(ComponentName admin, String packageName) { trustedAppStores.remove(packageName); }

    public void enableTrustedAppStore(ComponentName admin, boolean enable) { trustedAppStoreEnabled = enable; }

    public boolean isTrustedAppStoreEnabled(ComponentName admin) { return trustedAppStoreEnabled; }

    public List<String> getTrustedAppStore(ComponentName admin) { return new ArrayList<>(trustedAppStores); }

    /** The settings last set for the package (the key names one of them); empty when none. */
    public Bundle getApplicationSettings(ComponentName admin, String packageName, String key) {
        Bundle settings = applicationSettings.get(packageName);
        return settings == null ? new Bundle() : new Bundle(settings);
    }

    public void setApplicationSettings(ComponentName admin, String packageName, Bundle settings) {
        applicationSettings.put(packageName, new Bundle(settings));
    }

    public void disallowDrawOverlays(ComponentName admin, String packageName) { overlayAllowed.remove(packageName); }

    public void allowDrawOverlays(ComponentName admin, String packageName) {
        if (!overlayAllowed.contains(packageName)) {
            overlayAllowed.add(packageName);
        }
    }

    static void add(List<String> list, List<String> names) {
        for (String name : names) {
            if (!list.contains(name)) {
                list.add(name);
            }
        }
    }
}

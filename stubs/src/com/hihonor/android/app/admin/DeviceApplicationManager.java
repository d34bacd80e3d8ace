/*
 * Stand-in for the phone maker's device-management SDK (Honor, com.hihonor.android.app.admin),
 * i.e. the device itself: called members only, it keeps what it is told.
 */
package com.hihonor.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DeviceApplicationManager {
    public final List<String> killedProcesses = new ArrayList<>();
    private final List<String> persistentApps = new ArrayList<>();
    private final List<String> disallowedRunning = new ArrayList<>();

    public void killApplicationProcess(ComponentName admin, String packageName) {
        killedProcesses.add(packageName);
    }

    public List<String> getPersistentApp(ComponentName admin) { return new ArrayList<>(persistentApps); }

    public void addPersistentApp(ComponentName admin, List<String> packageNames) {
        DevicePackageManager.add(persistentApps, packageNames);
    }

    public void removePersistentApp(ComponentName admin, List<String> packageNames) {
        persistentApps.removeAll(packageNames);
    }

    public void addDisallowedRunningApp(ComponentName admin, List<String> packageNames) {
        DevicePackageManager.add(disallowedRunning, packageNames);
    }

    public void removeDisallowedRunningApp(ComponentName admin, List<String> packageNames) {
        disallowedRunning.removeAll(packageNames);
    }

    public List<String> getDisallowedRunningApp(ComponentName admin) { return new ArrayList<>(disallowedRunning); }
}

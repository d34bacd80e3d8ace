/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;
import android.net.TrafficStats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The stand-in records no usage, power, run or crash history: those queries come back empty. */
public class DeviceStateManager {
    private static DeviceStateManager instance;

    /** Packages allowed to read usage stats. */
    public final List<String> usageStatsAllowed = new ArrayList<>();
    /** Package last exempted from battery optimisation; null clears it. */
    public String batteryOptimizationIgnored;
    public boolean screenKeptOn;

    public static synchronized DeviceStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStateManager();
        }
        return instance;
    }

    /** Bytes received and sent by the uid. */
    public long[] getAppTrafficInfo(ComponentName admin, int uid) {
        return new long[]{TrafficStats.getUidRxBytes(uid), TrafficStats.getUidTxBytes(uid)};
    }

    public List<String[]> getAppPowerUsage() { return new ArrayList<>(); }

    public List<String[]> getRunningApplication() { return new ArrayList<>(); }

    public List<String[]> getAppRunInfo() { return new ArrayList<>(); }

    public List<String[]> getAppRuntimeExceptionInfo() { return new ArrayList<>(); }

    public String[] getDeviceState() { return new String[0]; }

    public void allowGetUsageStats(String packageName) {
        if (!usageStatsAllowed.contains(packageName)) {
            usageStatsAllowed.add(packageName);
        }
    }

    public void ignoringBatteryOptimizations(ComponentName admin, String packageName) {
        batteryOptimizationIgnored = packageName;
    }

    public String[][] getSoftwareInfo() { return new String[0][]; }

    /** Intact while no su binary is on the system partition. */
    public boolean getSystemIntegrity(ComponentName admin) {
        return !new File("/system/bin/su").exists() && !new File("/system/xbin/su").exists();
    }

    public void keepSrceenOn() { screenKeptOn = true; }

    public void cancelSrceenOn() { screenKeptOn = false; }
}

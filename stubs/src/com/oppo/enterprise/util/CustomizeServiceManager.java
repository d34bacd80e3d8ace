/*
 * Stand-in for the phone maker's SDK (OPPO customized, com.oppo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.util;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomizeServiceManager {
    public static ComponentName deviceOwner;
    /** Settings restriction per package. */
    public static final Map<String, Boolean> settingsRestrictions = new HashMap<>();
    /** Packages allowed to read usage stats. */
    public static final List<String> usageStatsAllowed = new ArrayList<>();

    public static boolean setDeviceOwner(ComponentName admin) {
        deviceOwner = admin;
        return true;
    }

    public static void setSettingsRestriction(String packageName, boolean restricted) {
        settingsRestrictions.put(packageName, restricted);
    }

    public static void allowGetUsageStats(String packageName) {
        if (!usageStatsAllowed.contains(packageName)) {
            usageStatsAllowed.add(packageName);
        }
    }
}

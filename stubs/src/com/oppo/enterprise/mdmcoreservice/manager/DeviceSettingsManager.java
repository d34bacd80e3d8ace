/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceSettingsManager {
    private static DeviceSettingsManager instance;

    private boolean volumeMuted;
    private boolean timeAndDateSetDisabled;
    /** Whether all notification channels of a package are on, and single channels by "package/channel". */
    public final Map<String, Boolean> allNotificationChannels = new HashMap<>();
    public final Map<String, Boolean> notificationChannels = new HashMap<>();
    private boolean tetherEnabled;
    private boolean restoreFactoryDisabled;
    private boolean developmentOptionsDisabled;
    private boolean searchIndexDisabled;
    public int fontSize;

    public static synchronized DeviceSettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSettingsManager();
        }
        return instance;
    }

    /** The stand-in carries no SDK version of its own. */
    public String getAPIVersion(ComponentName admin) { return ""; }

    public String getRomVersion(ComponentName admin) { return Build.DISPLAY; }

    public boolean setVolumeMuted(ComponentName admin, boolean muted) {
        volumeMuted = muted;
        return true;
    }

    public boolean isVolumeMuted(ComponentName admin) { return volumeMuted; }

    public void setTimeAndDateSetDisabled(ComponentName admin, boolean disabled) { timeAndDateSetDisabled = disabled; }

    public boolean isTimeAndDateSetDisabled(ComponentName admin) { return timeAndDateSetDisabled; }

    public void enableAllNotificationChannel(String packageName) { allNotificationChannels.put(packageName, true); }

    public void disableAllNotificationChannel(String packageName) { allNotificationChannels.put(packageName, false); }

    public void switchNotificationChannel(String packageName, String channelId, String channelName, boolean enabled) {
        notificationChannels.put(packageName + "/" + channelId, enabled);
    }

    public void setTetherEnable(boolean enabled) { tetherEnabled = enabled; }

    public boolean getTetherEnable(Context context) { return tetherEnabled; }

    public boolean setRestoreFactoryDisabled(ComponentName admin, boolean disabled) {
        restoreFactoryDisabled = disabled;
        return true;
    }

    public boolean isRestoreFactoryDisabled(ComponentName admin) { return restoreFactoryDisabled; }

    public boolean setDevelopmentOptionsDisabled(ComponentName admin, boolean disabled) {
        developmentOptionsDisabled = disabled;
        return true;
    }

    public boolean isDeveloperOptionsDisabled(ComponentName admin) { return developmentOptionsDisabled; }

    public boolean setSearchIndexDisabled(ComponentName admin, boolean disabled) {
        searchIndexDisabled = disabled;
        return true;
    }

    public boolean isSearchIndexDisabled(ComponentName admin) { return searchIndexDisabled; }

    public boolean setFontSize(ComponentName admin, int size) {
        fontSize = size;
        return true;
    }
}

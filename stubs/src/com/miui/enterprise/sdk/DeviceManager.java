/*
 * Stand-in for the phone maker's device-management SDK (Xiaomi MIUI enterprise SDK,
 * com.miui.enterprise.sdk), i.e. the device itself: called members only, it keeps what it is told.
 */
package com.miui.enterprise.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static DeviceManager sInstance;

    /** Factory resets asked for, with their flag, in call order. */
    public final List<Boolean> recoveryFactoryCalls = new ArrayList<>();
    public int ringerMode;
    public String defaultHome;
    /** The SDK's version and the root state as the device reports them. */
    public String apiVersion = "";
    public boolean deviceRoot;
    public int shutDowns;
    public int reboots;
    public int browserRestriction;
    public int wifiConnRestriction;
    public Bitmap lockWallPaper;
    private List<String> urlWhiteList = new ArrayList<>();
    private List<String> urlBlackList = new ArrayList<>();
    private List<String> wifiApSsidWhiteList = new ArrayList<>();
    private List<String> wifiApSsidBlackList = new ArrayList<>();
    public List<String> wifiApBssidWhiteList = new ArrayList<>();
    private List<String> wifiApBssidBlackList = new ArrayList<>();

    public static synchronized DeviceManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceManager();
        }
        return sInstance;
    }

    public void recoveryFactory(boolean formatSdCard) { recoveryFactoryCalls.add(formatSdCard); }

    public void setRingerMode(int mode) { ringerMode = mode; }

    public void setDefaultHome(String packageName) { defaultHome = packageName; }

    public String getAPIVersion() { return apiVersion; }

    public boolean isDeviceRoot() { return deviceRoot; }

    public void deviceShutDown() { shutDowns++; }

    public void deviceReboot() { reboots++; }

    public void setBrowserRestriction(int mode, int userId) { browserRestriction = mode; }

    public void setUrlWhiteList(List<String> list, int userId) { urlWhiteList = ApplicationManager.copy(list); }

    public List<String> getUrlWhiteList(int userId) { return ApplicationManager.copy(urlWhiteList); }

    public void setUrlBlackList(List<String> list, int userId) { urlBlackList = ApplicationManager.copy(list); }

    public List<String> getUrlBlackList(int userId) { return ApplicationManager.copy(urlBlackList); }

    public void setWifiConnRestriction(int mode, int userId) { wifiConnRestriction = mode; }

    public void setWifiApSsidWhiteList(List<String> list, int userId) { wifiApSsidWhiteList = ApplicationManager.copy(list); }

    public List<String> getWifiApSsidWhiteList(int userId) { return ApplicationManager.copy(wifiApSsidWhiteList); }

    public void setWifiApSsidBlackList(List<String> list, int userId) { wifiApSsidBlackList = ApplicationManager.copy(list); }

    public List<String> getWifiApSsidBlackList(int userId) { return ApplicationManager.copy(wifiApSsidBlackList); }

    public void setWifiApBssidWhiteList(List<String> list, int userId) { wifiApBssidWhiteList = ApplicationManager.copy(list); }

    public void setWifiApBssidBlackList(List<String> list, int userId) { wifiApBssidBlackList = ApplicationManager.copy(list); }

    public List<String> getWifiApBssidBlackList(int userId) { return ApplicationManager.copy(wifiApBssidBlackList); }

    public void setLockWallPaper(Bitmap bitmap) { lockWallPaper = bitmap; }
}

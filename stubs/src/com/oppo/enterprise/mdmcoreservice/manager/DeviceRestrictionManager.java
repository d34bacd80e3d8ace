/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/** Policies and switches as last set; the browser keeps no history. */
public class DeviceRestrictionManager {
    private static DeviceRestrictionManager instance;

    private int gpsPolicy;
    private boolean mmsDisabled;
    public int appRestrictionPolicy;
    /** Packages under each app-install restriction policy. */
    public final SparseArray<List<String>> appRestrictions = new SparseArray<>();
    public int browserRestrictionPolicy;
    private final SparseArray<List<String>> browserRestrictions = new SparseArray<>();
    private boolean systemBrowserDisabled;
    private boolean floatTaskDisabled;
    private boolean wifiDisabled;
    public boolean wifiInBackground;
    private boolean wifiApDisabled;
    private boolean bluetoothDisabled;
    public boolean usbDataDisabled;
    public boolean usbOtgDisabled;
    private boolean adbDisabled;
    public boolean externalStorageDisabled;
    private boolean nfcDisabled;
    private int mobileDataMode;
    public String wifiCellularNetworkPolicy;
    public boolean slot1DataConnectivityDisabled;
    public boolean slot2DataConnectivityDisabled;
    public boolean dataRoamingDisabled;
    private boolean unlockByFingerprintDisabled;
    private boolean unlockByFaceDisabled;
    private int microphonePolicy;
    private int speakerPolicy;
    private int cameraPolicy;
    private boolean microphoneDisabled;
    public boolean languageChangeDisabled;
    private boolean changeWallpaperDisabled;
    private int airplanePolicy;
    private boolean statusBarExpandPanelDisabled;
    private boolean taskButtonDisabled;
    private boolean homeButtonDisabled;
    private boolean backButtonDisabled;
    private boolean powerDisabled;
    private boolean clipboardEnabled = true;
    private boolean safeModeDisabled;
    public boolean voiceOutgoingDisabled;
    public boolean voiceIncomingDisabled;
    private boolean screenCaptureDisabled;
    private int userPasswordPolicy;

    public static synchronized DeviceRestrictionManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceRestrictionManager();
        }
        return instance;
    }

    public boolean setGpsPolicies(ComponentName admin, int policy) {
        gpsPolicy = policy;
        return true;
    }

    public int getGpsPolicies(ComponentName admin) { return gpsPolicy; }

    public void setMmsDisabled(ComponentName admin, boolean disabled) { mmsDisabled = disabled; }

    public boolean isMmsDisabled(ComponentName admin) { return mmsDisabled; }

    public void setAppRestriction(ComponentName admin, int policy) { appRestrictionPolicy = policy; }

    public void addAppRestriction(ComponentName admin, int policy, List<String> packageNames) {
        DeviceApplicationManager.add(list(appRestrictions, policy), packageNames);
    }

    public void removeAppRestriction(ComponentName admin, int policy, List<String> packageNames) {
        list(appRestrictions, policy).removeAll(packageNames);
    }

    public void removeAllAppRestriction(ComponentName admin, int policy) { list(appRestrictions, policy).clear(); }

    public void setBrowserRestriction(int policy) { browserRestrictionPolicy = policy; }

    public void addBrowserRestriction(int policy, List<String> urls) {
        DeviceApplicationManager.add(list(browserRestrictions, policy), urls);
    }

    public void removeBrowserRestriction(int policy, List<String> urls) { list(browserRestrictions, policy).removeAll(urls); }

    public void clearBrowserRestriction(int policy) { list(browserRestrictions, policy).clear(); }

    public List<String> getBrowserRestrictionUrls(int policy) { return new ArrayList<>(list(browserRestrictions, policy)); }

    public boolean setSystemBrowserDisabled(ComponentName admin, boolean disabled) {
        systemBrowserDisabled = disabled;
        return true;
    }

    public boolean isSystemBrowserDisabled(ComponentName admin) { return systemBrowserDisabled; }

    public List<String> queryBrowserHistory(int start, int limit) { return new ArrayList<>(); }

    public boolean setFloatTaskDisabled(ComponentName admin, boolean disabled) {
        floatTaskDisabled = disabled;
        return true;
    }

    public boolean isFloatTaskDisabled(ComponentName admin) { return floatTaskDisabled; }

    public void setWifiDisabled(ComponentName admin, boolean disabled) { wifiDisabled = disabled; }

    public boolean isWifiDisabled(ComponentName admin) { return wifiDisabled; }

    public boolean setWifiInBackground(ComponentName admin, boolean on) {
        wifiInBackground = on;
        return true;
    }

    /** Wi-Fi counts as open while it is not disabled. */
    public boolean isWifiOpen(ComponentName admin) { return !wifiDisabled; }

    public void setWifiApDisabled(ComponentName admin, boolean disabled) { wifiApDisabled = disabled; }

    public boolean isWifiApDisabled(ComponentName admin) { return wifiApDisabled; }

    public void setBluetoothDisabled(ComponentName admin, boolean disabled) { bluetoothDisabled = disabled; }

    public boolean isBluetoothDisabled(ComponentName admin) { return bluetoothDisabled; }

    public void setUSBDataDisabled(ComponentName admin, boolean disabled) { usbDataDisabled = disabled; }

    public void setUSBOtgDisabled(ComponentName admin, boolean disabled) { usbOtgDisabled = disabled; }

    public void setAdbDisabled(ComponentName admin, boolean disabled) { adbDisabled = disabled; }

    public boolean isAdbDisabled(ComponentName admin) { return adbDisabled; }

    public void setExternalStorageDisabled(ComponentName admin, boolean disabled) { externalStorageDisabled = disabled; }

    public void setNFCDisabled(ComponentName admin, boolean disabled) { nfcDisabled = disabled; }

    public boolean isNFCDisabled(ComponentName admin) { return nfcDisabled; }

    public void setMobileDataMode(ComponentName admin, int mode) { mobileDataMode = mode; }

    public int getMobileDataMode(ComponentName admin) { return mobileDataMode; }

    public boolean allowWifiCellularNetwork(ComponentName admin, String policy) {
        wifiCellularNetworkPolicy = policy;
        return true;
    }

    public void setSlot1DataConnectivityDisabled(ComponentName admin, boolean disabled) { slot1DataConnectivityDisabled = disabled; }

    public void setSlot2DataConnectivityDisabled(ComponentName admin, boolean disabled) { slot2DataConnectivityDisabled = disabled; }

    public boolean setDataRoamingDisabled(ComponentName admin, boolean disabled) {
        dataRoamingDisabled = disabled;
        return true;
    }

    public boolean setUnlockByFingerprintDisabled(ComponentName admin, boolean disabled) {
        unlockByFingerprintDisabled = disabled;
        return true;
    }

    public boolean isUnlockByFingerprintDisabled(ComponentName admin) { return unlockByFingerprintDisabled; }

    public boolean setUnlockByFaceDisabled(ComponentName admin, boolean disabled) {
        unlockByFaceDisabled = disabled;
        return true;
    }

    public boolean isUnlockByFaceDisabled(ComponentName admin) { return unlockByFaceDisabled; }

    public boolean setMicrophonePolicies(ComponentName admin, int policy) {
        microphonePolicy = policy;
        return true;
    }

    public int getMicrophonePolicies(ComponentName admin) { return microphonePolicy; }

    public boolean setSpeakerPolicies(ComponentName admin, int policy) {
        speakerPolicy = policy;
        return true;
    }

    public int getSpeakerPolicies(ComponentName admin) { return speakerPolicy; }

    public boolean setCameraPolicies(ComponentName admin, int policy) {
        cameraPolicy = policy;
        return true;
    }

    public int getCameraPolicies() { return cameraPolicy; }

    public boolean setMicrophoneDisabled(ComponentName admin, boolean disabled) {
        microphoneDisabled = disabled;
        return true;
    }

    public boolean isMicrophoneDisabled(ComponentName admin) { return microphoneDisabled; }

    public void setLanguageChangeDisabled(ComponentName admin, boolean disabled) { languageChangeDisabled = disabled; }

    public void setChangeWallpaperDisable(ComponentName admin, boolean disabled) { changeWallpaperDisabled = disabled; }

    public boolean isChangeWallpaperDisabled(ComponentName admin) { return changeWallpaperDisabled; }

    public boolean setAirplanePolices(ComponentName admin, int policy) {
        airplanePolicy = policy;
        return true;
    }

    public int getAirplanePolices(ComponentName admin) { return airplanePolicy; }

    public void setStatusBarExpandPanelDisabled(ComponentName admin, boolean disabled) { statusBarExpandPanelDisabled = disabled; }

    public boolean isStatusBarExpandPanelDisabled(ComponentName admin) { return statusBarExpandPanelDisabled; }

    public boolean setTaskButtonDisabled(ComponentName admin, boolean disabled) {
        taskButtonDisabled = disabled;
        return true;
    }

    public boolean isTaskButtonDisabled(ComponentName admin) { return taskButtonDisabled; }

    public boolean setHomeButtonDisabled(ComponentName admin, boolean disabled) {
        homeButtonDisabled = disabled;
        return true;
    }

    public boolean isHomeButtonDisabled(ComponentName admin) { return homeButtonDisabled; }

    public boolean setBackButtonDisabled(ComponentName admin, boolean disabled) {
        backButtonDisabled = disabled;
        return true;
    }

    public boolean isBackButtonDisabled(ComponentName admin) { return backButtonDisabled; }

    public boolean setPowerDisable(ComponentName admin, boolean disabled) {
        powerDisabled = disabled;
        return true;
    }

    public boolean getPowerDisable(ComponentName admin) { return powerDisabled; }

    public boolean enableClipboard(ComponentName admin, boolean enable) {
        clipboardEnabled = enable;
        return true;
    }

    public boolean isClipboardEnabled() { return clipboardEnabled; }

    public void setSafeModeDisabled(boolean disabled) { safeModeDisabled = disabled; }

    public boolean isSafeModeDisabled() { return safeModeDisabled; }

    public void setVoiceOutgoingDisable(ComponentName admin, boolean disabled) { voiceOutgoingDisabled = disabled; }

    public void setVoiceIncomingDisable(ComponentName admin, boolean disabled) { voiceIncomingDisabled = disabled; }

    public boolean setScreenCaptureDisabled(ComponentName admin, boolean disabled) {
        screenCaptureDisabled = disabled;
        return true;
    }

    public boolean isScreenCaptureDisabled(ComponentName admin) { return screenCaptureDisabled; }

    public boolean setUserPasswordPolicies(ComponentName admin, int policy) {
        userPasswordPolicy = policy;
        return true;
    }

    public int getUserPasswordPolicies(ComponentName admin) { return userPasswordPolicy; }

    private static List<String> list(SparseArray<List<String>> lists, int key) {
        List<String> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        return list;
    }
}

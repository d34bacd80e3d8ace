/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;
import android.net.wifi.WifiConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Lists and switches as last set; the stand-in knows no position of the device. */
public class DeviceConnectivityManager {
    private static DeviceConnectivityManager instance;

    private int wlanPolicy;
    private final List<String> wlanConfiguration = new ArrayList<>();
    private final List<String> ssidWhiteList = new ArrayList<>();
    private final List<String> ssidBlackList = new ArrayList<>();
    public int securityLevel;
    public boolean unSecureSoftApDisabled;
    private boolean userProfilesDisabled;
    private final List<WifiConfiguration> wifiProfiles = new ArrayList<>();
    private final ArrayList<String> bluetoothWhiteList = new ArrayList<>();
    private final ArrayList<String> bluetoothBlackList = new ArrayList<>();
    private boolean gpsDisabled;
    private int nfcPolicy;

    public static synchronized DeviceConnectivityManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceConnectivityManager();
        }
        return instance;
    }

    public boolean setWlanPolicies(ComponentName admin, int policy) {
        wlanPolicy = policy;
        return true;
    }

    public int getWlanPolicies(ComponentName admin) { return wlanPolicy; }

    public boolean setWlanConfiguration(ComponentName admin, List<String> ssids) {
        wlanConfiguration.clear();
        wlanConfiguration.addAll(ssids);
        return true;
    }

    public List<String> getWlanConfiguration(ComponentName admin) { return new ArrayList<>(wlanConfiguration); }

    public boolean addSSIDToWhiteList(ComponentName admin, ArrayList<String> ssids) {
        DeviceApplicationManager.add(ssidWhiteList, ssids);
        return true;
    }

    public boolean removeSSIDFromWhiteList(ComponentName admin, ArrayList<String> ssids) { return ssidWhiteList.removeAll(ssids); }

    public List<String> getSSIDWhiteList(ComponentName admin) { return new ArrayList<>(ssidWhiteList); }

    public boolean addSSIDToBlackList(ComponentName admin, ArrayList<String> ssids) {
        DeviceApplicationManager.add(ssidBlackList, ssids);
        return true;
    }

    public boolean removeSSIDFromBlackList(ComponentName admin, ArrayList<String> ssids) { return ssidBlackList.removeAll(ssids); }

    public List<String> getSSIDBlackList(ComponentName admin) { return new ArrayList<>(ssidBlackList); }

    public boolean isBlackListedSSID(ComponentName admin, String ssid) { return ssidBlackList.contains(ssid); }

    public boolean setSecurityLevel(ComponentName admin, int level) {
        securityLevel = level;
        return true;
    }

    public boolean setUnSecureSoftApDisabled(ComponentName admin, boolean disabled) {
        unSecureSoftApDisabled = disabled;
        return true;
    }

    public boolean setUserProfilesDisabled(ComponentName admin, boolean disabled) {
        userProfilesDisabled = disabled;
        return true;
    }

    public boolean isUserProfilesDisabled(ComponentName admin) { return userProfilesDisabled; }

    public boolean setWifiProfile(ComponentName admin, WifiConfiguration config) {
        wifiProfiles.add(config);
        return true;
    }

    /** SSIDs of the Wi-Fi profiles set. */
    public List<String> getWifiProfileList(ComponentName admin) {
        List<String> ssids = new ArrayList<>();
        for (WifiConfiguration config : wifiProfiles) {
            ssids.add(config.SSID);
        }
        return ssids;
    }

    public boolean removeWifiProfile(ComponentName admin, WifiConfiguration config) { return wifiProfiles.remove(config); }

    public boolean addBluetoothDevicesToWhiteList(ComponentName admin, ArrayList<String> devices) {
        DeviceApplicationManager.add(bluetoothWhiteList, devices);
        return true;
    }

    public boolean removeBluetoothDevicesFromWhiteList(ComponentName admin, ArrayList<String> devices) {
        return bluetoothWhiteList.removeAll(devices);
    }

    public ArrayList<String> getBluetoothDevicesFromWhiteLists(ComponentName admin) { return new ArrayList<>(bluetoothWhiteList); }

    public boolean isWhiteListedDevice(ComponentName admin, String device) { return bluetoothWhiteList.contains(device); }

    public boolean addBluetoothDevicesToBlackList(ComponentName admin, ArrayList<String> devices) {
        DeviceApplicationManager.add(bluetoothBlackList, devices);
        return true;
    }

    public boolean removeBluetoothDevicesFromBlackList(ComponentName admin, ArrayList<String> devices) {
        return bluetoothBlackList.removeAll(devices);
    }

    public ArrayList<String> getBluetoothDevicesFromBlackLists(ComponentName admin) { return new ArrayList<>(bluetoothBlackList); }

    public boolean isBlackListedDevice(ComponentName admin, String device) { return bluetoothBlackList.contains(device); }

    public void setGPSDisabled(ComponentName admin, boolean disabled) { gpsDisabled = disabled; }

    public boolean isGPSDisabled(ComponentName admin) { return gpsDisabled; }

    public String getDevicePosition(ComponentName admin) { return ""; }

    public boolean setNfcPolicies(ComponentName admin, int policy) {
        nfcPolicy = policy;
        return true;
    }

    public int getNfcPolicies(ComponentName admin) { return nfcPolicy; }
}

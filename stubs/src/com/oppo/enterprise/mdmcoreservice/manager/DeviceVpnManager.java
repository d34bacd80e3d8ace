/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;

import com.oppo.enterprise.mdmcoreservice.aidl.DeviceVpnProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Profiles are kept as given; they carry no name the stand-in can read, so look-ups and deletes
 * by name find nothing. No VPN connection is ever up.
 */
public class DeviceVpnManager {
    private static DeviceVpnManager instance;

    private boolean vpnDisabled;
    public final List<DeviceVpnProfile> profiles = new ArrayList<>();

    public static synchronized DeviceVpnManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceVpnManager();
        }
        return instance;
    }

    public void setVpnDisabled(ComponentName admin, boolean disabled) { vpnDisabled = disabled; }

    public boolean isVpnDisabled(ComponentName admin) { return vpnDisabled; }

    public void setVpnProfile(ComponentName admin, DeviceVpnProfile profile) { profiles.add(profile); }

    public boolean deleteVpnProfile(ComponentName admin, String name) { return false; }

    public List<String> getVpnList(ComponentName admin) { return new ArrayList<>(); }

    public DeviceVpnProfile getVpnProfile(ComponentName admin, String name) { return null; }

    /** Returns the connection state afterwards: 0, not connected. */
    public int disestablishVpnConnection(ComponentName admin) { return 0; }

    public int getVpnServiceState(ComponentName admin) { return 0; }
}

/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.network;

import android.content.ComponentName;

import com.vivo.enterprise.utils.CustVpnProfile;

import java.util.ArrayList;
import java.util.List;

public class DeviceVpnManager {
    public int vpnPolicy;
    public String alwaysOnVpnPackage;
    public boolean lockdownEnabled;
    private final List<CustVpnProfile> profiles = new ArrayList<>();
    /** Names of the profiles asked to be deleted, in order. */
    public final List<String> deletedProfiles = new ArrayList<>();

    public boolean setVpnPolicy(ComponentName admin, int policy) {
        vpnPolicy = policy;
        return true;
    }

    public boolean setAlwaysOnVpnPackage(ComponentName admin, String vpnPackage, boolean lockdown) {
        alwaysOnVpnPackage = vpnPackage;
        lockdownEnabled = lockdown;
        return true;
    }

    public boolean addVpnProfile(ComponentName admin, CustVpnProfile profile, boolean enable, boolean alwaysOn) {
        profiles.add(profile);
        return true;
    }

    public List<CustVpnProfile> getVpnProfiles(ComponentName admin) {
        return new ArrayList<>(profiles);
    }

    public boolean deleteVpnProfile(ComponentName admin, String vpnName) {
        deletedProfiles.add(vpnName);
        return true;
    }
}

/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdminManager {
    private ComponentName vivoAdmin;
    /** Components made device admin through this manager. */
    public final List<ComponentName> deviceAdmins = new ArrayList<>();
    private ComponentName deviceOwner;
    public int deviceOwnerPolicy;
    public CharSequence organizationName;

    public ComponentName getVivoAdmin() {
        return vivoAdmin;
    }

    /**
     * This stub always succeeds and only records the admin, so no admin rights are granted.
     */
    public boolean setVivoAdmin(ComponentName admin) {
        vivoAdmin = admin;
        return true;
    }

    public boolean removeVivoAdmin(ComponentName admin) {
        if (admin == null || !admin.equals(vivoAdmin)) {
            return false;
        }
        vivoAdmin = null;
        return true;
    }

    public boolean setDeviceAdmin(ComponentName admin, ComponentName component, boolean enable) {
        deviceAdmins.remove(component);
        if (enable) {
            deviceAdmins.add(component);
        }
        return true;
    }

    /**
     * This stub only keeps a ComponentName built from the package and the admin's class name, so
     * no device owner is set.
     */
    public boolean setDeviceOwner(ComponentName admin, String packageName) {
        deviceOwner = new ComponentName(packageName, admin.getClassName());
        return true;
    }

    public void clearDeviceOwner(String packageName) {
        if (deviceOwner != null && deviceOwner.getPackageName().equals(packageName)) {
            deviceOwner = null;
        }
    }

    public ComponentName getDeviceOwner() {
        return deviceOwner;
    }

    public boolean setDeviceOwnerPolicy(ComponentName admin, int policy) {
        deviceOwnerPolicy = policy;
        return true;
    }

    public void setOrganizationName(ComponentName admin, CharSequence name) {
        organizationName = name;
    }
}

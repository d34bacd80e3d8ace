/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** APNs added here get the ids "1", "2", ... in order. */
public class DeviceNetworkManager {
    private static DeviceNetworkManager instance;

    private final Context context;
    private int userApnMgrPolicy;
    private final Map<String, Map<String, String>> apns = new LinkedHashMap<>();
    private int nextApnId = 1;
    private String preferApn;
    public int networkRestrictionMode;
    /** Restricted domain names by restriction mode. */
    public final SparseArray<List<String>> networkRestrictions = new SparseArray<>();

    private DeviceNetworkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceNetworkManager(context);
        }
        return instance;
    }

    public void setUserApnMgrPolicies(ComponentName admin, int policy) { userApnMgrPolicy = policy; }

    public int getUserApnMgrPolicies() { return userApnMgrPolicy; }

    public void addApn(ComponentName admin, Map<String, String> apn) {
        apns.put(String.valueOf(nextApnId++), new HashMap<>(apn));
    }

    public void removeApn(ComponentName admin, String apnId) {
        apns.remove(apnId);
        if (apnId.equals(preferApn)) {
            preferApn = null;
        }
    }

    public void updateApn(ComponentName admin, Map<String, String> apn, String apnId) {
        if (apns.containsKey(apnId)) {
            apns.put(apnId, new HashMap<>(apn));
        }
    }

    /** The ids of the APNs holding every given entry. */
    public List<String> queryApn(ComponentName admin, Map<String, String> match) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> apn : apns.entrySet()) {
            if (apn.getValue().entrySet().containsAll(match.entrySet())) {
                ids.add(apn.getKey());
            }
        }
        return ids;
    }

    public Map<String, String> getApnInfo(ComponentName admin, String apnId) {
        Map<String, String> apn = apns.get(apnId);
        return apn == null ? null : new HashMap<>(apn);
    }

    public void setPreferApn(ComponentName admin, String apnId) {
        if (apns.containsKey(apnId)) {
            preferApn = apnId;
        }
    }

    /** The preferred APN's id, -1 when none is set. */
    public int getPreferApn() { return preferApn == null ? -1 : Integer.parseInt(preferApn); }

    public void restoreDefaultApnOnSystem() {
        apns.clear();
        preferApn = null;
    }

    public String getOperatorNumeric() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    public void setNetworkRestriction(ComponentName admin, int mode) { networkRestrictionMode = mode; }

    public void addNetworkRestriction(ComponentName admin, int mode, List<String> domainNames) {
        DeviceApplicationManager.add(list(mode), domainNames);
    }

    public void removeNetworkRestriction(ComponentName admin, int mode, List<String> domainNames) {
        list(mode).removeAll(domainNames);
    }

    public void removeNetworkRestrictionAll(ComponentName admin, int mode) { list(mode).clear(); }

    private List<String> list(int mode) {
        List<String> list = networkRestrictions.get(mode);
        if (list == null) {
            list = new ArrayList<>();
            networkRestrictions.put(mode, list);
        }
        return list;
    }
}

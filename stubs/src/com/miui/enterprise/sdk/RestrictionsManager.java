/*
 * Stand-in for the phone maker's device-management SDK (Xiaomi MIUI enterprise SDK,
 * com.miui.enterprise.sdk), i.e. the device itself: called members only, it keeps what it is told.
 */
package com.miui.enterprise.sdk;

import java.util.HashMap;
import java.util.Map;

public class RestrictionsManager {
    private static RestrictionsManager sInstance;

    private final Map<String, Integer> controlStatus = new HashMap<>();
    private final Map<String, Boolean> restrictions = new HashMap<>();

    public static synchronized RestrictionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new RestrictionsManager();
        }
        return sInstance;
    }

    public void setControlStatus(String key, int status, int userId) { controlStatus.put(key, status); }

    public int getControlStatus(String key, int userId) {
        Integer status = controlStatus.get(key);
        return status == null ? 0 : status;
    }

    public void setRestriction(String key, boolean restricted, int userId) { restrictions.put(key, restricted); }

    public boolean hasRestriction(String key, int userId) { return Boolean.TRUE.equals(restrictions.get(key)); }
}

/*
 * Stand-in for the phone maker's SDK (vivo enterprise, com.vivo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.vivo.enterprise.telecom;

import android.content.ComponentName;
import android.text.TextUtils;

import com.vivo.enterprise.utils.TelecomNumRestrictionInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceCallManager {
    public int callBlackWhitePolicy;
    private final List<TelecomNumRestrictionInfo> callWhiteList = new ArrayList<>();

    public boolean setCallBlackWhitePolicy(ComponentName admin, int policy) {
        callBlackWhitePolicy = policy;
        return true;
    }

    public boolean addCallWhiteList(ComponentName admin, List<TelecomNumRestrictionInfo> infos) {
        for (TelecomNumRestrictionInfo info : infos) {
            if (find(info) == null) {
                callWhiteList.add(info);
            }
        }
        return true;
    }

    /** An entry matches when number, SIM and direction are all equal. */
    public boolean deleteCallWhiteList(ComponentName admin, List<TelecomNumRestrictionInfo> infos) {
        boolean removed = false;
        for (TelecomNumRestrictionInfo info : infos) {
            TelecomNumRestrictionInfo kept = find(info);
            if (kept != null) {
                callWhiteList.remove(kept);
                removed = true;
            }
        }
        return removed;
    }

    public List<TelecomNumRestrictionInfo> getCallWhiteList(ComponentName admin) {
        return new ArrayList<>(callWhiteList);
    }

    private TelecomNumRestrictionInfo find(TelecomNumRestrictionInfo info) {
        for (TelecomNumRestrictionInfo kept : callWhiteList) {
            if (TextUtils.equals(kept.num, info.num) && kept.simID == info.simID && kept.inAndOut == info.inAndOut) {
                return kept;
            }
        }
        return null;
    }
}

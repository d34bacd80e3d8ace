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

public class DeviceContactManager {
    private static DeviceContactManager instance;

    private int blockPattern;
    private int matchPattern;
    private int outgoOrIncomePattern;
    private int numberHideMode;
    private int numberMaskEnable;
    /** Number lists by list type. */
    private final SparseArray<List<String>> numberLists = new SparseArray<>();
    /** Packages refused the contacts permission. */
    public final List<String> contactsForbidden = new ArrayList<>();
    public int callLogForbidden;
    public String contactsProviderWhiteList;

    public static synchronized DeviceContactManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceContactManager();
        }
        return instance;
    }

    public boolean setContactBlockPattern(ComponentName admin, int pattern) {
        blockPattern = pattern;
        return true;
    }

    public int getContactBlockPattern(ComponentName admin) { return blockPattern; }

    public boolean setContactMatchPattern(ComponentName admin, int pattern) {
        matchPattern = pattern;
        return true;
    }

    public int getContactMatchPattern(ComponentName admin) { return matchPattern; }

    public boolean setContactOutgoOrIncomePattern(ComponentName admin, int pattern) {
        outgoOrIncomePattern = pattern;
        return true;
    }

    public int getContactOutgoOrIncomePattern(ComponentName admin) { return outgoOrIncomePattern; }

    public boolean setContactNumberHideMode(ComponentName admin, int mode) {
        numberHideMode = mode;
        return true;
    }

    public int getContactNumberHideMode(ComponentName admin) { return numberHideMode; }

    public boolean setContactNumberMaskEnable(ComponentName admin, int mask) {
        numberMaskEnable = mask;
        return true;
    }

    public int getContactNumberMaskEnable(ComponentName admin) { return numberMaskEnable; }

    /** Returns how many numbers were new to the list. */
    public int addContactBlockNumberList(ComponentName admin, List<String> numbers, int type) {
        List<String> list = list(type);
        int before = list.size();
        DeviceApplicationManager.add(list, numbers);
        return list.size() - before;
    }

    public List<String> getContactBlockNumberList(ComponentName admin, int type) { return new ArrayList<>(list(type)); }

    /** Returns how many numbers were taken off the list. */
    public int removeContactBlockNumberList(ComponentName admin, List<String> numbers, int type) {
        List<String> list = list(type);
        int before = list.size();
        list.removeAll(numbers);
        return before - list.size();
    }

    public boolean removeContactBlockAllNumber(ComponentName admin, int type) {
        list(type).clear();
        return true;
    }

    public void forbidGetContactsPermission(ComponentName admin, String packageName) {
        if (!contactsForbidden.contains(packageName)) {
            contactsForbidden.add(packageName);
        }
    }

    public boolean forbidCallLog(ComponentName admin, int forbid) {
        callLogForbidden = forbid;
        return true;
    }

    public boolean setContactsProviderWhiteList(ComponentName admin, String packageName) {
        contactsProviderWhiteList = packageName;
        return true;
    }

    private List<String> list(int type) {
        List<String> list = numberLists.get(type);
        if (list == null) {
            list = new ArrayList<>();
            numberLists.put(type, list);
        }
        return list;
    }
}

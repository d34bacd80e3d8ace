/*
 * Stand-in for the phone maker's SDK (OPPO customized, com.oppo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.interfaces;

import android.content.ComponentName;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class IContactsManager {
    public int blockPattern;
    public int matchPattern;
    /** Number lists by list type. */
    private final SparseArray<List<String>> numberLists = new SparseArray<>();

    public void setMdmBlockPattern(ComponentName admin, int pattern) { blockPattern = pattern; }

    public void setMdmMatchPattern(ComponentName admin, int pattern) { matchPattern = pattern; }

    public void addMdmNumberList(ComponentName admin, List<String> numbers, int type) {
        IApplicationManager.add(list(type), numbers);
    }

    public List<String> getMdmNumberList(ComponentName admin, int type) { return new ArrayList<>(list(type)); }

    public void removeMdmAllNumber(ComponentName admin, int type) { list(type).clear(); }

    private List<String> list(int type) {
        List<String> list = numberLists.get(type);
        if (list == null) {
            list = new ArrayList<>();
            numberLists.put(type, list);
        }
        return list;
    }
}

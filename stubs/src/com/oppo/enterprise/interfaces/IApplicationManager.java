/*
 * Stand-in for the phone maker's SDK (OPPO customized, com.oppo.enterprise), i.e. the device
 * itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.interfaces;

import java.util.ArrayList;
import java.util.List;

public class IApplicationManager {
    private final List<String> persistentApps = new ArrayList<>();
    private final List<String> disallowedRunningApps = new ArrayList<>();

    public void addPersistentApp(List<String> packageNames) { add(persistentApps, packageNames); }

    public void removePersistentApp(List<String> packageNames) { persistentApps.removeAll(packageNames); }

    public List<String> getPersistentApp() { return new ArrayList<>(persistentApps); }

    /** Clears the whole disallowed-running list. */
    public void removeDisallowedRunningApp() { disallowedRunningApps.clear(); }

    public void addDisallowedRunningApp(List<String> packageNames) { add(disallowedRunningApps, packageNames); }

    public List<String> getDisallowedRunningApp() { return new ArrayList<>(disallowedRunningApps); }

    static void add(List<String> list, List<String> names) {
        for (String name : names) {
            if (!list.contains(name)) {
                list.add(name);
            }
        }
    }
}

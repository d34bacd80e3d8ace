/*
 * Stand-in for the phone maker's device-management SDK (Honor, com.hihonor.android.app.admin),
 * i.e. the device itself: called members only, it keeps what it is told.
 */
package com.hihonor.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DevicePhoneManager {
    /** Number lists for incoming (outgoing == false) and outgoing calls. */
    public final List<String> incomingNumbers = new ArrayList<>();
    public final List<String> outgoingNumbers = new ArrayList<>();

    public boolean addMdmNumberList(ComponentName admin, List<String> numbers, int type, boolean outgoing, boolean flag) {
        DevicePackageManager.add(outgoing ? outgoingNumbers : incomingNumbers, numbers);
        return true;
    }

    public boolean removeMdmNumberList(ComponentName admin, List<String> numbers, int type, boolean outgoing, boolean flag) {
        return (outgoing ? outgoingNumbers : incomingNumbers).removeAll(numbers);
    }
}

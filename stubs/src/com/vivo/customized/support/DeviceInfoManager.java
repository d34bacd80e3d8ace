/*
 * Stand-in for the phone maker's SDK (vivo customized, com.vivo.customized.support), i.e. the
 * device itself: called members only, it keeps what it is told.
 */
package com.vivo.customized.support;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoManager {
    /** The stand-in device has no SIM numbers to report. */
    public List<String> getPhoneNumbers() {
        return new ArrayList<>();
    }
}

/*
 * Stand-in for the phone maker's device-management SDK (Xiaomi MIUI enterprise SDK,
 * com.miui.enterprise.sdk), i.e. the device itself: called members only, it keeps what it is told.
 */
package com.miui.enterprise.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneManager {
    private static PhoneManager sInstance;

    public int smsStatus;
    public int phoneCallStatus;
    public int cellularStatus;
    public int smsContactRestriction;
    public int callContactRestriction;
    public boolean autoRecordPhoneCall;
    public int endCalls;
    public List<String> smsBlackList = new ArrayList<>();
    public List<String> smsWhiteList = new ArrayList<>();
    public List<String> callBlackList = new ArrayList<>();
    private List<String> callWhiteList = new ArrayList<>();
    /** IMEI per SIM slot, as the device reports it. */
    public final Map<Integer, String> imei = new HashMap<>();

    public static synchronized PhoneManager getInstance() {
        if (sInstance == null) {
            sInstance = new PhoneManager();
        }
        return sInstance;
    }

    public void controlSMS(int status) { smsStatus = status; }

    public int getSMSStatus() { return smsStatus; }

    public void setSMSBlackList(List<String> list) { smsBlackList = ApplicationManager.copy(list); }

    public void setSMSWhiteList(List<String> list) { smsWhiteList = ApplicationManager.copy(list); }

    public void setSMSContactRestriction(int mode) { smsContactRestriction = mode; }

    public int getSMSContactRestriction() { return smsContactRestriction; }

    public void controlPhoneCall(int status) { phoneCallStatus = status; }

    public int getPhoneCallStatus() { return phoneCallStatus; }

    public void setCallBlackList(List<String> list) { callBlackList = ApplicationManager.copy(list); }

    public List<String> getCallBlackList() { return ApplicationManager.copy(callBlackList); }

    public void setCallWhiteList(List<String> list) { callWhiteList = ApplicationManager.copy(list); }

    public void setCallWhiteList(List<String> list, int userId) { setCallWhiteList(list); }

    public List<String> getCallWhiteList() { return ApplicationManager.copy(callWhiteList); }

    public void setCallContactRestriction(int mode) { callContactRestriction = mode; }

    public void setCallContactRestriction(int mode, int userId) { callContactRestriction = mode; }

    public int getCallContactRestriction() { return callContactRestriction; }

    public void controlCellular(int status) { cellularStatus = status; }

    public int getCellularStatus() { return cellularStatus; }

    public String getIMEI(int slotId) { return imei.get(slotId); }

    public void setPhoneCallAutoRecord(boolean enabled) { autoRecordPhoneCall = enabled; }

    public boolean isAutoRecordPhoneCall() { return autoRecordPhoneCall; }

    public void endCall() { endCalls++; }
}

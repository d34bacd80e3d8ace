/*
 * Stand-in for the phone maker's SDK (vivo customized, com.vivo.customized.support), i.e. the
 * device itself: called members only, it keeps what it is told.
 */
package com.vivo.customized.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-slot phone, SMS and MMS states are read back as "slot,operation,rule"; the number-with-rule
 * lists as "number,ruleType,simSlot".
 */
public class TelecomManager {
    private String telephonyPhoneState = "";
    private String telephonySmsState = "";
    private String telephonyMmsState = "";
    private int phoneRestrictPattern;
    private int smsRestrictPattern;
    private int telephonySlotState;
    private final List<String> phoneBlackList = new ArrayList<>();
    private final List<String> phoneWhiteList = new ArrayList<>();
    private final List<String> smsBlackList = new ArrayList<>();
    private final List<String> smsWhiteList = new ArrayList<>();
    private final List<String> phoneBlackListInfo = new ArrayList<>();
    private final List<String> phoneWhiteListInfo = new ArrayList<>();

    /**
     * Only the string is kept, so no calls are blocked on any slot, and each call replaces the
     * last whatever the slot.
     */
    public void setTelephonyPhoneState(int slotId, int operation, int rule) {
        telephonyPhoneState = slotId + "," + operation + "," + rule;
    }

    public String getTelephonyPhoneState() { return telephonyPhoneState; }

    public void setTelephonySmsState(int slotId, int operation, int rule) {
        telephonySmsState = slotId + "," + operation + "," + rule;
    }

    public String getTelephonySmsState() { return telephonySmsState; }

    public void setTelephonyMmsState(int slotId, int operation, int rule) {
        telephonyMmsState = slotId + "," + operation + "," + rule;
    }

    public String getTelephonyMmsState() { return telephonyMmsState; }

    public void setPhoneRestrictPattern(int mode) { phoneRestrictPattern = mode; }

    public int getPhoneRestrictPattern() { return phoneRestrictPattern; }

    public void setSmsRestrictPattern(int mode) { smsRestrictPattern = mode; }

    public int getSmsRestrictPattern() { return smsRestrictPattern; }

    public void setTelephonySlotState(int state) { telephonySlotState = state; }

    public int getTelephonySlotState() { return telephonySlotState; }

    /**
     * These number lists are only stored, so this stub never blocks a call or message by them.
     */
    public void addPhoneBlackList(List<String> numbers) { ApplicationManager.add(phoneBlackList, numbers); }

    public void deletePhoneBlackList(List<String> numbers) { phoneBlackList.removeAll(numbers); }

    public List<String> getPhoneBlackList() { return new ArrayList<>(phoneBlackList); }

    public void addPhoneWhiteList(List<String> numbers) { ApplicationManager.add(phoneWhiteList, numbers); }

    public void deletePhoneWhiteList(List<String> numbers) { phoneWhiteList.removeAll(numbers); }

    public List<String> getPhoneWhiteList() { return new ArrayList<>(phoneWhiteList); }

    public void addSmsBlackList(List<String> numbers) { ApplicationManager.add(smsBlackList, numbers); }

    public void deleteSmsBlackList(List<String> numbers) { smsBlackList.removeAll(numbers); }

    public List<String> getSmsBlackList() { return new ArrayList<>(smsBlackList); }

    public void addSmsWhiteList(List<String> numbers) { ApplicationManager.add(smsWhiteList, numbers); }

    public void deleteSmsWhiteList(List<String> numbers) { smsWhiteList.removeAll(numbers); }

    public List<String> getSmsWhiteList() { return new ArrayList<>(smsWhiteList); }

    public void addPhoneBlackListInfo(String number, int ruleType, int simSlot) {
        phoneBlackListInfo.add(number + "," + ruleType + "," + simSlot);
    }

    public List<String> getPhoneBlackListInfo() { return new ArrayList<>(phoneBlackListInfo); }

    public void addPhoneWhiteListInfo(String number, int ruleType, int simSlot) {
        phoneWhiteListInfo.add(number + "," + ruleType + "," + simSlot);
    }

    public List<String> getPhoneWhiteListInfo() { return new ArrayList<>(phoneWhiteListInfo); }
}

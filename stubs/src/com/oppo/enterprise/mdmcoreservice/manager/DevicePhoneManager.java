/*
 * Stand-in for the phone maker's SDK (OPPO enterprise, com.oppo.enterprise.mdmcoreservice), i.e.
 * the device itself: called members only, it keeps what it is told.
 */
package com.oppo.enterprise.mdmcoreservice.manager;

import android.content.ComponentName;
import android.content.Context;

public class DevicePhoneManager {
    private static DevicePhoneManager instance;

    private boolean slotTwoDisabled;
    /** Call limits for outgoing and incoming calls; 0 is no limit. */
    private int outgoingCallLimit;
    private int incomingCallLimit;
    public boolean forwardCallSettingDisabled;
    public boolean voiceIncomingDisabledSlot1;
    public boolean voiceOutgoingDisabledSlot1;
    public boolean voiceIncomingDisabledSlot2;
    public boolean voiceOutgoingDisabledSlot2;
    public boolean nonEmergencyCallDisabled;
    public boolean roamingCallDisabled;
    public boolean incomingThirdCallDisabled;
    public int endedCalls;
    public boolean primaryCardSmsReceiveDisabled;
    public boolean primaryCardSmsSendDisabled;
    public boolean secondaryCardSmsBlocked;
    /** SMS limits for the primary and secondary card; 0 is no limit. */
    public int primarySmsLimit;
    public int secondarySmsLimit;

    public static synchronized DevicePhoneManager getInstance(Context context) {
        if (instance == null) {
            instance = new DevicePhoneManager();
        }
        return instance;
    }

    public void setSlotTwoDisabled(ComponentName admin, boolean disabled) { slotTwoDisabled = disabled; }

    public boolean isSlotTwoDisabled(ComponentName admin) { return slotTwoDisabled; }

    public boolean setPhoneCallLimitation(ComponentName admin, boolean outgoing, int limit) {
        if (outgoing) {
            outgoingCallLimit = limit;
        } else {
            incomingCallLimit = limit;
        }
        return true;
    }

    public int getPhoneCallLimitation(ComponentName admin, boolean outgoing) {
        return outgoing ? outgoingCallLimit : incomingCallLimit;
    }

    public boolean removePhoneCallLimitation(ComponentName admin, boolean outgoing) {
        return setPhoneCallLimitation(admin, outgoing, 0);
    }

    public boolean setForwardCallSettingDisabled(ComponentName admin, boolean disabled) {
        forwardCallSettingDisabled = disabled;
        return true;
    }

    public boolean setVoiceIncomingDisabledforSlot1(ComponentName admin, boolean disabled) {
        voiceIncomingDisabledSlot1 = disabled;
        return true;
    }

    public boolean setVoiceOutgoingDisabledforSlot1(ComponentName admin, boolean disabled) {
        voiceOutgoingDisabledSlot1 = disabled;
        return true;
    }

    public boolean setVoiceIncomingDisabledforSlot2(ComponentName admin, boolean disabled) {
        voiceIncomingDisabledSlot2 = disabled;
        return true;
    }

    public boolean setVoiceOutgoingDisabledforSlot2(ComponentName admin, boolean disabled) {
        voiceOutgoingDisabledSlot2 = disabled;
        return true;
    }

    public boolean setNonEmergencyCallDisabled(ComponentName admin, boolean disabled) {
        nonEmergencyCallDisabled = disabled;
        return true;
    }

    public boolean setRoamingCallDisabled(ComponentName admin, boolean disabled) {
        roamingCallDisabled = disabled;
        return true;
    }

    public boolean setIncomingThirdCallDisabled(ComponentName admin, boolean disabled) {
        incomingThirdCallDisabled = disabled;
        return true;
    }

    public void endCall(ComponentName admin) { endedCalls++; }

    public void setPrimaryCardSmsReceiveDisabled(ComponentName admin, boolean disabled) { primaryCardSmsReceiveDisabled = disabled; }

    public void setPrimaryCardSmsSendDisabled(ComponentName admin, boolean disabled) { primaryCardSmsSendDisabled = disabled; }

    public void setPrimarySmsLimitation(ComponentName admin, int limit) { primarySmsLimit = limit; }

    public void setSecondaryCardSmsBlock(ComponentName admin, boolean blocked) { secondaryCardSmsBlocked = blocked; }

    public void setSecondarySmsLimitation(ComponentName admin, int limit) { secondarySmsLimit = limit; }

    public void removeSmsLimitation(ComponentName admin) {
        primarySmsLimit = 0;
        secondarySmsLimit = 0;
    }
}

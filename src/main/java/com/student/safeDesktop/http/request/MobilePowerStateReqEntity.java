/*
 * Carries PowerOnTime and PowerOffTime as Strings for a request body. Both start null, and nothing
 * here checks their format or that one comes before the other.
 */
package com.student.safeDesktop.http.request;

public class MobilePowerStateReqEntity extends BaseReqEntity {
    private String PowerOnTime;
    private String PowerOffTime;

    public String getPowerOnTime() {
        return PowerOnTime;
    }

    public void setPowerOnTime(String powerOnTime) {
        PowerOnTime = powerOnTime;
    }

    public String getPowerOffTime() {
        return PowerOffTime;
    }

    public void setPowerOffTime(String powerOffTime) {
        PowerOffTime = powerOffTime;
    }
}

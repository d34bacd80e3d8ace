/*
 * Request body holding one battery value as a string, set through the constructor and replaceable
 * later through the setter.
 */
package com.student.safeDesktop.http.request;

public class UpdateBatteryReqEntity extends BaseReqEntity {

    private String Battery;

    public UpdateBatteryReqEntity(String battery) {
        Battery = battery;
    }

    public String getBattery() {
        return Battery;
    }

    public void setBattery(String battery) {
        Battery = battery;
    }
}

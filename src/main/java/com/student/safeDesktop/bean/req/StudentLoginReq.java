/*
 * Login request body pairing a user name and password with a device id; the values are kept
 * exactly as set, with no trimming or encoding.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/studentLogin/1: the student account of this device.
 */
public class StudentLoginReq extends BaseReqEntity {

    private String username;
    private String password;
    /**
     * Device id sent next to the credentials; null unless setDeviceId is called.
     */
    private String deviceId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

/*
 * Pairs a DeviceId with a StudentId for a request body. Both are plain Strings, set through
 * setters and sent by toJson under those exact names.
 */
package com.student.safeDesktop.http.request;

public class LoginStudentReqEntity extends BaseReqEntity {
    private String DeviceId;
    private String StudentId;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }
}

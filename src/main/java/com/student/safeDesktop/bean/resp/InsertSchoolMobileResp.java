/*
 * Carries the student user name and password issued for this device, both strings stored as given.
 */
package com.student.safeDesktop.bean.resp;

/**
 * Answer of /userMobile/insertMobile: the student account the school gives this device.
 */
public class InsertSchoolMobileResp {

    private String userName;
    /**
     * The name field here is userName, while StudentLoginReq uses username.
     */
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

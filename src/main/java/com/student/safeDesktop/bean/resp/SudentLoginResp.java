/*
 * Login answer with the session token, student id, bind state and push interval.
 */
package com.student.safeDesktop.bean.resp;

/**
 * Answer of /studentLogin/1: the student token and id, userState (0 = not bound) and the push interval.
 */
public class SudentLoginResp {

    private String token;
    private String userId;
    /**
     * Primitive int, so an unset state reads 0, the same value the class comment calls not bound.
     */
    private int userState;
    /**
     * Interval arrives as a string; no unit or parsing is given here.
     */
    private String pushInterval;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public String getPushInterval() {
        return pushInterval;
    }

    public void setPushInterval(String pushInterval) {
        this.pushInterval = pushInterval;
    }
}

/*
 * Device bind check answer: a bound flag and the student id.
 */
package com.student.safeDesktop.bean.resp;

/**
 * Answer of /userMobile/checkDeviceBindStatus: isok when bound, id the student.
 */
public class CheckDeviceBindStatusResp {

    private String id;
    /**
     * Primitive boolean, so an unset flag reads false, that is, not bound.
     */
    private boolean isok;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }
}

/*
 * Holds the device id returned after registering phone info; null until set.
 */
package com.student.safeDesktop.bean.resp;

/**
 * Answer of /userMobile/insertMobileInfo: the device id.
 */
public class InsertMobileInfoResp {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

/*
 * A request bean of two strings, the device id and the bind state asked about, both null until
 * set; the bind state is held as text, not a number.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/userMobile/checkDeviceBindStatus: device id and the bind state asked about.
 */
public class CheckDeviceBindStatusReq extends BaseReqEntity {

    private String id;
    private String bindState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBindState() {
        return bindState;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }
}

/*
 * Extends Response with a single String payload field, dataresult, which stays null until it is
 * set.
 */
package com.student.safeDesktop.http.request;

import com.student.safeDesktop.http.response.Response;

public class GetQRcodeRespEntity extends Response {
    /**
     * dataresult               string                   二维码内容
     */
    private String dataresult;

    public String getDataresult() {
        return dataresult;
    }

    public void setDataresult(String dataresult) {
        this.dataresult = dataresult;
    }
}

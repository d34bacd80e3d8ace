/*
 * Response whose payload is a single string, read through getDataresult and null until set.
 */
package com.student.safeDesktop.http.response;

public class AppGetNewTokenResp extends Response {

    private String dataresult;


    public String getDataresult() {
        return dataresult;
    }

    public void setDataresult(String dataresult) {
        this.dataresult = dataresult;
    }



}

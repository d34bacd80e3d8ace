/*
 * Response whose payload is a single string, null until set.
 */
package com.student.safeDesktop.http.response;

public class PostFileResp extends Response {

    private String dataresult;

    public String getDataresult() {
        return dataresult;
    }

    public void setDataresult(String dataresult) {
        this.dataresult = dataresult;
    }

}

/*
 * Response whose payload is a list of strings, returned as stored and null until set.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class HolidaysResp extends Response {

    private List<String> dataresult;

    public List<String> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<String> dataresult) {
        this.dataresult = dataresult;
    }

}

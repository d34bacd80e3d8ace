/*
 * Response whose payload is a list of strings, held by reference and null until set.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class PushMessage extends Response {

    private List<String> dataresult;

    public List<String> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<String> dataresult) {
        this.dataresult = dataresult;
    }

}

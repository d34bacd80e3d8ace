/*
 * Response whose payload is a plain list of strings, null until set. No checks are applied to it.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class DisallowedUninstallPackagesResp extends Response {

    private List<String> dataresult;

    public List<String> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<String> dataresult) {
        this.dataresult = dataresult;
    }

}

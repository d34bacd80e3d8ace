/*
 * Carries one Code string for a request body, which toJson sends under the key Code.
 */
package com.student.safeDesktop.http.request;

public class PollQRcodeReqEntity extends BaseReqEntity {

    private String Code;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}

/*
 * Request body with a type and a policy code, both strings set only through setters. Each stays
 * null until its setter is called.
 */
package com.student.safeDesktop.http.request;

public class UserArriveTimeSaveReqEntity  extends BaseReqEntity{

    private String Type;
    private String PolicyCode;

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getPolicyCode() {
        return PolicyCode;
    }

    public void setPolicyCode(String PolicyCode) {
        this.PolicyCode = PolicyCode;
    }
}

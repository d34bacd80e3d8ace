/*
 * Request body reporting a school fence crossing with its policy code; both are strings stored as
 * given.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/schoolUser/userArriveTimeSave: fenceType "0"/"1" (left / entered the school fence).
 */
public class UserArriveTimeSaveReq extends BaseReqEntity {

    /**
     * A string, not a boolean, so values other than "0" and "1" pass through unchanged.
     */
    private String fenceType;
    private String policyCode;

    public String getFenceType() {
        return fenceType;
    }

    public void setFenceType(String fenceType) {
        this.fenceType = fenceType;
    }

    public String getPolicyCode() {
        return policyCode;
    }

    public void setPolicyCode(String policyCode) {
        this.policyCode = policyCode;
    }
}

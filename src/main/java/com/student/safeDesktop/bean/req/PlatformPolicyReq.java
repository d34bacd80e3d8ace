/*
 * Request body for a policy lookup by user, phone model and system version; the three strings are
 * stored as given, with no checks, and stay null until set.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/modelCode/selectCode: the platform policy for a phone brand and Android version.
 */
public class PlatformPolicyReq extends BaseReqEntity {

    private String userId;
    private String model;
    /**
     * Version travels as free text; nothing here parses it.
     */
    private String emVersion;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEmVersion() {
        return emVersion;
    }

    public void setEmVersion(String emVersion) {
        this.emVersion = emVersion;
    }
}

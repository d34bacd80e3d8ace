/*
 * Carries a single AppToken string, which the inherited toJson writes under the key AppToken.
 */
package com.student.safeDesktop.http.request;

public class AppGetNewTokenReqEntity extends BaseReqEntity {

    private String AppToken;

    public String getAppToken() {
        return AppToken;
    }

    public void setAppToken(String appToken) {
        AppToken = appToken;
    }
}

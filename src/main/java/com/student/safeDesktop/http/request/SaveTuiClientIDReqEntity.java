/*
 * Carries a push ClientID, a package name and an optional PushType, which toJson sends under the
 * keys ClientID, Pkg and PushType.
 */
package com.student.safeDesktop.http.request;

public class SaveTuiClientIDReqEntity extends BaseReqEntity {
    private String ClientID;
    private String Pkg;
    private String PushType;

    /**
     * Sets only ClientID and Pkg; PushType stays null until setPushType is called.
     */
    public SaveTuiClientIDReqEntity(String clientID, String pkg) {
        ClientID = clientID;
        Pkg = pkg;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getPkg() {
        return Pkg;
    }

    public void setPkg(String pkg) {
        Pkg = pkg;
    }

    public String getPushType() {
        return PushType;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }
}

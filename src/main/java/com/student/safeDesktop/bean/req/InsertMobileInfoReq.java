/*
 * A request bean that gathers the phone's identity for registration: app version, model, hardware
 * identifiers, system, client id and user. Every property is a plain getter and setter pair with
 * no checks, so the strings are null and versionCode is 0 until they are set.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/userMobile/insertMobileInfo: the phone registering itself; id is the earlier device id, if any.
 */
public class InsertMobileInfoReq extends BaseReqEntity {

    private String id;
    private String versionName;
    /**
     * The app version travels twice, as this number and as the versionName text, and nothing here
     * keeps the two consistent.
     */
    private int versionCode;
    private String phoneModel;
    /**
     * imei1 and imei2 are independent slots, and one that is never set stays null in the request.
     */
    private String imei1;
    private String imei2;
    private String meid;
    /**
     * Stored as the caller passes it, with no format or case check.
     */
    private String mac;
    private String sysOs;
    private String utdid;
    private String clientId;
    /**
     * Left null when the caller sets no user, for instance before any binding exists.
     */
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public String getMeid() {
        return meid;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSysOs() {
        return sysOs;
    }

    public void setSysOs(String sysOs) {
        this.sysOs = sysOs;
    }

    public String getUtdid() {
        return utdid;
    }

    public void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Holds device and push-client details as Strings for a request body. Callers fill it through the
 * setters and then call the inherited toJson, which emits each field under its exact name, such as
 * Imsi or BRoot; nothing here validates or formats the values.
 */
package com.student.safeDesktop.http.request;

public class CacheClientInfoReqEntity extends BaseReqEntity{
    /**
     * ClientId       //String，getCID();           个推ClientId
     * SysVersion     //String                      安卓版本
     * Version        //String                      App版本
     * PhoneModel     //String                      手机型号
     * Serial         //String                      SIM卡序列号
     * Imsi           //String                      IMSI
     * Imei           //String                      设备标识
     * Mac            //String                      mac地址
     *  BRoot           //String                      root标识
     */

    private String ClientId;
    private String SysVersion;
    private String Version;
    private String PhoneModel;
    private String Serial;
    private String Imsi;
    private String Imei;
    private String Mac;
    private String BRoot;
    private String DeviceId;
    private String ClientIdOther;

    /**
     * The accessors only read and write their fields. Gson reads the private fields directly when
     * serializing, so a value set through a setter appears in the JSON.
     */
    public String getImsi() {
        return Imsi;
    }

    public void setImsi(String imsi) {
        Imsi = imsi;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getPhoneModel() {
        return PhoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        PhoneModel = phoneModel;
    }

    public String getSysVersion() {
        return SysVersion;
    }

    public void setSysVersion(String sysVersion) {
        SysVersion = sysVersion;
    }

    public String getBRoot() {
        return BRoot;
    }

    /**
     * Uses this. because the parameter is named BRoot exactly like the field; without it the
     * assignment would write the parameter to itself.
     */
    public void setBRoot(String BRoot) {
        this.BRoot = BRoot;
    }
    /**
     * ClientId is sent under the capitalised key ClientId, so renaming the field would change the
     * key sent.
     */
    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String serial) {
        Serial = serial;
    }
}

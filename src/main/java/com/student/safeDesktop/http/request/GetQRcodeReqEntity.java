/*
 * Collects device and push-client details in eleven String fields, each with a getter and setter,
 * for a request body. The inherited toJson builds that body using the field names as keys.
 */
package com.student.safeDesktop.http.request;

public class GetQRcodeReqEntity extends BaseReqEntity {

    /**
     * DeviceId   String       设备ID
     * Imsi           //String             IMSI
     * Version        //String             App版本
     * Imei           //String             设备标识
     * Mac            //String             Mac地址
     * PhoneModel     //String             手机型号
     * SysVersion     //String             安卓版本
     * Serial         //String             序列号
     * BRoot           //String             root标识
     * ClientId       第一个String，getCID();           个推ClientId
     * ClientIdOther  第二个String，ClientIdOther    个推ClientId
     */

    private String ClientId;
    /**
     * Sent alongside ClientId as a second push client identifier. The two are set independently,
     * so either can be present while the other stays null.
     */
    private String ClientIdOther;
    /**
     * SysVersion and Version are Strings, so a numeric version must be turned into text before it
     * is set.
     */
    private String SysVersion;
    private String Version;
    private String PhoneModel;
    private String Serial;
    private String Imsi;
    private String Imei;
    private String Mac;
    private String BRoot;
    private String DeviceId;

    /**
     * DeviceId is supplied by the caller; nothing here generates or checks it.
     */
    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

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
     * Qualified with this. because the parameter shares the field's exact name, BRoot.
     */
    public void setBRoot(String BRoot) {
        this.BRoot = BRoot;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String serial) {
        Serial = serial;
    }

    /**
     * Every getter returns null for a field that was never set, since no constructor or
     * initializer assigns defaults.
     */
    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getClientIdOther() {
        return ClientIdOther;
    }

    public void setClientIdOther(String clientIdOther) {
        ClientIdOther = clientIdOther;
    }
}

/*
 * Gathers nine device and app-version Strings for a login request. toJson sends them under keys
 * such as ImeiNo, MacAddr and ImsiNo, which differ from the Imei, Mac and Imsi keys used by
 * CacheClientInfoReqEntity and GetQRcodeReqEntity.
 */
package com.student.safeDesktop.http.request;

public class LoginReqEntity extends BaseReqEntity {
    /**
     *  ImeiNo       String       Imei号
     *  AppVersion   String       app版本号
     *  BRoot        String       Root标识
     *  PhoneModel   String       手机型号
     *  MacAddr      String       Mac地址
     *  IccIdNo      String       IccId号
     *  MeidNo       String       Meid号
     *  ImsiNo       String       Imsi号
     *  SysVersion   String       系统版本
     */

    private String ImeiNo;
    private String AppVersion;
    private String BRoot;
    private String PhoneModel;
    private String MacAddr;
    private String IccIdNo;
    private String MeidNo;
    private String ImsiNo;
    private String SysVersion;

    /**
     * All fields start null and only the setters assign them, so any field the caller does not set
     * is still null when toJson runs.
     */
    public String getImeiNo() {
        return ImeiNo;
    }

    public void setImeiNo(String imeiNo) {
        ImeiNo = imeiNo;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getBRoot() {
        return BRoot;
    }

    /**
     * The parameter is named BRoot like the field, so this. is needed to assign the field rather
     * than the parameter.
     */
    public void setBRoot(String BRoot) {
        this.BRoot = BRoot;
    }

    public String getPhoneModel() {
        return PhoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        PhoneModel = phoneModel;
    }

    public String getMacAddr() {
        return MacAddr;
    }

    public void setMacAddr(String macAddr) {
        MacAddr = macAddr;
    }

    public String getIccIdNo() {
        return IccIdNo;
    }

    public void setIccIdNo(String iccIdNo) {
        IccIdNo = iccIdNo;
    }

    public String getMeidNo() {
        return MeidNo;
    }

    public void setMeidNo(String meidNo) {
        MeidNo = meidNo;
    }

    public String getImsiNo() {
        return ImsiNo;
    }

    public void setImsiNo(String imsiNo) {
        ImsiNo = imsiNo;
    }

    public String getSysVersion() {
        return SysVersion;
    }

    public void setSysVersion(String sysVersion) {
        SysVersion = sysVersion;
    }
}

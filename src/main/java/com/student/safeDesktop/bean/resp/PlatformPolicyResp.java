/*
 * Carries one set of device policy values as strings, each an independent switch or value with no
 * cross-field rules, plus a list of strings and a flag that starts as "1". Getters and setters
 * only read and write fields, with no parsing or validation, so anything left unset reads back as
 * null.
 */
package com.student.safeDesktop.bean.resp;

import java.util.List;

public class PlatformPolicyResp {

    /**
     * Stored exactly as given; nothing here ties it to userId or checks that either one is
     * present.
     */
    private String id;
    /**
     * 时间定位
     */
    private String timePositioning;
    /**
     * 接口调试
     */
    private String interfaceDebugging;
    /**
     * 系统升级
     */
    private String systemUpgrade;
    /**
     * 来电
     */
    private String inboundCall;
    /**
     * 开发人员模式
     */
    private String developerMode;
    /**
     * 恢复出厂设置
     */
    private String factorySettings;
    /**
     * 时间设置
     */
    private String timeSetting;


    private String userId;

    /**
     * Like the switches above, these are free text; no method here checks their contents or their
     * format.
     */
    private String usbData;
    private String emVersion;
    private String model;
    /**
     * The setter stores the given list reference, so this object and the caller share one list;
     * the getter returns that same list, or null when nothing was set.
     */
    private List<String> backList;
    /**
     * This is the only field with a starting value: a fresh instance returns "1" from
     * getIsWebSocket until the setter is called. Passing null there replaces the value with null
     * rather than restoring "1".
     */
    private String isWebSocket = "1";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimePositioning() {
        return timePositioning;
    }

    public void setTimePositioning(String timePositioning) {
        this.timePositioning = timePositioning;
    }

    public String getInterfaceDebugging() {
        return interfaceDebugging;
    }

    public void setInterfaceDebugging(String interfaceDebugging) {
        this.interfaceDebugging = interfaceDebugging;
    }

    public String getSystemUpgrade() {
        return systemUpgrade;
    }

    public void setSystemUpgrade(String systemUpgrade) {
        this.systemUpgrade = systemUpgrade;
    }

    public String getInboundCall() {
        return inboundCall;
    }

    public void setInboundCall(String inboundCall) {
        this.inboundCall = inboundCall;
    }

    public String getDeveloperMode() {
        return developerMode;
    }

    public void setDeveloperMode(String developerMode) {
        this.developerMode = developerMode;
    }

    public String getFactorySettings() {
        return factorySettings;
    }

    public void setFactorySettings(String factorySettings) {
        this.factorySettings = factorySettings;
    }

    public String getTimeSetting() {
        return timeSetting;
    }

    public void setTimeSetting(String timeSetting) {
        this.timeSetting = timeSetting;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsbData() {
        return usbData;
    }

    public void setUsbData(String usbData) {
        this.usbData = usbData;
    }

    public String getEmVersion() {
        return emVersion;
    }

    public void setEmVersion(String emVersion) {
        this.emVersion = emVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<String> getBackList() {
        return backList;
    }

    public void setBackList(List<String> backList) {
        this.backList = backList;
    }

    public String getIsWebSocket() {
        return isWebSocket;
    }

    public void setIsWebSocket(String isWebSocket) {
        this.isWebSocket = isWebSocket;
    }
}

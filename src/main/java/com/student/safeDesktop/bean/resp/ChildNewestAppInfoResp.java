/*
 * Update check answer: a numeric version code for comparison, a display name, a download URL and
 * the change notes.
 */
package com.student.safeDesktop.bean.resp;

/**
 * Answer of /childVersion/getChildNewestAppInfo: the newest app version, where to get it and what changed.
 */
public class ChildNewestAppInfoResp {

    /**
     * An int so versions compare numerically, e.g. 12 > 11 marks a newer build; an unset code
     * reads 0.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    /**
     * Change notes; null unless set.
     */
    private String desc;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

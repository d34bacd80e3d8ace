/*
 * An app's label and package name, used both as a sent item and as an item in the server's reply,
 * with neither string checked or required.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * One installed app, sent in the lists of /control/listNotStatus and /control/updateNotStatus; the server answers
 * listNotStatus with the apps to hide, in the same form.
 */
public class ListNotStatusReq extends BaseReqEntity {

    private String appName;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}

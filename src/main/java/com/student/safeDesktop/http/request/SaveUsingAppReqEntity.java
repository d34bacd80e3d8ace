/*
 * Carries an app's display name and package name as AppName and PackageName.
 */
package com.student.safeDesktop.http.request;

public class SaveUsingAppReqEntity extends BaseReqEntity {
    /**
     * AppName  String  APP中文名
     * PackageName  String APP包名
     * IsRequired Y
     */

    private String AppName;
    private String PackageName;

    /**
     * Leaves both fields null, so callers using it must call both setters before toJson.
     */
    public SaveUsingAppReqEntity() {
    }

    /**
     * Fills both fields at once; either may still be null if the caller passes null.
     */
    public SaveUsingAppReqEntity(String appName, String packageName) {
        AppName = appName;
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }
}

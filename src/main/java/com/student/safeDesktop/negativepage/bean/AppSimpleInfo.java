/*
 * Mutable holder of three fields with plain getters and setters and no checks; each field stays
 * null until its setter runs.
 */
package com.student.safeDesktop.negativepage.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of the disabled-app lists: package, label and icon.
 */
public class AppSimpleInfo {

    private String packageName;
    private String appName;
    /**
     * Holds the Drawable object itself, not a resource id, so the icon stays in memory for as long
     * as this object does.
     */
    private Drawable appIcon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}

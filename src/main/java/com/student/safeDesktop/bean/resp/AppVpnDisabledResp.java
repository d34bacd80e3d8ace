/*
 * Holds the package name of one app listed as barred from the network; null until setPackageName
 * runs.
 */
package com.student.safeDesktop.bean.resp;

/**
 * One app of /children/getNotApp that must not reach the network.
 */
public class AppVpnDisabledResp {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}

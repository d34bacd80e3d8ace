/*
 * Holds the package name of one app listed as protected from uninstall; null until setPackageName
 * runs.
 */
package com.student.safeDesktop.bean.resp;

/**
 * One app of /control/getBanUninstall that must not be uninstalled.
 */
public class BanUninstallResp {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}

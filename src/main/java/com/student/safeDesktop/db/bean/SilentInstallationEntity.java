package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** An app to download and install without asking. */
@Entity
public class SilentInstallationEntity {

    @Id(autoincrement = true)
    private Long id;
    private String appName;
    private String pkgName;
    private String url;

    @Generated
    public SilentInstallationEntity(Long id, String appName, String pkgName, String url) {
        this.id = id;
        this.appName = appName;
        this.pkgName = pkgName;
        this.url = url;
    }

    @Generated
    public SilentInstallationEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

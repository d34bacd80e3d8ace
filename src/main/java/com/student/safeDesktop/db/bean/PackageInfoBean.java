package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PackageInfoBean {

    @Id(autoincrement = true)
    private Long id;
    private String packageName;

    @Generated
    public PackageInfoBean(Long id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }

    @Generated
    public PackageInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}

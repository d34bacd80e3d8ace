package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** A package named by the accessibility plan. */
@Entity
public class ASPRPkgDataEntity {

    @Id(autoincrement = true)
    private Long id;
    private String pkgName;
    private String type;
    private Long createTime;

    @Generated
    public ASPRPkgDataEntity(Long id, String pkgName, String type, Long createTime) {
        this.id = id;
        this.pkgName = pkgName;
        this.type = type;
        this.createTime = createTime;
    }

    @Generated
    public ASPRPkgDataEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}

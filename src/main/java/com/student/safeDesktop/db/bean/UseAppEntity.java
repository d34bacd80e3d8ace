package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** An app the child may use: intCode and outCode list the policy codes that allow it inside and outside the school fence. */
@Entity
public class UseAppEntity {

    @Id(autoincrement = true)
    private Long id;
    private String packageName;
    private String intCode;
    private String outCode;
    private String lactPocilyCode;
    private Long createTime;

    @Generated
    public UseAppEntity(Long id, String packageName, String intCode, String outCode, String lactPocilyCode, Long createTime) {
        this.id = id;
        this.packageName = packageName;
        this.intCode = intCode;
        this.outCode = outCode;
        this.lactPocilyCode = lactPocilyCode;
        this.createTime = createTime;
    }

    @Generated
    public UseAppEntity() {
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

    public String getIntCode() {
        return this.intCode;
    }

    public void setIntCode(String intCode) {
        this.intCode = intCode;
    }

    public String getOutCode() {
        return this.outCode;
    }

    public void setOutCode(String outCode) {
        this.outCode = outCode;
    }

    public String getLactPocilyCode() {
        return this.lactPocilyCode;
    }

    public void setLactPocilyCode(String lactPocilyCode) {
        this.lactPocilyCode = lactPocilyCode;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}

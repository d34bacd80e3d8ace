package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** One activity of the accessibility plan and what to do on it. */
@Entity
public class ASPRActivityDataEntity {

    @Id(autoincrement = true)
    private Long id;
    private String buttonName;
    private String mActivity;
    private String pkgName;
    private String tipMessage;
    private String type;
    private Long createTime;

    @Generated
    public ASPRActivityDataEntity(Long id, String buttonName, String mActivity, String pkgName, String tipMessage, String type, Long createTime) {
        this.id = id;
        this.buttonName = buttonName;
        this.mActivity = mActivity;
        this.pkgName = pkgName;
        this.tipMessage = tipMessage;
        this.type = type;
        this.createTime = createTime;
    }

    @Generated
    public ASPRActivityDataEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getMActivity() {
        return this.mActivity;
    }

    public void setMActivity(String mActivity) {
        this.mActivity = mActivity;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getTipMessage() {
        return this.tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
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

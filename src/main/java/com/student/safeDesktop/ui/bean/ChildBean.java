package com.student.safeDesktop.ui.bean;

import java.io.Serializable;

/**
 * A child of the parent. bindStatus "0" means no phone is bound to it yet; sex 0/1/2 (boy, girl, unknown), relactive 0/1/2 (father, mother, other).
 */
public class ChildBean implements Serializable {

    private String childId;
    private String childName;
    private String headImg;
    private String bindStatus;
    private String phoneModel;
    private String sex;
    private String birthday;
    private String relactive;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRelactive() {
        return relactive;
    }

    public void setRelactive(String relactive) {
        this.relactive = relactive;
    }
}

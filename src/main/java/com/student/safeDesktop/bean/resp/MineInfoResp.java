/*
 * Profile answer for the child: picture, name, id, sex, birthday, relation and the parent's phone,
 * every one a string held as given.
 */
package com.student.safeDesktop.bean.resp;

/**
 * Answer of /children/info: the child profile and the parent's phone.
 */
public class MineInfoResp {

    /**
     * Image reference as a string; nothing here loads or checks it.
     */
    private String headImg;
    private String childName;
    private String childId;
    private String sex;
    /**
     * Birthday is a string in whatever format the answer uses; no date parsing happens here.
     */
    private String birthday;
    /**
     * Keep the relactive spelling; its getter and setter follow it.
     */
    private String relactive;
    private String phone;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

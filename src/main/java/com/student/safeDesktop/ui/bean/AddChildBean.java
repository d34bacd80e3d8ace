package com.student.safeDesktop.ui.bean;

/**
 * Answer of /addChildren: the new child (userId) as it was saved; headImg is a path on the media host.
 */
public class AddChildBean {

    private String userId;
    private String headImg;
    private String name;
    private String sex;
    private String birthday;
    private String relactive;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

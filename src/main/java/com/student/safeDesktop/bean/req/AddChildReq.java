/*
 * A mutable request body that extends BaseReqEntity. Every field has a matching getter and setter
 * and nothing is checked, so the strings stay null and the ints stay 0 until they are set.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of server /app/v1/addChildren: the child profile a parent completes.
 */
public class AddChildReq extends BaseReqEntity {

    private String headImg;
    private String name;
    /**
     * Kept as free text, with no date format enforced here.
     */
    private String birthday;
    /**
     * An int code whose unset value 0 cannot be told apart from a real 0.
     */
    private int sex;
    /**
     * Like sex, an int that defaults to 0 when never set.
     */
    private int relactive;
    private String userId;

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRelactive() {
        return relactive;
    }

    public void setRelactive(int relactive) {
        this.relactive = relactive;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

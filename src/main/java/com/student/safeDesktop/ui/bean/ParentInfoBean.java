package com.student.safeDesktop.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /children/childBind: the parent (userName is the phone), the parent's token and children. Passed to the next screen as the "ParentInfo" extra.
 */
public class ParentInfoBean implements Serializable {

    private String userId;
    private String userName;
    private String token;
    private List<ChildBean> childList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<ChildBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildBean> childList) {
        this.childList = childList;
    }
}

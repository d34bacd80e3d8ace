/*
 * Request body naming whose chat to fetch and from which side; both values are plain strings
 * stored exactly as set, so either stays null until its setter runs.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/control/listChat: the chat of one child, appEnd "0" = the student side.
 */
public class ParentMessageReq extends BaseReqEntity {

    private String appEnd;
    private String childrenId;

    public String getAppEnd() {
        return appEnd;
    }

    public void setAppEnd(String appEnd) {
        this.appEnd = appEnd;
    }

    public String getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId;
    }
}

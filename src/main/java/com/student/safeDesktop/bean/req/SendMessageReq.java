/*
 * Request body for one outgoing chat message: its text, the side code and the sender id, each a
 * string stored unchecked.
 */
package com.student.safeDesktop.bean.req;

import com.student.safeDesktop.http.request.BaseReqEntity;

/**
 * Body of /app/v1/control/sendMessage: a message of the student to the parents.
 */
public class SendMessageReq extends BaseReqEntity {

    /**
     * Null or empty text is not rejected here; any check must happen before sending.
     */
    private String content;
    private String appEnd;
    private String senderId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppEnd() {
        return appEnd;
    }

    public void setAppEnd(String appEnd) {
        this.appEnd = appEnd;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}

/*
 * Holds the fields of one chat message record as plain strings, plus a list of user ids of unknown
 * element type. No method parses, checks or converts anything, so times, flags and status codes
 * stay as text, and any field never set reads back as null.
 */
package com.student.safeDesktop.bean.resp;

import java.util.List;

public class ParentChatResp {
    private String msgType;
    private String headImg;
    private String pushStatus;
    private String msgId;
    /**
     * Kept as text, like createTime; nothing here compares or orders the two times, so any format
     * or ordering check falls to the code that reads them.
     */
    private String updateTime;
    private String title;
    private String delFlag;
    private String userId;
    private String content;
    private String senderId;
    private String createTime;
    private String readType;
    private String id;
    /**
     * The wildcard type means code reading this list gets each element only as Object and cannot
     * add elements other than null. The setter keeps the caller's list itself, not a copy, so
     * later changes on either side are seen by both.
     */
    private List<?> userIds;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUserIds(List<?> userIds) {
        this.userIds = userIds;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<?> getUserIds() {
        return userIds;
    }

    public String getReadType() {
        return readType;
    }

    public String getId() {
        return id;
    }
}

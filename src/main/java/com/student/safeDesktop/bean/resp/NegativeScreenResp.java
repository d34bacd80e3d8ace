/*
 * Data for the student's overview screen, split into three groups. The card fields name the
 * school, grade, class, student and picture, plus a virtual flag. Two nested messages hold the
 * latest danger warning and the latest parents' note, each with id, title, time and text. A list
 * of bottles gives screen-time amounts as strings. Any nested object or the list may be null until
 * set, so a caller must check each before use.
 */
package com.student.safeDesktop.bean.resp;

import java.util.List;

/**
 * Answer of /children/getNegativeScreen: the student card, the latest danger warning and parents' message, and the
 * screen-time bottles.
 */
public class NegativeScreenResp {

    private String schoolName;
    private String gradeName;
    private String className;
    private String name;
    private String headImg;
    /**
     * Primitive boolean, so an unset flag reads false.
     */
    private boolean virtual;
    /**
     * Null when no warning was set; check before reading its fields.
     */
    private DangerousNewsBean dangerousNews;
    private ParentsMessageBean parentsMessage;
    /**
     * Stored as passed, not copied; null until set.
     */
    private List<ScreenListBean> screenList;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public DangerousNewsBean getDangerousNews() {
        return dangerousNews;
    }

    public void setDangerousNews(DangerousNewsBean dangerousNews) {
        this.dangerousNews = dangerousNews;
    }

    public ParentsMessageBean getParentsMessage() {
        return parentsMessage;
    }

    public void setParentsMessage(ParentsMessageBean parentsMessage) {
        this.parentsMessage = parentsMessage;
    }

    public List<ScreenListBean> getScreenList() {
        return screenList;
    }

    public void setScreenList(List<ScreenListBean> screenList) {
        this.screenList = screenList;
    }

    /**
     * The latest danger-area warning.
     */
    public static class DangerousNewsBean {

        /**
         * DangerousNewsBean and ParentsMessageBean have the same four fields but are separate
         * types, so code written for one does not accept the other.
         */
        private String msgId;
        private String title;
        /**
         * Time kept as a string; this class does no date parsing.
         */
        private String createTime;
        private String content;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * The latest message of the parents.
     */
    public static class ParentsMessageBean {

        /**
         * A change of fields here is not mirrored in DangerousNewsBean; keep the two in step by
         * hand if both must stay alike.
         */
        private String msgId;
        private String title;
        /**
         * Time kept as a string, unparsed, like DangerousNewsBean.createTime.
         */
        private String createTime;
        private String content;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One screen-time bottle: duration in minutes.
     */
    public static class ScreenListBean {

        /**
         * Bottle id as a string; null until set.
         */
        private String id;
        /**
         * Minutes as a string, so a caller must parse it, e.g. "30" becomes 30 minutes; a
         * non-numeric value would not parse.
         */
        private String duration;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}

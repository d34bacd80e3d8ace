/*
 * Response whose payload is one question object: a title, a subject type, a reward time, an
 * analysis text, a nested message pair and a list of answer items. Callers read the payload
 * through getDataresult and then use getAnswerItems and getMessage for the nested parts. Nothing
 * here links an answer item to either message.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class GetIntoEasyPolicySubjectResp extends Response {

    private DataBean dataresult;

    public DataBean getDataresult() {
        return dataresult;
    }

    public void setDataresult(DataBean dataresult) {
        this.dataresult = dataresult;
    }

    public static class DataBean {
        private String SubjectType;
        /**
         * Unlike the other fields, Message is a nested MessageBean, so getMessage returns an
         * object that may be null.
         */
        private MessageBean Message;
        private String Title;
        /**
         * RewardTime is text. No unit or numeric parsing is applied here.
         */
        private String RewardTime;
        private String SubjectAnalysis;
        private List<AnswerItemsBean> AnswerItems;

        public String getSubjectType() {
            return SubjectType;
        }

        public void setSubjectType(String SubjectType) {
            this.SubjectType = SubjectType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getRewardTime() {
            return RewardTime;
        }

        public void setRewardTime(String RewardTime) {
            this.RewardTime = RewardTime;
        }

        public MessageBean getMessage() {
            return Message;
        }

        public void setMessage(MessageBean message) {
            Message = message;
        }

        public String getSubjectAnalysis() {
            return SubjectAnalysis;
        }

        public void setSubjectAnalysis(String SubjectAnalysis) {
            this.SubjectAnalysis = SubjectAnalysis;
        }

        public List<AnswerItemsBean> getAnswerItems() {
            return AnswerItems;
        }

        public void setAnswerItems(List<AnswerItemsBean> AnswerItems) {
            this.AnswerItems = AnswerItems;
        }
    }


    /**
     * One answer option: its content and a Result string, both unparsed.
     */
    public static class AnswerItemsBean {

        private String Content;
        private String Result;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }
    }

    /**
     * Holds two texts, Right and Wrong. Choosing between them is left to the caller.
     */
    public static class MessageBean {
        private String Right;
        private String Wrong;

        public String getRight() {
            return Right;
        }

        public void setRight(String Right) {
            this.Right = Right;
        }

        public String getWrong() {
            return Wrong;
        }

        public void setWrong(String Wrong) {
            this.Wrong = Wrong;
        }
    }
}

/*
 * Response whose payload is a list of policy entries. Each entry has a BUse flag, an Interval, a
 * Type and a list of strings in MList.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class PlatformPolicyResp extends Response {

    private List<DataBean> dataresult;

    public List<DataBean> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<DataBean> dataresult) {
        this.dataresult = dataresult;
    }

    public static class DataBean {
        private String BUse;
        /**
         * Interval is a string, so any timing use requires parsing and a check for null.
         */
        private String Interval;
        private String Type;
        /**
         * MList has no initializer, so it is null until set. Iterating it needs a null check.
         */
        private List<String> MList;

        public String getBUse() {
            return BUse;
        }

        public void setBUse(String BUse) {
            this.BUse = BUse;
        }

        public String getInterval() {
            return Interval;
        }

        public void setInterval(String Interval) {
            this.Interval = Interval;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public List<String> getMList() {
            return MList;
        }

        public void setMList(List<String> MList) {
            this.MList = MList;
        }
    }
}

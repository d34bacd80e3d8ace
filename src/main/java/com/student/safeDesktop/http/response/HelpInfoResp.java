/*
 * Response whose payload is one object with an Enable flag and a HelpLink, both strings.
 */
package com.student.safeDesktop.http.response;

public class HelpInfoResp extends Response {

    private DataBean dataresult;

    public DataBean getDataresult() {
        return dataresult;
    }

    public void setDataresult(DataBean dataresult) {
        this.dataresult = dataresult;
    }

    public static class DataBean {
        /**
         * Enable is text rather than a boolean, so callers compare its string value. HelpLink is
         * null when absent.
         */
        private String Enable;
        private String HelpLink;

        public String getEnable() {
            return Enable;
        }

        public void setEnable(String Enable) {
            this.Enable = Enable;
        }

        public String getHelpLink() {
            return HelpLink;
        }

        public void setHelpLink(String HelpLink) {
            this.HelpLink = HelpLink;
        }
    }
}

/*
 * Response whose payload is a list of entries, each pairing a BUse flag with a Type, both strings.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class HuaweiPlatformPolicyResp extends Response{

    private List<DataBean> dataresult;

    public List<DataBean> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<DataBean> dataresult) {
        this.dataresult = dataresult;
    }

    /**
     * Has the same two string fields, BUse and Type, as PlatformPolicyResp.DataBean, but without
     * Interval or MList.
     */
    public static class DataBean {
        private String BUse;
        private String Type;

        public String getBUse() {
            return BUse;
        }

        public void setBUse(String BUse) {
            this.BUse = BUse;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}

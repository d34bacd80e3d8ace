/*
 * Response whose payload is one object carrying PackNames as a single string rather than a list.
 * Any splitting into separate names happens in the caller.
 */
package com.student.safeDesktop.http.response;

public class DisallowAppResp extends Response{

    private DataBean dataresult;

    public DataBean getDataresult() {
        return dataresult;
    }

    public void setDataresult(DataBean dataresult) {
        this.dataresult = dataresult;
    }

    public static class DataBean {
        private String PackNames;

        public String getPackNames() {
            return PackNames;
        }

        public void setPackNames(String PackNames) {
            this.PackNames = PackNames;
        }
    }
}

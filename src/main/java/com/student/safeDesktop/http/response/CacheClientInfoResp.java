/*
 * Response whose payload is one object holding a key string and a message string.
 */
package com.student.safeDesktop.http.response;

public class CacheClientInfoResp extends Response{

    private DataBean dataresult;

    public DataBean getDataresult() {
        return dataresult;
    }

    public void setDataresult(DataBean dataresult) {
        this.dataresult = dataresult;
    }

    /**
     * Plain holder for the two strings. Neither is checked, so either may be null when absent.
     */
    public static class DataBean {

        private String Key;
        private String Message;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}

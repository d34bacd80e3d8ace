/*
 * Response whose payload is one object with a single contact number. The number is held as a
 * string, so its characters are kept as received and no numeric parsing happens here.
 */
package com.student.safeDesktop.http.response;

public class EmergencyContactResp extends Response {

    private DataBean dataresult;

    public DataBean getDataresult() {
        return dataresult;
    }

    public void setDataresult(DataBean dataresult) {
        this.dataresult = dataresult;
    }

    public static class DataBean {
        private String ContactNum;

        public String getContactNum() {
            return ContactNum;
        }

        public void setContactNum(String ContactNum) {
            this.ContactNum = ContactNum;
        }
    }
}

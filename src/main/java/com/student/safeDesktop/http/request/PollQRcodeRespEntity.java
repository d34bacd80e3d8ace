/*
 * Extends Response with a dataresult bean holding DeviceId and StudentId, both Strings that stay
 * null until set.
 */
package com.student.safeDesktop.http.request;

import com.student.safeDesktop.http.response.Response;

public class PollQRcodeRespEntity extends Response {
    /**
     * dataresult{
     * DeviceId                    string
     *  StudentId                   string
     * }
     [StudentId为0时未关联，不为0时已关联]IsRequired
     */

    private DataBean dataresult;

    /**
     * Returns null when dataresult was never set, so check it before reading DeviceId or
     * StudentId.
     */
    public DataBean getDataresult() {
        return dataresult;
    }

    public void setDataresult(DataBean dataresult) {
        this.dataresult = dataresult;
    }

    public static class DataBean {
        private String DeviceId;
        /**
         * StudentId is a String, so testing whether it is linked means comparing text. For
         * example, "0".equals(id) also handles null without throwing.
         */
        private String StudentId;

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }
    }
}

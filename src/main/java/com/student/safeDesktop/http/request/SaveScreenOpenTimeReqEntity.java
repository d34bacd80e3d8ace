/*
 * Sends a Date string and a Data list of DataBean start and end pairs, one pair per element,
 * serialized by the inherited toJson.
 */
package com.student.safeDesktop.http.request;

import java.util.List;

public class SaveScreenOpenTimeReqEntity extends BaseReqEntity {
    /**
     * StartTime      string                         开屏开始时间
     * EndTime        string                          开屏结束时间
     * IsRequired  Y
     */

    private String Date;
    /**
     * The list is stored by reference. An empty list becomes [], and each element becomes an
     * object with StartTime and EndTime keys.
     */
    private List<DataBean> Data;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * Nothing checks that StartTime comes before EndTime or that either is set, so each pair is
     * sent as given.
     */
    public static class DataBean {
        private String StartTime;
        private String EndTime;

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }
    }
}

/*
 * Carries a StartTime and EndTime pair as Strings for a request body. No format or order between
 * them is enforced here, so the caller must supply a consistent range.
 */
package com.student.safeDesktop.http.request;

public class MobileNoNetStateReqEntity extends BaseReqEntity {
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

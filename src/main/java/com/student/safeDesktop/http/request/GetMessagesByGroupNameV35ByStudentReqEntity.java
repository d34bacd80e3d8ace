/*
 * Carries a group name and a time range as three Strings. toJson writes them under the keys
 * GruopName, StratTime and EndTime, spelled exactly as the fields are.
 */
package com.student.safeDesktop.http.request;

public class GetMessagesByGroupNameV35ByStudentReqEntity extends BaseReqEntity {
    /**
     * Renaming these fields would change the keys this request sends.
     */
    private String GruopName;
    private String StratTime;
    private String EndTime;

    public String getGruopName() {
        return GruopName;
    }

    public void setGruopName(String gruopName) {
        GruopName = gruopName;
    }

    public String getStratTime() {
        return StratTime;
    }

    public void setStratTime(String stratTime) {
        StratTime = stratTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}

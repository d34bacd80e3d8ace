/*
 * Records one policy change as six Strings, Date through TotalValue, which the caller sets and
 * toJson sends under the same names.
 */
package com.student.safeDesktop.http.request;

public class PolicyChangeLogReqEntity extends BaseReqEntity {
    /**
     * Date                 日期，以秒为单位
     * ModeType             模式类型，0：退出安全模式；1：进入安全模式
     * RailState            模式类型，0：退出安全模式；1：进入安全模式
     * PolicyCode           政策编码，如8001，8002（具体编码见接口文档下面的政策一览表）
     * ChangeValue          政策变动时使用时长，该政策使用已经达到的值
     * TotalValue           该政策的最大值
     */

    private String Date;
    /**
     * ModeType and RailState are independent fields; their codes, such as 0 or 1, are passed as
     * text.
     */
    private String ModeType;
    private String RailState;
    /**
     * PolicyCode is text too, so a code like 8001 is set as "8001".
     */
    private String PolicyCode;
    /**
     * ChangeValue and TotalValue are Strings, so any arithmetic happens before setting. For
     * example, a policy that has reached 30 of its maximum 60 is sent as "30" and "60".
     */
    private String ChangeValue;
    private String TotalValue;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getModeType() {
        return ModeType;
    }

    public void setModeType(String modeType) {
        ModeType = modeType;
    }

    public String getRailState() {
        return RailState;
    }

    public void setRailState(String railState) {
        RailState = railState;
    }

    public String getPolicyCode() {
        return PolicyCode;
    }

    public void setPolicyCode(String policyCode) {
        PolicyCode = policyCode;
    }

    public String getChangeValue() {
        return ChangeValue;
    }

    public void setChangeValue(String changeValue) {
        ChangeValue = changeValue;
    }

    public String getTotalValue() {
        return TotalValue;
    }

    public void setTotalValue(String totalValue) {
        TotalValue = totalValue;
    }
}

/*
 * Response model whose payload is one plan object: a message, button labels, a jump target,
 * string-valued flags and a list of per-package entries. The outer class adds only the payload
 * field to the shared response base. Callers read the plan through getDataresult and then walk
 * getPgkDataBean for the package-specific entries. Every value is a string, flags included, so any
 * boolean or numeric meaning is decided by the code that reads it.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class AccessibilityServicePlanResp extends Response {

    /**
     * Holds a single plan object, not a list, and is null until populated.
     */
    private DataBean dataresult;

    public DataBean getDataresult() {
        return dataresult;
    }

    public void setDataresult(DataBean dataresult) {
        this.dataresult = dataresult;
    }

    public static class DataBean {
        private String Message;
        /**
         * IsForce, BUse and IsJump hold flag values as text. They are not parsed into booleans
         * here, so comparisons must use the exact strings.
         */
        private String IsForce;
        private String BUse;
        private String JumpPackageName;
        private String JumpActivity;
        private String SumbitButtonName;
        private String Type;
        private String IsJump;
        private String CancelButtonName;

        /**
         * The field has the same name as the nested type PgkDataBean. Java keeps the two apart:
         * the generic declaration names the type, and expressions name the field.
         */
        private List<PgkDataBean> PgkDataBean;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getIsForce() {
            return IsForce;
        }

        public void setIsForce(String isForce) {
            IsForce = isForce;
        }

        public String getBUse() {
            return BUse;
        }

        public void setBUse(String BUse) {
            this.BUse = BUse;
        }

        public String getJumpPackageName() {
            return JumpPackageName;
        }

        public void setJumpPackageName(String JumpPackageName) {
            this.JumpPackageName = JumpPackageName;
        }

        public String getJumpActivity() {
            return JumpActivity;
        }

        public void setJumpActivity(String JumpActivity) {
            this.JumpActivity = JumpActivity;
        }

        public String getSumbitButtonName() {
            return SumbitButtonName;
        }

        public void setSumbitButtonName(String SumbitButtonName) {
            this.SumbitButtonName = SumbitButtonName;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getIsJump() {
            return IsJump;
        }

        public void setIsJump(String IsJump) {
            this.IsJump = IsJump;
        }

        public String getCancelButtonName() {
            return CancelButtonName;
        }

        public void setCancelButtonName(String CancelButtonName) {
            this.CancelButtonName = CancelButtonName;
        }

        public List<PgkDataBean> getPgkDataBean() {
            return PgkDataBean;
        }

        public void setPgkDataBean(List<PgkDataBean> PgkDataBean) {
            this.PgkDataBean = PgkDataBean;
        }
    }

    /**
     * One package-specific entry: a type, a button label, an activity name, a tip message and a
     * package name, each a string.
     */
    public static class PgkDataBean {
        private String Type;
        private String ButtonName;
        private String MActivity;
        private String TipMessage;
        private String PkgNamme;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getButtonName() {
            return ButtonName;
        }

        public void setButtonName(String ButtonName) {
            this.ButtonName = ButtonName;
        }

        public String getMActivity() {
            return MActivity;
        }

        public void setMActivity(String MActivity) {
            this.MActivity = MActivity;
        }

        public String getTipMessage() {
            return TipMessage;
        }

        public void setTipMessage(String TipMessage) {
            this.TipMessage = TipMessage;
        }

        public String getPkgNamme() {
            return PkgNamme;
        }

        public void setPkgNamme(String PkgNamme) {
            this.PkgNamme = PkgNamme;
        }
    }
}

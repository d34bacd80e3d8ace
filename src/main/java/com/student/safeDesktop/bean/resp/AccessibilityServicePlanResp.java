/*
 * Response holding a list of screen entries for the accessibility service. Each entry carries five
 * strings: package, type, button label, activity and tip, the same set of fields that
 * ASPRActivityDataEntity stores as columns. The outer list is null until set, so a caller must
 * check it before iterating.
 */
package com.student.safeDesktop.bean.resp;

import java.util.List;

/**
 * Answer of /barrierFree/getPolicyBySysOs: the screens the accessibility service acts on.
 */
public class AccessibilityServicePlanResp {

    /**
     * Stored as passed; the setter keeps the caller's list, not a copy.
     */
    private List<PgkDataBeanBean> pgkDataBean;

    public List<PgkDataBeanBean> getPgkDataBean() {
        return pgkDataBean;
    }

    public void setPgkDataBean(List<PgkDataBeanBean> pgkDataBean) {
        this.pgkDataBean = pgkDataBean;
    }

    /**
     * One screen: package, activity, the button to press and the tip shown.
     */
    public static class PgkDataBeanBean {

        /**
         * Keep the pkgNamme spelling: the getter and setter names follow it, so renaming the field
         * renames the bean property.
         */
        private String pkgNamme;
        private String type;
        private String buttonName;
        private String mactivity;
        private String tipMessage;

        public String getPkgNamme() {
            return pkgNamme;
        }

        public void setPkgNamme(String pkgNamme) {
            this.pkgNamme = pkgNamme;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getMactivity() {
            return mactivity;
        }

        public void setMactivity(String mactivity) {
            this.mactivity = mactivity;
        }

        public String getTipMessage() {
            return tipMessage;
        }

        public void setTipMessage(String tipMessage) {
            this.tipMessage = tipMessage;
        }
    }
}

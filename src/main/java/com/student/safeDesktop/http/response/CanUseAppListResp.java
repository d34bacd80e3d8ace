/*
 * Response whose payload is a list of entries. Each entry names a package and carries a type and
 * two policy codes, InRail_PolicyCode and OutRail_PolicyCode. Callers iterate getDataresult, which
 * is null rather than empty when nothing was set.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class CanUseAppListResp extends Response {

    private List<DataBean> dataresult;

    public List<DataBean> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<DataBean> dataresult) {
        this.dataresult = dataresult;
    }
    /**
     * One entry per package. Every field is a string, and none has a default.
     */
    public static class DataBean {

        private String PkgName;
        /**
         * The underscore names are kept as written, and the accessors repeat them, as in
         * getOutRail_PolicyCode.
         */
        private String OutRail_PolicyCode;
        private String InRail_PolicyCode;
        private String Type;

        public String getPkgName() {
            return PkgName;
        }

        public void setPkgName(String PkgName) {
            this.PkgName = PkgName;
        }

        public String getOutRail_PolicyCode() {
            return OutRail_PolicyCode;
        }

        public void setOutRail_PolicyCode(String OutRail_PolicyCode) {
            this.OutRail_PolicyCode = OutRail_PolicyCode;
        }

        public String getInRail_PolicyCode() {
            return InRail_PolicyCode;
        }

        public void setInRail_PolicyCode(String InRail_PolicyCode) {
            this.InRail_PolicyCode = InRail_PolicyCode;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}

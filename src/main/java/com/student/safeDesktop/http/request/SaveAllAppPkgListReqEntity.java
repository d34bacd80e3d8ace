/*
 * Sends an app list as an Apps array of name and package pairs, plus a MobileBrand string, built
 * by toJson from the field names.
 */
package com.student.safeDesktop.http.request;

import java.util.List;

public class SaveAllAppPkgListReqEntity extends BaseReqEntity {

    /**
     * Apps{
     * AppName   String         app名称
     * PkgName   String         app包名
     * }
     * MobileBrand   String       手机品牌型号
     */

    private List<DataBean> Apps;
    private String MobileBrand;

    public String getMobileBrand() {
        return MobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        MobileBrand = mobileBrand;
    }

    public List<DataBean> getApps() {
        return Apps;
    }

    /**
     * Stores the list reference itself, so entries added to the caller's list after this call
     * still appear when toJson runs. An empty list is written as [].
     */
    public void setApps(List<DataBean> apps) {
        Apps = apps;
    }

    /**
     * Static nested, so elements are created without an outer instance. Each element becomes a
     * JSON object with AppName and PkgName keys.
     */
    public static class DataBean {
        private String AppName;
        private String PkgName;

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String appName) {
            AppName = appName;
        }

        public String getPkgName() {
            return PkgName;
        }

        public void setPkgName(String pkgName) {
            PkgName = pkgName;
        }
    }
}

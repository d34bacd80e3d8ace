/*
 * Sends a MobileBrand string and a ClientAppList of ClientAppBean entries through the inherited
 * toJson. Each entry carries an icon string, an app name and a package name.
 */
package com.student.safeDesktop.http.request;

import java.util.List;

public class SaveClientAppListReqEntity extends BaseReqEntity {

    /**
     * MobileBrand   String       手机品牌型号
     * ClientAppList {
     * IconStr       String        app图标
     * AppName       String        app名字
     * PkgName       String        app包名
     * }
     */
    private String MobileBrand;
    /**
     * The list is held by the reference passed to setClientAppList, so entries added afterwards
     * are still serialized.
     */
    private List<ClientAppBean> ClientAppList;

    public String getMobileBrand() {
        return MobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        MobileBrand = mobileBrand;
    }

    public List<ClientAppBean> getClientAppList() {
        return ClientAppList;
    }

    public void setClientAppList(List<ClientAppBean> clientAppList) {
        ClientAppList = clientAppList;
    }

    /**
     * Static nested, so elements are created without an outer instance. Each serializes to an
     * object keyed IconStr, AppName and PkgName.
     */
    public static class ClientAppBean {
        private String IconStr;
        private String AppName;
        private String PkgName;


        public String getIconStr() {
            return IconStr;
        }

        public void setIconStr(String iconStr) {
            IconStr = iconStr;
        }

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

/*
 * Reports per-app usage for one Date as a Data list of DataBean rows. Each row holds a package, a
 * time window, a last-used time, an open count and a total use time.
 */
package com.student.safeDesktop.http.request;

import java.util.List;

public class SaveAppUseTimeReqEntity extends BaseReqEntity {
    /**
     * Date                          string                      （YYYY-MM-DD)
     * 如果不传值，默认为服务器当天
     * Data{
     *      AppPkg       String         app包名
     *      FirstTimeStamp String           数据起始时间
     *      LastTimeStamp  String           数据结束时间，注意：当天的数据，这个结束时间一定要传当前上报时间的前一分钟
     *      LastTimeUsed  String           最后一次使用时间
     *      UsedCount   int             打开应用次数
     *      UseTime      long           在数据起止时间内使用此app的总时长为0表示app未使用，单位秒
     *      AppPkgName   String         App包名及名称。为兼容旧型号取pkgName取值的app名字信息,多数情况不需要。
     * }
     */

    private String Date;
    /**
     * setData assigns the caller's list without copying it, so later changes to that list show up
     * in the JSON.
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
     * Static nested bean; toJson writes one object per element, using the field names AppPkg
     * through AppPkgName as keys.
     */
    public static class DataBean {
        private String AppPkg;
        private String FirstTimeStamp;
        /**
         * For the current day the comment above requires an end one minute before reporting, so a
         * report sent at 10:30 would carry 10:29 here.
         */
        private String LastTimeStamp;
        private String LastTimeUsed;
        /**
         * UseTime and UsedCount are primitives, so they default to 0 and cannot be null. A row
         * whose setUseTime is never called reports zero use. Use time is in seconds, so 90 minutes
         * is set as 5400.
         */
        private long UseTime;
        private int UsedCount;
        private String AppPkgName;

        public String getAppPkg() {
            return AppPkg;
        }

        public void setAppPkg(String appPkg) {
            AppPkg = appPkg;
        }

        public String getFirstTimeStamp() {
            return FirstTimeStamp;
        }

        public void setFirstTimeStamp(String firstTimeStamp) {
            FirstTimeStamp = firstTimeStamp;
        }

        public String getLastTimeStamp() {
            return LastTimeStamp;
        }

        public void setLastTimeStamp(String lastTimeStamp) {
            LastTimeStamp = lastTimeStamp;
        }

        public String getLastTimeUsed() {
            return LastTimeUsed;
        }

        public void setLastTimeUsed(String lastTimeUsed) {
            LastTimeUsed = lastTimeUsed;
        }

        public long getUseTime() {
            return UseTime;
        }

        public void setUseTime(long useTime) {
            UseTime = useTime;
        }

        public int getUsedCount() {
            return UsedCount;
        }

        public void setUsedCount(int usedCount) {
            UsedCount = usedCount;
        }

        public String getAppPkgName() {
            return AppPkgName;
        }

        public void setAppPkgName(String appPkgName) {
            AppPkgName = appPkgName;
        }
    }
}

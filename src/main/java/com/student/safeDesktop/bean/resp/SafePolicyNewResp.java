/*
 * Wraps a list of management settings records, each holding one user's switches as ints and tuning
 * values as strings. The outer class only stores and returns that list. The nested static record
 * holds the fields with plain getters and setters and no validation. Its ints start at 0, which
 * the field comments define as off for the two call switches, except enableTrail, which starts at
 * 1; its strings start as null.
 */
package com.student.safeDesktop.bean.resp;

import java.util.List;

/**
 * 策略对象
 */
public class SafePolicyNewResp {

    //管理布尔设置列表
    private List<ManagementListBean> managementList;


    /**
     * Returns the stored list itself, or null when none was set; an empty list and a missing one
     * are different states here.
     */
    public List<ManagementListBean> getManagementList() {
        return managementList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits to that list after this call
     * show through getManagementList.
     */
    public void setManagementList(List<ManagementListBean> managementList) {
        this.managementList = managementList;
    }

    /**
     * Static nested, so instances need no outer SafePolicyNewResp and can be built or kept on
     * their own. Nothing here stops several entries in one list from sharing an id or a userId.
     */
    public static class ManagementListBean {
        private String id;
        private String userId;
        /**
         * 是否报警紧急呼叫 0不开启 1开启
         */
        private int isMemergencyCall;
        /**
         * 是否报警亲情号码呼叫 0不开启 1开启
         */
        private int isFamilyCall;

        /**
         * 是否控制距离
         */
        private int isDistance;
        /**
         * 是否保护眼睛
         */
        private int isLight;
        /**
         * 是否开启家校律动模式
         */
        private int isTimeDuration;
        /**
         * 是否开启全网络黑名单
         */
        private int isNetworkFilter;
        /**
         * 是否开启计步
         */
        private int isWalk;
        /**
         * 紧急呼叫专题ID
         */
        private String emergencyCall;
        /**
         * Creation and update times are held as strings with no parsing, so neither their format
         * nor which one is later is checked here.
         */
        private String createTime;
        private String updateTime;
        /**
         * 专注限行
         */
        private String limitType;
        /**
         * 光照强度
         */
        private String lumenValue;
        /**
         * Text values with no default and no range check; any numeric use needs the caller to
         * parse them and to handle null.
         */
        private String hightFrequency;
        private String singleTime;
        /**
         * 是否开启轨迹连贯
         */
        private int enableTrail = 1;
        /**
         * 轨迹定位频率
         */
        private int trajectoryFrequency;//轨迹频率
        /**
         * An int switch like the others, reading 0 on a new instance because, unlike enableTrail,
         * it has no explicit starting value.
         */
        private int enableWakeLock;//是否开启保活
        /**
         * Plain text values with no defaults; nothing here checks or parses them.
         */
        private String time;
        private String correctValue;

        /**
         * These start as null, as lockPrompt below does, and the getters return them exactly as
         * set.
         */
        private String frequency;
        private String dark;
        private String lockPrompt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * The getter and setter names mirror the field name exactly, so any rename has to change
         * all three together with their callers.
         */
        public int getIsMemergencyCall() {
            return isMemergencyCall;
        }

        public void setIsMemergencyCall(int isMemergencyCall) {
            this.isMemergencyCall = isMemergencyCall;
        }

        public int getIsFamilyCall() {
            return isFamilyCall;
        }

        public void setIsFamilyCall(int isFamilyCall) {
            this.isFamilyCall = isFamilyCall;
        }

        public int getIsDistance() {
            return isDistance;
        }

        public void setIsDistance(int isDistance) {
            this.isDistance = isDistance;
        }

        public int getIsLight() {
            return isLight;
        }

        public void setIsLight(int isLight) {
            this.isLight = isLight;
        }

        public int getIsTimeDuration() {
            return isTimeDuration;
        }

        public void setIsTimeDuration(int isTimeDuration) {
            this.isTimeDuration = isTimeDuration;
        }

        public int getIsNetworkFilter() {
            return isNetworkFilter;
        }

        public void setIsNetworkFilter(int isNetworkFilter) {
            this.isNetworkFilter = isNetworkFilter;
        }

        public int getIsWalk() {
            return isWalk;
        }

        public void setIsWalk(int isWalk) {
            this.isWalk = isWalk;
        }

        public String getEmergencyCall() {
            return emergencyCall;
        }

        public void setEmergencyCall(String emergencyCall) {
            this.emergencyCall = emergencyCall;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getLumenValue() {
            return lumenValue;
        }

        public void setLumenValue(String lumenValue) {
            this.lumenValue = lumenValue;
        }

        public String getHightFrequency() {
            return hightFrequency;
        }

        public void setHightFrequency(String hightFrequency) {
            this.hightFrequency = hightFrequency;
        }

        public String getSingleTime() {
            return singleTime;
        }

        public void setSingleTime(String singleTime) {
            this.singleTime = singleTime;
        }

        public int getEnableTrail() {
            return enableTrail;
        }

        /**
         * Overwrites the starting value of 1. Setting 0 or any other int is accepted as is, since
         * no range is enforced.
         */
        public void setEnableTrail(int enableTrail) {
            this.enableTrail = enableTrail;
        }

        public int getTrajectoryFrequency() {
            return trajectoryFrequency;
        }

        /**
         * Accepts any int, including 0 or negative values; no unit or lower bound is applied here.
         */
        public void setTrajectoryFrequency(int trajectoryFrequency) {
            this.trajectoryFrequency = trajectoryFrequency;
        }

        public int getEnableWakeLock() {
            return enableWakeLock;
        }

        public void setEnableWakeLock(int enableWakeLock) {
            this.enableWakeLock = enableWakeLock;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCorrectValue() {
            return correctValue;
        }

        public void setCorrectValue(String correctValue) {
            this.correctValue = correctValue;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getDark() {
            return dark;
        }

        public void setDark(String dark) {
            this.dark = dark;
        }

        public String getLockPrompt() {
            return lockPrompt;
        }

        public void setLockPrompt(String lockPrompt) {
            this.lockPrompt = lockPrompt;
        }
    }
}

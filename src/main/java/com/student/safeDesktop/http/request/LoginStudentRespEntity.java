/*
 * Extends Response with a dataresult object. Its nested DataBean carries user, school, class and
 * session values plus the Use and IsDebug flags, all as Strings. Callers get the bean through
 * getDataresult and then read single values through its getters. Nothing here parses, validates or
 * defaults them, so every value that was not filled in stays null.
 */
package com.student.safeDesktop.http.request;

import com.student.safeDesktop.http.response.Response;

public class LoginStudentRespEntity extends Response {

    /**
     * dataresult{
     * Msg
     *     UseUmengPush
     *     UseMiIgnore
     *     UseNotification
     *     UseAccessibilityBack
     *     UserId
     *     UserName
     *     UserState
     *     SchoolId
     *     SchoolName
     *     StudentId
     *     GradeId
     *     GradeName
     *     ClassId
     *     ClassName
     *     Token
     *     Imsi
     *     OpeId
     *     BindImsi
     *     IsDebug
     * }
     */


    private DataBean dataresult;

    /**
     * Returns null when no dataresult was ever set, so a caller reading a nested field must check
     * it first or risk a NullPointerException.
     */
    public DataBean getDataresult() {
        return dataresult;
    }

    public void setDataresult(DataBean dataresult) {
        this.dataresult = dataresult;
    }

    /**
     * Static, so it can be created without an enclosing LoginStudentRespEntity. It declares
     * twenty-four String fields, each with a getter and setter; YearId, YearName, PushInterval and
     * DeviceId are in addition to the twenty listed in the comment above.
     */
    public static class DataBean {
        /**
         * Msg sits inside the bean rather than on the outer response, so it can only be reached
         * after getDataresult returns a non-null bean.
         */
        private String Msg;
        /**
         * UseUmengPush, UseMiIgnore, UseNotification and UseAccessibilityBack are Strings, not
         * booleans. Any check on them is a text comparison chosen by the caller, and a null value
         * must be handled before calling methods on it.
         */
        private String UseUmengPush;
        private String UseMiIgnore;
        private String UseNotification;
        private String UseAccessibilityBack;
        /**
         * UserId, SchoolId, StudentId, GradeId and ClassId are Strings as well, so ids that look
         * numeric keep any leading zeros and compare as text.
         */
        private String UserId;
        private String UserName;
        private String UserState;
        private String SchoolId;
        private String SchoolName;
        private String StudentId;
        private String GradeId;
        private String GradeName;
        private String ClassId;
        private String ClassName;
        /**
         * Token lives only in this bean, so setting a new dataresult replaces the token along with
         * every other field.
         */
        private String Token;
        /**
         * Imsi and BindImsi are separate fields; nothing here compares or links them.
         */
        private String Imsi;
        private String OpeId;
        private String BindImsi;
        private String YearId;
        private String YearName;
        /**
         * IsDebug is text too, so a caller deciding on it picks its own comparison, such as equals
         * called on a literal so that a null value does not throw.
         */
        private String IsDebug;
        /**
         * PushInterval must be parsed before use: Integer.parseInt on "30" gives 30, while null or
         * non-numeric text throws NumberFormatException.
         */
        private String PushInterval;
        private String DeviceId;

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        public String getUseUmengPush() {
            return UseUmengPush;
        }

        public void setUseUmengPush(String useUmengPush) {
            UseUmengPush = useUmengPush;
        }

        public String getUseMiIgnore() {
            return UseMiIgnore;
        }

        public void setUseMiIgnore(String useMiIgnore) {
            UseMiIgnore = useMiIgnore;
        }

        public String getUseNotification() {
            return UseNotification;
        }

        public void setUseNotification(String useNotification) {
            UseNotification = useNotification;
        }

        public String getUseAccessibilityBack() {
            return UseAccessibilityBack;
        }

        public void setUseAccessibilityBack(String useAccessibilityBack) {
            UseAccessibilityBack = useAccessibilityBack;
        }

        public String getUserState() {
            return UserState;
        }

        public void setUserState(String userState) {
            UserState = userState;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String schoolId) {
            SchoolId = schoolId;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String schoolName) {
            SchoolName = schoolName;
        }

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }

        public String getGradeId() {
            return GradeId;
        }

        public void setGradeId(String gradeId) {
            GradeId = gradeId;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String gradeName) {
            GradeName = gradeName;
        }

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String classId) {
            ClassId = classId;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }

        public String getImsi() {
            return Imsi;
        }

        public void setImsi(String imsi) {
            Imsi = imsi;
        }

        public String getOpeId() {
            return OpeId;
        }

        public void setOpeId(String opeId) {
            OpeId = opeId;
        }

        public String getBindImsi() {
            return BindImsi;
        }

        public void setBindImsi(String bindImsi) {
            BindImsi = bindImsi;
        }

        public String getYearId() {
            return YearId;
        }

        public void setYearId(String yearId) {
            YearId = yearId;
        }

        public String getYearName() {
            return YearName;
        }

        public void setYearName(String yearName) {
            YearName = yearName;
        }

        public String getIsDebug() {
            return IsDebug;
        }

        public void setIsDebug(String isDebug) {
            IsDebug = isDebug;
        }

        public String getPushInterval() {
            return PushInterval;
        }

        public void setPushInterval(String pushInterval) {
            PushInterval = pushInterval;
        }

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }
    }
}

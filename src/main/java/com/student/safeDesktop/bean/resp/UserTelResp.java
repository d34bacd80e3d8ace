/*
 * Call list answer: a family list and a public help list of name and number pairs, plus an int
 * switch for restricting calls. Both lists use the same contact type, so one display or match
 * routine can take either.
 */
package com.student.safeDesktop.bean.resp;

import java.util.List;

/**
 * Answer of /familyNumber/queryByUserId: the family numbers, the public help numbers, and isFamilyCall (1 = only
 * these numbers may call).
 */
public class UserTelResp {

    /**
     * Primitive int; an unset value reads 0, which is not the 1 that turns the restriction on.
     */
    private int isFamilyCall;
    private List<UserFamilyNumberListBean> userFamilyNumberList;
    /**
     * Stored as passed and null until set; check before iterating.
     */
    private List<UserFamilyNumberListBean> publicHelpTelephone;

    public int getIsFamilyCall() {
        return isFamilyCall;
    }

    public void setIsFamilyCall(int isFamilyCall) {
        this.isFamilyCall = isFamilyCall;
    }

    public List<UserFamilyNumberListBean> getUserFamilyNumberList() {
        return userFamilyNumberList;
    }

    public void setUserFamilyNumberList(List<UserFamilyNumberListBean> userFamilyNumberList) {
        this.userFamilyNumberList = userFamilyNumberList;
    }

    public List<UserFamilyNumberListBean> getPublicHelpTelephone() {
        return publicHelpTelephone;
    }

    public void setPublicHelpTelephone(List<UserFamilyNumberListBean> publicHelpTelephone) {
        this.publicHelpTelephone = publicHelpTelephone;
    }

    /**
     * One contact.
     */
    public static class UserFamilyNumberListBean {

        private String name;
        /**
         * Number kept as a string so leading zeros and symbols survive.
         */
        private String phoneNumber;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}

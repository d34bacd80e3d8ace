/*
 * One app on the school's allowed list with separate policy codes for inside and outside the
 * school fence, stored as given.
 */
package com.student.safeDesktop.bean.resp;

/**
 * One app of /appControl/list the school allows, with the policy codes inside and outside the school fence.
 */
public class SchoolUseAppResp {

    private String packageName;
    /**
     * Same three fields as DisableSysAppResp, though the types are unrelated; each code is null
     * until set.
     */
    private String inRailPolicyCode;
    private String outRailPolicyCode;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getInRailPolicyCode() {
        return inRailPolicyCode;
    }

    public void setInRailPolicyCode(String inRailPolicyCode) {
        this.inRailPolicyCode = inRailPolicyCode;
    }

    public String getOutRailPolicyCode() {
        return outRailPolicyCode;
    }

    public void setOutRailPolicyCode(String outRailPolicyCode) {
        this.outRailPolicyCode = outRailPolicyCode;
    }
}

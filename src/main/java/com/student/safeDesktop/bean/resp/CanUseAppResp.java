/*
 * One allowed app from the parents' list: its package, a policy code for inside and one for
 * outside the school fence, and a type string, all stored unchecked.
 */
package com.student.safeDesktop.bean.resp;

/**
 * One app of /family/policy/useApp the parents allow, with the policy codes inside and outside the school fence.
 */
public class CanUseAppResp {

    private String packageName;
    /**
     * Two codes, so one app can follow different rules at school and away from it.
     */
    private String inRailPolicyCode;
    private String outRailPolicyCode;
    /**
     * Type is an opaque string here; no values are defined by this class.
     */
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

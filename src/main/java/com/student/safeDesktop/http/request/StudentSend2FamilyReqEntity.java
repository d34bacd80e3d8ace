/*
 * Request body with a type and a description string, filled through setters because only the
 * implicit no-argument constructor exists. Either field stays null until set.
 */
package com.student.safeDesktop.http.request;

public class StudentSend2FamilyReqEntity extends BaseReqEntity {

    private String Type;
    private String Describe;

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }
}

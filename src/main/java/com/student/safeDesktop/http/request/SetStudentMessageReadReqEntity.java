/*
 * Carries one Id, given to the constructor, which toJson sends under the key Id.
 */
package com.student.safeDesktop.http.request;

public class SetStudentMessageReadReqEntity extends BaseReqEntity {
    private String Id;

    public SetStudentMessageReadReqEntity(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}

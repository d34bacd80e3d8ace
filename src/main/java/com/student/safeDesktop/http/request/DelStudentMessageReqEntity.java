/*
 * Carries the Id passed to its constructor, which toJson serializes under the key Id.
 */
package com.student.safeDesktop.http.request;

public class DelStudentMessageReqEntity extends BaseReqEntity {

    private String Id;

    public DelStudentMessageReqEntity(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}

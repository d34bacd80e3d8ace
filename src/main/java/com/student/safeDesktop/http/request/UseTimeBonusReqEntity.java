/*
 * Request body carrying a list of id strings. The list is stored by reference, not copied, and it
 * is null when the no-argument constructor is used.
 */
package com.student.safeDesktop.http.request;

import java.util.List;

public class UseTimeBonusReqEntity extends BaseReqEntity{

    private List<String> Ids;

    public UseTimeBonusReqEntity() {
    }

    public UseTimeBonusReqEntity(List<String> ids) {
        Ids = ids;
    }

    public List<String> getIds() {
        return Ids;
    }

    public void setIds(List<String> ids) {
        Ids = ids;
    }
}

/*
 * View callback that receives the contact list as a UserTelResp.
 */
package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.mvp.base.BaseView;

public interface ContactsView extends BaseView{
    void getContactList(UserTelResp userTelResp);
}

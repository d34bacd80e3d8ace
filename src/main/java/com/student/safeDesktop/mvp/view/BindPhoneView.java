/*
 * View callback for when sending the SMS succeeds.
 */
package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.mvp.base.BaseView;

public interface BindPhoneView extends BaseView{
    void SendSMSSuccess();
}

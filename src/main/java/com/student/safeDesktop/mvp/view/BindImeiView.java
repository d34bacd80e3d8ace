/*
 * View callback for when sending the IMEI succeeds.
 */
package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.mvp.base.BaseView;

public interface BindImeiView extends BaseView{
    void sendImeiSuccess();
}

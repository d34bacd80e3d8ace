/*
 * View callback that receives the newest app info on success.
 */
package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.bean.resp.ChildNewestAppInfoResp;
import com.student.safeDesktop.mvp.base.BaseView;

public interface CheckUpdateView extends BaseView{
    void getChildNewestAppInfoSuccess(ChildNewestAppInfoResp childNewestAppInfoResp);
}

package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.bean.resp.MineInfoResp;
import com.student.safeDesktop.mvp.base.BaseView;

public interface MineInfoView extends BaseView{
    /**
     * Delivers the personal info result as a MineInfoResp object.
     */
    void GetMineInfoResult(MineInfoResp mineInfoResp);
}

package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.bean.resp.MineInfoReq;
import com.student.safeDesktop.mvp.base.BaseView;

public interface MineInfoView extends BaseView{
    /**
     * Delivers the personal info result as a MineInfoReq object.
     */
    void GetMineInfoResult(MineInfoReq mineInfoReq);
}

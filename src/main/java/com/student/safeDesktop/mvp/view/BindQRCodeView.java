package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.bean.resp.CheckDeviceBindStatusResp;
import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.mvp.base.BaseView;

public interface BindQRCodeView extends BaseView {

    void studentLoginSuccess(SudentLoginResp sudentLoginResp);

    /**
     * The bind-status result comes together with the device id it was checked for.
     */
    void checkDeviceBindStatusRsult(CheckDeviceBindStatusResp resultBean,String deviceId);

    void InsertMobileInfoResult(String deviceId);
}

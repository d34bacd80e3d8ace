package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.mvp.base.BaseView;

public interface BindDeviceView extends BaseView{
   void studentLoginSuccess(SudentLoginResp sudentLoginResp);

   void InsertMobileInfoResult(String deviceId);

   /**
    * Receives the student id and device id once binding succeeds.
    */
   void BindDeviceSuccess(String userId, String deviceId);
}

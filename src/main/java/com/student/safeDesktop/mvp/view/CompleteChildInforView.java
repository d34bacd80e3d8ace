/*
 * View callbacks for the child-info form: the added child, the uploaded image result, student
 * login, device binding with user and device ids, and the result of inserting mobile info.
 */
package com.student.safeDesktop.mvp.view;

import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.bean.resp.UploadImageResp;
import com.student.safeDesktop.mvp.base.BaseView;
import com.student.safeDesktop.ui.bean.AddChildBean;

public interface CompleteChildInforView extends BaseView {
    void addChildSuccess(AddChildBean addChildBean);
    void uploadImg(UploadImageResp uploadImageResp);

    void studentLoginSuccess(SudentLoginResp sudentLoginResp);

    void BindDeviceSuccess(String userId, String deviceId);


    void InsertMobileInfoResult(String deviceId);
}

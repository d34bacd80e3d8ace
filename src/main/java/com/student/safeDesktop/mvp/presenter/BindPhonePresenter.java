/*
 * Asks the server to send an SMS code to a phone number and reports the result to a BindPhoneView,
 * showing progress while the request is pending.
 */
package com.student.safeDesktop.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.mvp.view.BindPhoneView;

public class BindPhonePresenter {
    private BindPhoneView mBindPhoneView;

    public BindPhonePresenter(BindPhoneView bindPhoneView) {
        mBindPhoneView = bindPhoneView;
    }

    /**
     * Posts {"phone": phone, "codeType": "2"}, with the code type fixed for every call. The
     * response body is ignored, and both callbacks hide progress before reporting.
     */
    public void sendSms(final String phone){
        mBindPhoneView.showProgress();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone",phone);
        jsonObject.put("codeType","2");
        OkHttpHelper.PostRequest("https://server.example/app/v1/captcha", jsonObject.toJSONString(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {

                mBindPhoneView.hideProgress();
                mBindPhoneView.SendSMSSuccess();
            }

            @Override
            public void onFailure(Object error) {
                mBindPhoneView.hideProgress();
                mBindPhoneView.showLoadFailMsg(error.toString());
            }
        });
    }
}

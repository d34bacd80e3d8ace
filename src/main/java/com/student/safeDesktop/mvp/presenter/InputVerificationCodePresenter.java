/*
 * Submits a phone number and verification code to bind a child account, then reports the parsed
 * ParentInfoBean, or an error message, to the view supplied at construction. The request body is a
 * JSON object built on each call, and the view's progress indicator brackets the asynchronous
 * request.
 */
package com.student.safeDesktop.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.mvp.view.InputVerificationCodeView;
import com.student.safeDesktop.ui.bean.ParentInfoBean;

public class InputVerificationCodePresenter {

	private InputVerificationCodeView mInputVerificationCodeView;

	public InputVerificationCodePresenter(InputVerificationCodeView inputVerificationCodeView) {
		mInputVerificationCodeView = inputVerificationCodeView;
	}

	public void verificationCode(String phone, String code) {
		mInputVerificationCodeView.showProgress();
		JSONObject requestParams = new JSONObject();
		requestParams.put("phone", phone);
		requestParams.put("code", code);
		// codeType is always sent as the fixed string "2" alongside the caller's phone and code.
		requestParams.put("codeType", "2");

		String url = "https://parentsystem.example/app/v1/children/childBind";
		OkHttpHelper.PostRequest(url, requestParams.toJSONString(), new ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				ParentInfoBean parentInfoBean = JSON.parseObject(response.toString(), ParentInfoBean.class);
				if (parentInfoBean != null) {
					mInputVerificationCodeView.VerificationCodeResult(parentInfoBean);
				} else {
					mInputVerificationCodeView.showLoadFailMsg("数据解析异常");
				}
				mInputVerificationCodeView.hideProgress();
			}

			@Override
			public void onFailure(Object error) {
				mInputVerificationCodeView.hideProgress();
				mInputVerificationCodeView.showLoadFailMsg(error.toString());
			}
		});
	}

}

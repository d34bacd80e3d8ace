/*
 * Fetches the class name list and caches the raw response text in Hawk under
 * "save_setting_classname", where other code can read it later. Nothing is returned to the caller,
 * and failures are only logged.
 */
package com.student.safeDesktop.mvp.presenter;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.utils.LogUtils;

public class SettingClassNamePresenter {

	public void getClassNameList(Context context) {

		// Any exception thrown while building or sending the request is caught and dropped, so the
		// caller never sees it.
		try {
			RequestParams httpParams = new RequestParams();

			String url = "https://parentsystem.example/app/v1/management/getClassNameList";
			OkHttpHelper.GetRequest(url, httpParams, new ResultCallback() {
				@Override
				public void onSuccess(Object response) {
					LogUtils.i("getClassNameList", "网络请求成功：" + response.toString());
					Hawk.put("save_setting_classname",response.toString());
				}

				@Override
				public void onFailure(Object error) {
					LogUtils.i("getClassNameList", "网络请求失败：" + error.toString());
				}
			});
		}catch (Exception e){

		}

	}
}

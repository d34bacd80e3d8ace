/*
 * Fetches the newest app info for a user and phone model with one GET request, then reports back
 * to the view passed to the constructor. On success the response text is parsed into
 * ChildNewestAppInfoResp; on failure the error's text is passed on. start() does nothing, so
 * getChildNewestAppInfo is the only entry point.
 */
package com.student.safeDesktop.mvp.updatesafeappservice;

import com.alibaba.fastjson.JSON;
import com.student.safeDesktop.bean.resp.ChildNewestAppInfoResp;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;

import java.net.URLEncoder;

public class UpdateSafeAppServicePresenter implements UpdateSafeAppServiceContract.Present {

    private UpdateSafeAppServiceContract.View mView;
    public UpdateSafeAppServicePresenter(UpdateSafeAppServiceContract.View view) {
        this.mView = view;
    }

    @Override
    public void getChildNewestAppInfo(String userId, String phoneModel) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId",userId);
        // Encoded with the one-argument URLEncoder.encode, which uses the platform default
        // charset, so spaces and symbols in model names survive the query string.
        requestParams.put("phoneModel",URLEncoder.encode(phoneModel));

        OkHttpHelper.GetRequest("https://service.example/app/v1/childVersion/getChildNewestAppInfo", requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The callback hands an untyped Object, so its text form is parsed as JSON before
                // reaching the view.
                ChildNewestAppInfoResp resp = JSON.parseObject(response.toString(),ChildNewestAppInfoResp.class);
                mView.getChildNewestAppInfoSuccess(resp);
            }

            @Override
            public void onFailure(Object error) {
                mView.getChildNewestAppInfoError(error.toString());
            }
        });
    }

    @Override
    public void start() {

    }
}

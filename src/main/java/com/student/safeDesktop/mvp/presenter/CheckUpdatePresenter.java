/*
 * Requests the newest app version information for a user and phone model, and passes the parsed
 * result or the error text to a CheckUpdateView.
 */
package com.student.safeDesktop.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.student.safeDesktop.bean.resp.ChildNewestAppInfoResp;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.mvp.view.CheckUpdateView;

import java.net.URLEncoder;

public class CheckUpdatePresenter {
    private CheckUpdateView mCheckUpdateView;

    public CheckUpdatePresenter(CheckUpdateView checkUpdateView) {
        mCheckUpdateView = checkUpdateView;
    }
    public void getChildNewestAppInfo(final String userId , String phoneModel){
        RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        // The model is URL-encoded before it is added, so "A 1|B" becomes "A+1%7CB". The
        // one-argument encode uses the platform default charset.
        requestParams.put("phoneModel", URLEncoder.encode(phoneModel));
        OkHttpHelper.GetRequest("https://server.example/app/v1/childVersion/getChildNewestAppInfo" , requestParams , new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The view gets the parsed response as is; this presenter shows no progress and
                // does no null or field checks.
                ChildNewestAppInfoResp childNewestAppInfoResp = JSON.parseObject(response.toString() , ChildNewestAppInfoResp.class);
                mCheckUpdateView.getChildNewestAppInfoSuccess(childNewestAppInfoResp);
            }

            @Override
            public void onFailure(Object error) {
                mCheckUpdateView.showLoadFailMsg(error.toString());
            }
        });
    }
}

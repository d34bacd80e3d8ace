/*
 * Fetches a child's profile by childId with a JSON POST and hands the parsed MineInfoResp to the
 * view given at construction. Progress is shown before the request and hidden once the
 * asynchronous callback finishes.
 */
package com.student.safeDesktop.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.student.safeDesktop.bean.resp.MineInfoResp;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.mvp.view.MineInfoView;

public class MineInfoPresenter {

    private MineInfoView mMineInfoView;

    public MineInfoPresenter(MineInfoView mineInfoView) {
        mMineInfoView = mineInfoView;
    }


    public void getChildInfo(String childId) {
        mMineInfoView.showProgress();
        JSONObject requestParams = new JSONObject();
        requestParams.put("childId", childId);

        String url = "https://parentsystem.example/app/v1/children/info";
        OkHttpHelper.PostRequest(url, requestParams.toJSONString(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Whatever the parse returns is passed straight to the view. On failure the
                // indicator is hidden before the error text is shown.
                MineInfoResp mineInfoResp = JSON.parseObject(response.toString(), MineInfoResp.class);
                mMineInfoView.GetMineInfoResult(mineInfoResp);
                mMineInfoView.hideProgress();
            }

            @Override
            public void onFailure(Object error) {
                mMineInfoView.hideProgress();
                mMineInfoView.showLoadFailMsg(error.toString());
            }
        });
    }
}

/*
 * Turns view actions into HTTP POSTs and reports each outcome to a BindDeviceView from inside the
 * request callbacks. The three methods share no fields beyond the view; they share state only
 * through Hawk keys and one file. bindDevice holds a token under "Token" only for the length of
 * its request and stores "deviceID" and "studentId" on success. insertMobileInfo writes the
 * returned device id to the file at constant.deviceIDpath. studentLogin stores the returned token
 * and sets "UserArea" to false.
 */
package com.student.safeDesktop.mvp.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.req.InsertMobileInfoReq;
import com.student.safeDesktop.bean.req.StudentLoginReq;
import com.student.safeDesktop.bean.resp.InsertMobileInfoResp;
import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.mvp.view.BindDeviceView;
import com.student.safeDesktop.utils.constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BindDevicePresenter {
    /**
     * Receives every success, failure and progress signal; it is set once in the constructor and
     * never replaced.
     */
    private BindDeviceView mBindDeviceView;

    public BindDevicePresenter(BindDeviceView bindDeviceView) {
        mBindDeviceView = bindDeviceView;
    }

    /**
     * Builds the body {"id": id, "userId": userId} and writes the token to Hawk before posting.
     * Both callbacks reset "Token" to an empty string, so the token is kept only while this
     * request is pending.
     */
    public void bindDevice(final String token, final String id, final String userId) {
        mBindDeviceView.showProgress();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("userId", userId);
        Hawk.put("Token", token);
        OkHttpHelper.PostRequest("https://server.example/app/v1/userMobile/bind", jsonObject.toJSONString(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Hawk.put("Token", "");
                // The ids are stored before the view is told, so the view can already read
                // "deviceID" and "studentId" from Hawk when BindDeviceSuccess runs.
                Hawk.put("deviceID", id);
                Hawk.put("studentId", userId);
                mBindDeviceView.BindDeviceSuccess(userId,id);
                mBindDeviceView.hideProgress();
            }

            @Override
            public void onFailure(Object error) {
                Hawk.put("Token", "");
                // On failure the progress indicator is hidden before the message is shown, the
                // reverse of the success order.
                mBindDeviceView.hideProgress();
                mBindDeviceView.showLoadFailMsg(error.toString());
            }
        });
    }

    /**
     * Shows no progress indicator. On success the body is parsed into InsertMobileInfoResp, and
     * its id is saved to disk and then passed to the view.
     */
    public void insertMobileInfo(final InsertMobileInfoReq req) {
        Log.e("safeLogin", "getQRcode() : " + req.toJson());
        OkHttpHelper.PostRequest("https://server.example/app/v1/userMobile/insertMobileInfo", req.toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.e("safeLogin", "getQRcode onSuccess : " + response.toString());
                InsertMobileInfoResp insertMobileInfoResp = JSON.parseObject(response.toString(), InsertMobileInfoResp.class);
                //将请求成功后拿到的deviceId保存
                try {
                    // An existing file is deleted and recreated, so it ends up holding only the
                    // bytes of the new id.
                    File file = new File(constant.deviceIDpath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // 保证这个文件的父文件夹必须要存在
                    File parent = new File(file.getParent());
                    // The parent directories are created first because createNewFile throws an
                    // IOException when the parent directory is missing.
                    parent.mkdirs();
                    file.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(insertMobileInfoResp.getId().getBytes());
                    }
                } catch (IOException e1) {
                    // A failed write is only logged. The view below still receives the id, so the
                    // file can hold an older id or none.
                    e1.printStackTrace();
                    Log.e("okhttp", "pollingQRcode : 保存 deviceId error");
                }
                mBindDeviceView.InsertMobileInfoResult(insertMobileInfoResp.getId());
            }

            @Override
            public void onFailure(Object error) {
                Log.e("safeLogin", "getQRcode fail : " + req.toJson());
                mBindDeviceView.showLoadFailMsg(error.toString());
            }
        });
    }

    /**
     * Sends username, password and deviceId. On success the token from the response replaces
     * "Token" and the whole parsed response goes to the view; on failure only the error text is
     * passed on.
     */
    public void studentLogin(String username, String pwd, String deviceId) {
        StudentLoginReq studentLoginReq = new StudentLoginReq();
        studentLoginReq.setUsername(username);
        studentLoginReq.setPassword(pwd);
        studentLoginReq.setDeviceId(deviceId);
        Log.e("safeLogin", "studentLogin: " + studentLoginReq.getUsername());
        OkHttpHelper.PostRequest("https://server.example/app/v1/studentLogin/1", studentLoginReq.toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {

                Log.e("safeLogin", "studentLogin: onSuccess");
                SudentLoginResp sudentLoginResp = JSON.parseObject(response.toString() , SudentLoginResp.class);
                Hawk.put("Token",sudentLoginResp.getToken());
                Hawk.put("UserArea",false);
                mBindDeviceView.studentLoginSuccess(sudentLoginResp);
                }

            @Override
            public void onFailure(Object error) {
                Log.e("safeLogin", " studentLogin: onFailure:" + error.toString());
                mBindDeviceView.showLoadFailMsg(error.toString());
            }
        });
    }
}

/*
 * Drives device registration and binding for a BindQRCodeView. insertMobileInfo registers the
 * phone, saves the returned device id to the file at constant.deviceIDpath and hands the id to the
 * view. checkDeviceBindStatus queries whether that id is bound. insertSchoolMobile asks the server
 * for credentials for a device and school, then chains into studentLogin with them. studentLogin
 * stores the token in Hawk. The only state shared between methods is the view, Hawk and that file.
 */
package com.student.safeDesktop.mvp.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.req.CheckDeviceBindStatusReq;
import com.student.safeDesktop.bean.req.InsertMobileInfoReq;
import com.student.safeDesktop.bean.req.StudentLoginReq;
import com.student.safeDesktop.bean.resp.CheckDeviceBindStatusResp;
import com.student.safeDesktop.bean.resp.InsertMobileInfoResp;
import com.student.safeDesktop.bean.resp.InsertSchoolMobileResp;
import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.mvp.view.BindQRCodeView;
import com.student.safeDesktop.utils.constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BindQRCodePresenter {
    /**
     * Receives every result; it is set once in the constructor.
     */
    private BindQRCodeView mBindQRCodeView;

    public BindQRCodePresenter(BindQRCodeView bindQRCodeView) {
        mBindQRCodeView = bindQRCodeView;
    }

    /**
     * The parsed id is written to a freshly recreated file, with parent directories created first,
     * and is then given to the view. A write error is only logged, so the view gets the id even
     * when the file was not updated.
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
                    File file = new File(constant.deviceIDpath);
                    if(file.exists()){
                        file.delete();
                    }
                    // 保证这个文件的父文件夹必须要存在
                    File parent = new File(file.getParent());
                    parent.mkdirs();
                    file.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(insertMobileInfoResp.getId().getBytes());
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Log.e("okhttp", "pollingQRcode : 保存 deviceId error");
                }
                mBindQRCodeView.InsertMobileInfoResult(insertMobileInfoResp.getId());
            }

            @Override
            public void onFailure(Object error) {
                Log.e("safeLogin", "getQRcode fail : " +req.toJson());
                mBindQRCodeView.showLoadFailMsg(error.toString());
            }
        });
    }

    /**
     * Always sends bindState "0" together with the given id. The parsed response and the caller's
     * own deviceId both go to the view, so the view knows which device the answer is for.
     */
    public void checkDeviceBindStatus(final String deviceId) {
        CheckDeviceBindStatusReq checkDeviceBindStatusReq = new CheckDeviceBindStatusReq();
        checkDeviceBindStatusReq.setId(deviceId);
        checkDeviceBindStatusReq.setBindState("0");
        OkHttpHelper.PostRequest("https://server.example/app/v1/userMobile/checkDeviceBindStatus", checkDeviceBindStatusReq.toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
               CheckDeviceBindStatusResp checkDeviceBindStatusResp = JSON.parseObject(response.toString() , CheckDeviceBindStatusResp.class);
                // The view is called before the log line, so a failure inside the view callback
                // skips the log.
                mBindQRCodeView.checkDeviceBindStatusRsult(checkDeviceBindStatusResp , deviceId);
                Log.e("safeLogin", "checkDeviceBindStatus studentId: " + checkDeviceBindStatusResp.getId() + " seviceId: " + deviceId +"..."+ checkDeviceBindStatusResp.isIsok());
            }

            @Override
            public void onFailure(Object error) {
                // Failure is only logged and the view gets no callback, so a caller waiting for
                // this result hears nothing on error.
                Log.e("safeLogin" , "checkDeviceBindStatus fail : " + error.toString());
            }
        });
    }

    /**
     * On success the token from the response replaces "Token", "UserArea" is set to false, and the
     * parsed response goes to the view. A failure is passed on as error text.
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
                mBindQRCodeView.studentLoginSuccess(sudentLoginResp);

            }

            @Override
            public void onFailure(Object error) {
                Log.e("safeLogin", " studentLogin: onFailure:" + error.toString());
                mBindQRCodeView.showLoadFailMsg(error.toString());
            }
        });
    }
    /**
     * Sends deviceId and deviceSchoolId as GET parameters. On success it does not report to the
     * view directly; it calls studentLogin with the returned username and password and the same
     * deviceId. The outcome then reaches the view through studentLogin's callbacks.
     */
    public void insertSchoolMobile(final String deviceId , final String deviceSchoolId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceId", deviceId);
        requestParams.put("deviceSchoolId", deviceSchoolId);
        OkHttpHelper.GetRequest("https://server.example/app/v1/userMobile/insertMobile" , requestParams , new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Any body that contains the text "code" anywhere is dropped, with no view
                // callback. For example, a body like {"code":...} is ignored, while a body without
                // that word is parsed.
                if (!response.toString().contains("code")){
                    InsertSchoolMobileResp insertSchoolMobileResp = JSON.parseObject(response.toString() , InsertSchoolMobileResp.class);
                    // A parse that yields null is reported to the view as a fixed failure message
                    // instead of attempting a login.
                    if (insertSchoolMobileResp != null) {
                        studentLogin(insertSchoolMobileResp.getUserName(),insertSchoolMobileResp.getPassword(),deviceId);
                    }else{
                        mBindQRCodeView.showLoadFailMsg("学校绑定失败，请重试");
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                mBindQRCodeView.showLoadFailMsg(error.toString());
            }
        });
    }
}

/*
 * Backs the child-information screen: it uploads an image, adds a child, binds a device, logs a
 * student in and registers the phone, reporting each result to a CompleteChildInforView. Hawk
 * holds the state these steps share. bindDevice keeps a token under "Token" only while its request
 * is pending; addChild clears "Token" on success; studentLogin stores a new token.
 * insertMobileInfo writes the returned device id to the file at constant.deviceIDpath.
 */
package com.student.safeDesktop.mvp.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.req.AddChildReq;
import com.student.safeDesktop.bean.req.InsertMobileInfoReq;
import com.student.safeDesktop.bean.req.StudentLoginReq;
import com.student.safeDesktop.bean.resp.InsertMobileInfoResp;
import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.bean.resp.UploadImageResp;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.mvp.view.CompleteChildInforView;
import com.student.safeDesktop.ui.bean.AddChildBean;
import com.student.safeDesktop.utils.constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompleteChildInforPresenter {
    /**
     * Receives every result and progress signal; it is set once in the constructor.
     */
    private CompleteChildInforView mCompleteChildInforView;

    public CompleteChildInforPresenter(CompleteChildInforView completeChildInforView) {
        mCompleteChildInforView = completeChildInforView;
    }

    //上传图像
    public void uploadImage(File file) {
        // Sends the file as a multipart part named "file". On success the view gets the parsed
        // UploadImageResp before progress is hidden; on failure progress is hidden first and then
        // the error is shown.
        mCompleteChildInforView.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.fileParams.put("file", file);
        OkHttpHelper.MultiPostRequest("https://server.example/app/v1/uploadImage", requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                UploadImageResp uploadImageResp = JSON.parseObject(response.toString(), UploadImageResp.class);
                mCompleteChildInforView.uploadImg(uploadImageResp);
                mCompleteChildInforView.hideProgress();
            }

            @Override
            public void onFailure(Object error) {
                mCompleteChildInforView.hideProgress();
                mCompleteChildInforView.showLoadFailMsg(error.toString());
            }
        });
    }
    //完善孩子信息
    public void addChild(AddChildReq addChildReq){
        // Posts the request's JSON. On success "Token" is reset to an empty string before the
        // parsed AddChildBean goes to the view; a failure leaves "Token" unchanged.
        mCompleteChildInforView.showProgress();
        OkHttpHelper.PostRequest("https://server.example/app/v1/addChildren", addChildReq.toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Hawk.put("Token","");
                AddChildBean addChildResp = JSON.parseObject(response.toString(), AddChildBean.class);
                mCompleteChildInforView.addChildSuccess(addChildResp);
                mCompleteChildInforView.hideProgress();
            }

            @Override
            public void onFailure(Object error) {
                mCompleteChildInforView.hideProgress();
                mCompleteChildInforView.showLoadFailMsg(error.toString());
            }
        });
    }
    /**
     * Writes the token to Hawk before posting {"id": id, "userId": userId} and resets it to an
     * empty string in both callbacks. On success the ids are stored under "deviceID" and
     * "studentId" before the view is told.
     */
    public void bindDevice(final String token, final String id, final String userId) {
        mCompleteChildInforView.showProgress();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("userId", userId);
        Hawk.put("Token", token);
        OkHttpHelper.PostRequest("https://server.example/app/v1/userMobile/bind", jsonObject.toJSONString(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Hawk.put("Token", "");
                Hawk.put("deviceID", id);
                Hawk.put("studentId", userId);
                mCompleteChildInforView.BindDeviceSuccess(userId,id);
                mCompleteChildInforView.hideProgress();
            }

            @Override
            public void onFailure(Object error) {
                Hawk.put("Token", "");
                mCompleteChildInforView.hideProgress();
                mCompleteChildInforView.showLoadFailMsg(error.toString());
            }
        });
    }

    /**
     * On success the returned token replaces "Token", "UserArea" becomes false, and the parsed
     * response goes to the view. A failure is passed on as error text only.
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
                SudentLoginResp sudentLoginResp = JSON.parseObject(response.toString(), SudentLoginResp.class);
                Hawk.put("Token", sudentLoginResp.getToken());
                Hawk.put("UserArea", false);
                mCompleteChildInforView.studentLoginSuccess(sudentLoginResp);
            }

            @Override
            public void onFailure(Object error) {
                Log.e("safeLogin", " studentLogin: onFailure:" + error.toString());
                mCompleteChildInforView.showLoadFailMsg(error.toString());
            }
        });
    }

    /**
     * Shows no progress. On success it parses the id and rewrites the file at
     * constant.deviceIDpath with only that id.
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
                    // A write error is only logged. InsertMobileInfoResult below still receives
                    // the id, so the file and the view can disagree.
                    e1.printStackTrace();
                    Log.e("okhttp", "pollingQRcode : 保存 deviceId error");
                }
                mCompleteChildInforView.InsertMobileInfoResult(insertMobileInfoResp.getId());
            }

            @Override
            public void onFailure(Object error) {
                Log.e("safeLogin", "getQRcode fail : " + req.toJson());
                mCompleteChildInforView.showLoadFailMsg(error.toString());
            }
        });
    }
}

/*
 * Collects this phone's identifiers, version and model into an InsertMobileInfoReq and posts it.
 * The returned device id is saved to the file at constant.deviceIDpath, and BindImeiView is told
 * that the send succeeded. Nothing is sent unless a non-empty "clientId" is already stored in
 * Hawk.
 */
package com.student.safeDesktop.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.bean.req.InsertMobileInfoReq;
import com.student.safeDesktop.bean.resp.InsertMobileInfoResp;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.mvp.view.BindImeiView;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.GetPhoneInfoUtil.BuildHelper;
import com.student.safeDesktop.utils.constant;
import com.ut.device.UTDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BindImeiPresenter {
	/**
	 * Receives the success signal or the error text; it is set once in the constructor.
	 */
	private BindImeiView mBindImeiView;
	
	
	public BindImeiPresenter(BindImeiView bindImeiView) {
		mBindImeiView = bindImeiView;
	}

	/**
	 * The caller supplies only the mac. Every other field is read from the device and from
	 * constants at the time of the call.
	 */
	public void insertMobileInfo(final String mac){
		InsertMobileInfoReq req = new InsertMobileInfoReq();
		req.setVersionName(constant.versionName);
		req.setVersionCode(constant.getVersionCode());
		// Brand and model are joined with "|", so brand "X" and model "Y" give "X|Y".
		req.setPhoneModel(BuildHelper.getBrand() + "|" + BuildHelper.getModel());
		req.setImei1(DeviceDetector.getDeviceIMSI());
		req.setImei2(DeviceDetector.getDeviceIMEI());
		req.setMeid(DeviceDetector.getDeviceMeid());
		req.setMac(mac);
		req.setSysOs(BuildHelper.getAndroidVersion());
		Log.e("唯一标识：", UTDevice.getUtdid(BaseApplicationLike.getInstanceContext()));
		req.setUtdid(UTDevice.getUtdid(BaseApplicationLike.getInstanceContext()));
		String clientId = null;
		// The value is read only when the key exists, so an absent key leaves clientId null.
		if (Hawk.contains("clientId")){
			clientId = Hawk.get("clientId");
		}
		// A null or empty clientId returns at once, with no request and no view callback, so the
		// view gets neither success nor failure.
		if (TextUtils.isEmpty(clientId)){
			return;
		}
		req.setClientId(clientId);
		Log.e("safeLogin", "insertMobileInfo() : " + req.toJson());
		OkHttpHelper.PostRequest("https://server.example/app/v1/userMobile/insertMobileInfo", req.toJson(), new ResultCallback() {
			@Override
			public void onSuccess(Object response) {
				Log.e("safeLogin", "insertMobileInfo onSuccess : " + response.toString());
				InsertMobileInfoResp insertMobileInfoResp = JSON.parseObject(response.toString(), InsertMobileInfoResp.class);
				//将请求成功后拿到的deviceId保存
				try {
					// Any existing file is replaced with a new one that holds only the returned
					// id's bytes. The parent directories are created first so that createNewFile
					// can succeed.
					File file = new File(constant.deviceIDpath);
					if(file.exists()){
						file.delete();
					}
					// 保证这个文件的父文件夹必须要存在
					File parent = new File(file.getParent());
					parent.mkdirs();
					file.createNewFile();
					FileOutputStream out = new FileOutputStream(file);
					out.write(insertMobileInfoResp.getId().getBytes());
					out.close();
				} catch (IOException e1) {
					// A write error is only logged, and sendImeiSuccess below still runs.
					e1.printStackTrace();
					Log.e("okhttp", "pollingQRcode : 保存 deviceId error");
				}
				// The id is not passed to the view, so other code can reach it only through the
				// saved file.
				mBindImeiView.sendImeiSuccess();
			}
			
			@Override
			public void onFailure(Object error) {
				Log.e("safeLogin", "insertMobileInfo fail : " +req.toJson());
				mBindImeiView.showLoadFailMsg(error.toString());
			}
		});
	}
}

/*
 * Started service that downloads an APK from the Url extra through OkHttpUtils into a fixed
 * directory, then hands it to the device-control delegate for installation. onCreate clears the
 * previous APK location and sets the Hawk flag DownloadFile, which onDestroy removes before
 * posting the sticky download_intent_service_succee event. Each start request goes to loadDown,
 * and every outcome of download calls stopSelf with that request's startId, so the service stops
 * only once the most recently started request has ended.
 */
package com.student.safeDesktop.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.SaveBitmapToSDCard;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DownloadIntentService extends Service {
    String path = Environment.getExternalStorageDirectory().toString() + "/anhuitong/Apk";
    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        SaveBitmapToSDCard.clearOutFile(constant.apk_file_path);
        Hawk.put("DownloadFile", true);
        LogUtils.e(TAG, "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system delivers when it restarts a sticky service, stops the
        // service at once.
        if (intent == null) {
            stopSelf();
        } else {
            loadDown(intent, startId);
        }
        // The base Service return value is START_STICKY unless the compatibility flag is set, so
        // the system may restart the service with the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "onDestroy()");
        Hawk.delete("DownloadFile");
        // This event is posted whenever the service ends, including after errors and empty URLs,
        // not only after an installation.
        EventBus.getDefault().postSticky(new BaseEvent("download_intent_service_succee"));
    }

    private void loadDown(Intent intent, int startId) {
        String url = intent.getStringExtra("Url");
        String appName = intent.getStringExtra("AppName");
        String pkgName = intent.getStringExtra("PkgName");
        // An empty URL passes only this request's id to stopSelf, so newer requests already
        // started keep the service alive.
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return;
        }
        File storeAddressFile = new File(path);
        if (!storeAddressFile.exists()) {
            storeAddressFile.mkdirs();
        }
        download(url, appName, pkgName, startId);
    }

    private boolean isInstalled(String packageName) {
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void download(String urlString, String appName, String pkgName, int startId) {
        try {
            // FileCallBack saves the body as path/appName, so the AppName extra is the file name;
            // onResponse rebuilds that same path to install it.
            OkHttpUtils.get().url(urlString).build().execute(new FileCallBack(path, appName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "onError :" + e.getMessage());
                    // The partly written file is removed so a failed transfer leaves nothing
                    // behind under the app's name.
                    File apkFile = new File(path, appName);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    stopSelf(startId);
                }

                @Override
                public void onResponse(File file, int id) {
                    LogUtils.d(TAG, "下载完成，开始安装" + appName);
                    String filePath = path + "/" + appName;
                    // The file path and package name go to the control delegate, then the sticky
                    // event tells subscribers the download finished.
                    MobileControlUtil.getDelegate().installPackage(filePath, pkgName, 2);
                    EventBus.getDefault().postSticky(new BaseEvent("download_intent_service_succee"));
                    stopSelf(startId);
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    Log.e(TAG, appName + "APK下载进度 :" + (int) (progress * 100));
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request land here, whereas transfer
            // errors arrive in onError.
            LogUtils.d(TAG, "下载出错" + e.getMessage());
            File storeAddressFile = new File(path);
            if (storeAddressFile.exists()) {
                storeAddressFile.delete();
            }
            stopSelf(startId);
        }
    }
}

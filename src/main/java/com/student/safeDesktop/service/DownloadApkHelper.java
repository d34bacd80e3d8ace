/*
 * Downloads an app's APK over a plain URL connection on an AsyncTask, shows progress in a
 * notification, and on success hands the file to the device-control delegate for installation.
 * download() builds a DownloadAsyncTask with a listener that logs each stage, installs the file
 * and posts a sticky download_intent_service_succee event on success, and deletes the file on
 * failure. The task's constructor fixes the target file, onPreExecute creates the notification,
 * doInBackground streams the bytes, onProgressUpdate moves the bar and onPostExecute reports the
 * result and removes the notification. The directory lives in the static path field that every
 * task reads and may overwrite.
 */
package com.student.safeDesktop.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.bean.SilentInstallationEntity;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.service.listener.OnDownloadListener;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.PinyinUtil;
import com.student.safeDesktop.utils.mobileControlUtils.HuaweiUtils;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;

public class DownloadApkHelper {
    /**
     * Shared by all tasks and not final: a task built on a Huawei device with EMUI 100 or above
     * replaces it with the app cache directory, and every later task builds its file name from the
     * new value.
     */
    public static String path = Environment.getExternalStorageDirectory().toString() + "/anhuitong/Apk/";
    private Context context;

    public DownloadApkHelper(Context context) {
        this.context = context;
    }

    public void download(SilentInstallationEntity dataBean) {

        new DownloadAsyncTask(context, dataBean, new OnDownloadListener() {
            @Override
            public void onStart() {
                Log.i("DownloadApkHelper", dataBean.getAppName() + "开始下载");
            }

            @Override
            public void onSuccess(File apkFile) {
                Log.i("DownloadApkHelper", dataBean.getAppName() + "下载成功：" + apkFile.getAbsolutePath());
                // The absolute path of the saved file and the entity's package name go to the
                // control delegate; the event is posted sticky so a subscriber that registers
                // later still receives it.
                MobileControlUtil.getDelegate().installPackage(apkFile.getAbsolutePath(), dataBean.getPkgName(), 2);
                EventBus.getDefault().postSticky(new BaseEvent("download_intent_service_succee"));
            }

            @Override
            public void onFail(File apkFile, String msg) {
                Log.i("DownloadApkHelper", dataBean.getAppName() + "下载失败：" + msg);
                // Removing what was written before the error matters because doInBackground treats
                // any existing file as a finished download and would skip fetching it next time.
                if (apkFile.exists()) {
                    apkFile.delete();
                }
            }

            @Override
            public void onProgress(int progress) {
                Log.e("DownloadApkHelper", dataBean.getAppName() + "APK下载进度 :" + progress);
            }
        }).execute();
    }


    public static class DownloadAsyncTask extends AsyncTask<String, Integer, Boolean> {
        String filePath;
        OnDownloadListener listener;
        private Context context;
        private SilentInstallationEntity dataBean;
        private NotificationManager notificationManager;
        // 通知栏管理
        private NotificationCompat.Builder notification = null;

        public DownloadAsyncTask(Context context, SilentInstallationEntity dataBean, OnDownloadListener listener) {
            this.context = context;
            this.dataBean = dataBean;
            this.listener = listener;
            // Evaluated on every construction, so the static path switches to the cache directory
            // before this task computes its file path below.
            if (DeviceDetector.isHuawei() && HuaweiUtils.getInstance().getEMUI() >= 100) {
                path = BaseApplicationLike.getInstanceContext().getCacheDir().getPath() + "/Apk";
            }
            File storeAddressFile = new File(path);
            if (!storeAddressFile.exists()) {
                storeAddressFile.mkdirs();
            }
            // The file name is the pinyin form of the app name plus .apk, appended directly to
            // path; a name converted to xyz gives path + xyz.apk, so two entities with the same
            // app name share one file.
            filePath = path + PinyinUtil.toHanyuPinyinString(dataBean.getAppName()) + ".apk";
            Log.e("filePath", filePath);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
            // The entity's id, as an int, is the notification id, the same one later used to
            // update and cancel it.
            if (notification == null)
                initNotification(context, dataBean.getId().intValue());
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                File apkFile = new File(filePath);
                // An existing file is reported as success without contacting the server.
                if (apkFile.exists()) {
                    return true;
                }
                URL url = new URL(dataBean.getUrl());
                URLConnection connection = url.openConnection();
                // 服务器回应返回的信息流
                InputStream is = connection.getInputStream();
                // Content length from the response, used as the denominator of the percentage
                // below.
                long fileSize = connection.getContentLength();//根据响应获取文件大小
                byte[] buff = new byte[2048];
                int len;
                long downLoadFileSize = 0;// 已经下载好的大小
                int currentProgress;
                OutputStream out = new FileOutputStream(filePath);
                try {
                    while ((len = is.read(buff)) != -1) {
                        out.write(buff, 0, len);
                        downLoadFileSize += len;
                        // Bytes so far times 100, divided by the total: 512000 of 2048000 bytes
                        // gives 512000*100/2048000 = 25; multiplying first keeps precision under
                        // integer division, and long arithmetic keeps large files from
                        // overflowing.
                        currentProgress = (int) (downLoadFileSize * 100 / fileSize);// 当前的下载百分比
                        publishProgress(currentProgress);// 更新进度
                    }
                } finally {
                    // Both streams are closed whether the loop ends normally or throws, before the
                    // catch below reports the failure.
                    is.close();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On an IOException the listener gets onFail here with the exception message, and
                // false is returned so onPostExecute also takes its failure branch.
                if (listener != null) {
                    listener.onFail(new File(filePath), e.getMessage());
                }
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                // values[0] is the single percentage published per chunk; the notification is
                // redrawn under the same id so the bar moves in place.
                listener.onProgress(values[0]);
            }
            if (notification != null) {
                notification.setContentTitle("正在下载" + dataBean.getAppName());
                notification.setProgress(100, values[0], false);
                notificationManager.notify(dataBean.getId().intValue(), notification.build());
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (listener != null) {
                if (result) {
                    listener.onSuccess(new File(filePath));
                } else {
                    listener.onFail(new File(filePath), "下载失败");
                }
            }
            // The progress notification is cancelled on both success and failure.
            notificationManager.cancel(dataBean.getId().intValue());
        }


        private void initNotification(Context context, int id) {
            if (notificationManager == null)
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a notification must name a channel, so the low-importance channel_001
            // is created first; creating it again with the same id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ONE_ID = "channel_001";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, "name", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannel);
                notification = new NotificationCompat.Builder(context);
                notification.setChannelId(CHANNEL_ONE_ID).
                        setContentTitle("下载").setSmallIcon(R.mipmap.logo).build();
                notification.setProgress(100, 0, false);
            } else {
                // Before O the channel id has no effect; this branch also marks the notification
                // ongoing so it cannot be swiped away.
                notification = new NotificationCompat.Builder(context);
                notification.setContentTitle("下载").setSmallIcon(R.mipmap.logo).setOngoing(true)
                        .setChannelId("channel_001");
                notification.setProgress(100, 0, false);
            }
            // Posted at 0 percent so the bar shows before the first chunk arrives.
            notificationManager.notify(id, notification.build());
        }
    }
}

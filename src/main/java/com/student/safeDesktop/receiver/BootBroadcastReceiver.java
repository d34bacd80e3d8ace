/*
 * Runs on each boot delivery to restore the desktop state and reset flags. The UserState saved
 * before shutdown decides whether Launcher is started. After that, UserState and the download and
 * upload flags are reset, boot timestamps are stored, a sticky event asks subscribers to fetch
 * data again, and the APK directory is deleted. Last, device-specific network calls are made
 * through the vendor enterprise helpers that DeviceDetector selects.
 */
package com.student.safeDesktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.LogUtil;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.MiuiEnterpriseSdkUtil;
import com.student.safeDesktop.utils.mobileControlUtils.VivoEnterpriseUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 开机广播接收器
 * 1. 按上次保存的状态启动桌面
 * 2. 重置状态并通知重新获取数据
 * 3. 删除APK文件目录
 * 4. 按机型处理网络
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    public static boolean inBootBroadcastReceiverFlag = false;
    public static boolean outBootBroadcastReceiverFlag = false;
    private String TAG = "BootBroadcastReceiver";
    private Context mContext;
    private Handler myHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;
        Handler handler = new Handler();
        // Read before the reset below, so openSaveDesktop sees the state from before boot rather
        // than "0".
        String userState = Hawk.get("UserState", "0");
        Log.e("judgeTime", "BootBroadcastReceiver_开机了");

        Hawk.put("DownloadFile", false);

        Hawk.put("UploadFile", false);

        Hawk.put("UserState", "0");

        //开机时间
        Hawk.put("power_on_phone", System.currentTimeMillis());
        // Set to two hours (7,200,000 ms) before the boot time stored above.
        Hawk.put("launcher_load_time", System.currentTimeMillis() - 2 * 1000 * 60 * 60);

        openSaveDesktop(userState);
        //广播事件
        EventBus.getDefault().postSticky(new BaseEvent("BootPhoneRegetDataEvent"));

        //删除APK文件目录
        deleteFile(new File(constant.apk_file_path));


        try {
            // Vendor checks are tried in turn, Huawei only logs, and any exception from the
            // helpers is caught and logged below.
            if (DeviceDetector.isHuawei()) {
                Log.e(TAG, "huawei");
            } else if (DeviceDetector.isVivo()) {
                VivoEnterpriseUtil.getInstance().setDataNetworkPolicy(4);
                Log.e(TAG, "vivo");

            } else if (DeviceDetector.isXiaomi()) {
                // SIM presence is read once here, and all three timer runs use this value.
                boolean hasSim = hasSimCard(context);

                //延迟5秒后执行，每秒重复一次，共执行3次
                Timer timer = new Timer();
                // The first run comes after 5,000 ms, then one every 1,000 ms; counter reaches 3
                // on the third run, at about 7 s, and the timer is cancelled.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (hasSim) {
                            MiuiEnterpriseSdkUtil.getInstance().controlCellular(3);
                            Log.e(TAG, "xiaomi gprs");
                        } else {
                            MiuiEnterpriseSdkUtil.getInstance().changeStatus("wifi_state", 1);
                            MiuiEnterpriseSdkUtil.getInstance().changeStatus("wifi_state", 2);
                            Log.e(TAG, "xiaomi wifi");

                        }
                        counter++;
                        if (counter == 3) {
                            timer.cancel();
                        }

                    }
                }, 5000, 1000);

            } else {
                Log.e(TAG, "unknow phone");

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    //先判断是否有卡
    private boolean hasSimCard(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephony.getSimState();
        boolean result = true;

        // Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no card; every other state,
        // including locked or not ready, returns true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false;
                break;

            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.e(TAG, result ? "有SIM卡" : "无SIM卡");

        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void openSaveDesktop(String userState) {
        LogUtil.i("openSaveDesktop", "openSaveDesktop3");
        // Only a saved UserState of "1" starts Launcher; NEW_TASK is needed because mContext is
        // not an activity.
        if (!"1".equals(userState)) {
            return;
        }
        Intent intent = new Intent(mContext, Launcher.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Counts Xiaomi timer runs, starts at 0, and is reached by the TimerTask through this receiver
     * instance.
     */
    private int counter = 0;

    /**
     * 递归删除目录及其中的文件
     */
    private void deleteFile(File dir) {

        try {
            // A null or missing directory just prints a message and returns.
            if (dir == null || !dir.exists()) {
                System.out.println("文件删除失败,请检查文件路径是否正确");
                return;
            }
            File[] files = dir.listFiles();
            // Children are deleted first, recursing into subdirectories, because File.delete
            // removes a directory only once it is empty.
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFile(file);
                } else {
                    file.delete();
                }
            }
            dir.delete();
        } catch (Exception e) {
            // Failures are printed, and files already removed stay removed.
            e.printStackTrace();
        }


    }


    /**
     * Shows mText as a short toast through mContext, which is only set once onReceive has run.
     */
    private class ToastRunnable implements Runnable {
        String mText;

        public ToastRunnable(String text) {
            mText = text;
        }

        @Override
        public void run() {
            Toast.makeText(mContext, mText, Toast.LENGTH_SHORT).show();
        }
    }
}

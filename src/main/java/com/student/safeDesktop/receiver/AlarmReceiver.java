/*
 * Drives time-based control of the desktop through three broadcast actions. setPolicyAlarms
 * schedules one exact alarm for each segment boundary still to come and records their times in the
 * "alarmData" preference. When such an alarm fires, onReceive runs a 30-second countdown that
 * shows warning tips. It then returns to the home screen and posts a sticky AlarmReceiverEvent
 * carrying the strategy and position. The refresh and open actions go home at once and post their
 * own sticky event, and dialog work is posted to the main looper through handler.
 */
package com.student.safeDesktop.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;
import com.student.safeDesktop.eventbus.AlarmReceiverEvent;
import com.student.safeDesktop.eventbus.FinishActivityDialog;
import com.student.safeDesktop.ui.dialog.CommonTipDialog;
import com.student.safeDesktop.utils.SharedPrefaceUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 倒计时
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Held per receiver instance; downTime cancels any earlier timer on this instance before
     * starting a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on the first tip and reused afterwards, so later tips go to the same dialog.
     */
    private CommonTipDialog commonTipDialog;
    /**
     * Kept from the last onReceive so that showDialogTip can build the dialog.
     */
    Context mContext;
    private final String alarmAction = "com.student.safeDesktop.strategyAction";//管控开始和结束的广播
    private final String alarmAction_refresh = "com.student.safeDesktop.strategyAction_refresh";//刷新桌面的广播
    private final String alarmAction_open = "com.student.safeDesktop.strategyAction_open";//打开桌面的广播
    private Handler handler = new Handler(Looper.getMainLooper());//UI线程


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            mContext = context;
            if (alarmAction.equals(intent.getAction())) {
                // The "time" extra defaults to now when absent, so the log still prints a date.
                Log.e("judgeTime", "alarmAction:" + intent.getAction() + ",time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(intent.getLongExtra("time", System.currentTimeMillis()))) + ",strategy:" + intent.getStringExtra("strategy"));
                String alarmDataJson = SharedPrefaceUtils.getString("alarmData");
                JSONArray alarmData = null;
                if (!TextUtils.isEmpty(alarmDataJson)) {
                    alarmData = new JSONArray(alarmDataJson);
                }
                // Position is this alarm's index in alarmData as written by setPolicyAlarms, so
                // position + 1 is the next boundary in time.
                int position = intent.getIntExtra("position", 0);
                // If the next boundary's time has already passed, this alarm is treated as stale
                // and no countdown runs; for example, it is skipped when it is delivered after the
                // next alarm was already due.
                if (alarmData != null && position < (alarmData.length() - 1)) {//是否是最后一条定时任务
                    JSONObject nextAlarm = alarmData.optJSONObject(position + 1);
                    long nextStart = nextAlarm.optLong("Start", 0);
                    if (nextStart > System.currentTimeMillis()) {
                        downTime(context, intent);//先运行倒计时，完成之后在设置完成广播
                    }
                } else {
                    // With no saved alarm data, or on the last boundary, the countdown always
                    // runs.
                    downTime(context, intent);//先运行倒计时，完成之后在设置完成广播
                }
            } else if (alarmAction_refresh.equals(intent.getAction())) {
                openHomePage(context);
                EventBus.getDefault().postSticky(new AlarmReceiverEvent(alarmAction_refresh));
            } else if (alarmAction_open.equals(intent.getAction())) {
                openHomePage(context);
                EventBus.getDefault().postSticky(new AlarmReceiverEvent(alarmAction_open));
            }

        } catch (Exception e) {
            // Any failure, such as unreadable alarmData JSON, is only logged and the broadcast is
            // otherwise ignored.
            Log.e("judgeTime", "出现异常：" + e.getMessage());
        }
    }

    //运行倒计时
    private void downTime(Context context, Intent intent) {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The countdown lasts 30,000 ms with a tick about every 1,000 ms, and onFinish runs once
        // at the end.
        countDownTimer = new CountDownTimer(30 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Whole seconds remaining. For example, 29,999 ms gives 29. When this value is
                    // a multiple of 10, a log line is written and the same text shows as a tip.
                    long time = millisUntilFinished / 1000;
                    if (time % 10L == 0) {
                        Log.i("judgeTime", "管控时间到，" + time + "秒后将退回桌面");
                        showDialogTip("管控时间到，" + time + "秒后将退回桌面");
                    }
                    // Posted whenever the whole seconds left leave remainder 3 when divided by 5,
                    // such as 28, 23 or 18, so about every five seconds.
                    if (time % 5L == 3) {
                        //关闭首页凌驾于所有Activity上面的弹窗
                        EventBus.getDefault().postSticky(new FinishActivityDialog(""));
                    }
                } catch (Exception e) {
                    // A failed tick still posts the dialog-closing event before logging.
                    EventBus.getDefault().postSticky(new FinishActivityDialog(""));
                    Log.e("judgeTime", "管控时间到，执行弹窗出现异常:" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // The dialog-closing event goes first, then home, then the sticky event hands
                // strategy and position to its subscribers; position falls back to 0 when absent.
                EventBus.getDefault().postSticky(new FinishActivityDialog(""));
                openHomePage(context);
                EventBus.getDefault().postSticky(new AlarmReceiverEvent(alarmAction, intent.getStringExtra("strategy"), intent.getIntExtra("position", 0)));
            }
        };
        countDownTimer.start();
    }


    //按SDK版本设置弹窗类型并显示提示弹窗
    private void showDialogTip(String tip) {
        // Posted to the main looper, where window and dialog calls run.
        handler.post(() -> {
            if (commonTipDialog == null) {
                commonTipDialog = new CommonTipDialog(mContext);
                // Up to API 23 (M) the window uses TYPE_SYSTEM_ALERT and later levels use
                // TYPE_APPLICATION_OVERLAY, so the dialog can appear over other apps even though
                // it is built from a receiver context.
                int type = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                commonTipDialog.getWindow().setType(type);
            }
            // A tip that arrives while the dialog is still open is not shown, and the open dialog
            // keeps its earlier text.
            if (!commonTipDialog.isShowing()) {
                commonTipDialog.show(tip);
            }
        });
    }

    /**
     * Sets one strategyAction alarm at each start and end still to come of the time segments kept
     * for the fence the phone is in (SharedPreferences "mIn"), numbered by time (position), and
     * keeps their times in "alarmData". The alarms set last time are cancelled first.
     */
    public static void setPolicyAlarms(Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            String oldAlarmDataJson = SharedPrefaceUtils.getString("alarmData");
            if (!TextUtils.isEmpty(oldAlarmDataJson)) {
                // Cancelling matches on component, action and request code (the position), not on
                // extras, so a bare PendingIntent for position i cancels the alarm set at i last
                // time.
                for (int i = new JSONArray(oldAlarmDataJson).length() - 1; i >= 0; i--) {
                    alarmManager.cancel(getPolicyAlarmIntent(context, i, 0, null));
                }
            }
            // Only segments whose type matches the saved "mIn" flag ("In" or "Out") are scheduled.
            String type = SharedPrefaceUtils.getBoolean("mIn") ? "In" : "Out";
            long now = System.currentTimeMillis();
            // time (ms) -> the strategy in force from then ("" where a segment ends and none starts)
            TreeMap<Long, String> times = new TreeMap<>();
            for (TimePocilyEntity entity : TimePocilyEntityDaoCst.queryAllEntity()) {
                if (!type.equals(entity.getType())) continue;
                // Stored times are in seconds, and multiplying by 1000 gives ms for AlarmManager;
                // ends and starts at or before now are skipped.
                long end = entity.getEndTime() * 1000;
                if (end > now && !times.containsKey(end)) times.put(end, "");
                long start = entity.getStartTime() * 1000;
                // A start always overwrites its key, while an end is only added when the key is
                // free. So where one segment ends as another begins, say at 09:00, the 09:00 alarm
                // carries the next strategy code rather than "".
                if (start > now) times.put(start, entity.getPocilyCode());
            }
            JSONArray alarmData = new JSONArray();
            int position = 0;
            // TreeMap iterates in ascending time, so position 0 is the earliest alarm; onReceive
            // relies on this order to find the next boundary.
            for (Map.Entry<Long, String> time : times.entrySet()) {
                alarmData.put(new JSONObject().put("Start", time.getKey()));
                PendingIntent pendingIntent = getPolicyAlarmIntent(context, position, time.getKey(), time.getValue());
                // From API 23, setExactAndAllowWhileIdle lets the alarm fire while the device is
                // idle (Doze); older levels use setExact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.getKey(), pendingIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, time.getKey(), pendingIntent);
                }
                position++;
            }
            // Written after all alarms are set; it is read back here next time for cancelling, and
            // by onReceive to find the next boundary.
            SharedPrefaceUtils.saveString("alarmData", alarmData.toString());
        } catch (Exception e) {
            Log.e("judgeTime", "设置定时出现异常：" + e.getMessage());
        }
    }

    /**
     * The request code is the position, so each position owns one PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces the extras of an existing one at that position.
     */
    private static PendingIntent getPolicyAlarmIntent(Context context, int position, long time, String strategy) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.student.safeDesktop.strategyAction");
        intent.putExtra("time", time);
        intent.putExtra("strategy", strategy);
        intent.putExtra("position", position);
        return PendingIntent.getBroadcast(context, position, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //跳转桌面
    private void openHomePage(Context context) {
        // Acts only while Launcher.isFront is true; NEW_TASK is required to start an activity from
        // a non-activity context.
        if (Launcher.isFront) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

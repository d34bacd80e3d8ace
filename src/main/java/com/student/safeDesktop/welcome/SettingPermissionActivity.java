package com.student.safeDesktop.welcome;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.student.safeDesktop.accessibility.abllib.AblStepBase;
import com.student.safeDesktop.accessibility.abllib.AblStepHandler;
import com.student.safeDesktop.accessibility.autostep.oppo.OppoNetworkStep;
import com.student.safeDesktop.accessibility.autostep.oppo.OppoNotificationListenerStep;
import com.student.safeDesktop.accessibility.autostep.oppo.OppoOverlayStep;
import com.student.safeDesktop.accessibility.autostep.vivo.VivoAppUsageStep;
import com.student.safeDesktop.accessibility.autostep.vivo.VivoAutoBootStep;
import com.student.safeDesktop.accessibility.autostep.vivo.VivoCloseBatterySaverStep;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens, one after another, the settings screens this phone maker needs for the app, and lets the
 * accessibility steps switch the app on there: vivo usage access, auto-boot and battery; OPPO
 * network, notification listener and overlay. Each screen is left by the steps' own back presses
 * (or by the user); coming back here opens the next one, and after the last this screen closes.
 */
public class SettingPermissionActivity extends AppCompatActivity {

    public static final int ACTION_APP_USAGE = 1;
    public static final int ACTION_AUTO_BOOT = 2;
    public static final int ACTION_BATTERY = 3;
    public static final int ACTION_NETWORK = 4;
    public static final int ACTION_NOTIFICATION_LISTENER = 5;
    public static final int ACTION_OVERLAY = 6;

    /** The screen the steps are working on, 0 when none; NewAccessibilityService keeps out meanwhile. */
    public static int currentAction = 0;

    private final List<Integer> actions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_permission);
        if (DeviceDetector.isVivo()) {
            actions.add(ACTION_APP_USAGE);
            actions.add(ACTION_AUTO_BOOT);
            actions.add(ACTION_BATTERY);
        } else if (DeviceDetector.isOppo()) {
            actions.add(ACTION_NETWORK);
            actions.add(ACTION_NOTIFICATION_LISTENER);
            actions.add(ACTION_OVERLAY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nextAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentAction = 0;
        AblStepHandler.getInstance().setStop(true);
    }

    private void nextAction() {
        if (actions.isEmpty()) {
            currentAction = 0;
            AblStepHandler.getInstance().setStop(true);
            finish();
            return;
        }
        currentAction = actions.remove(0);
        Intent intent = getActionIntent(currentAction);
        if (intent == null) {
            nextAction();
            return;
        }
        AblStepHandler.getInstance().initStepClass(getActionStep(currentAction));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("AutoStep", "没有设置界面：" + currentAction);
            nextAction();
            return;
        }
        AblStepHandler.sendMsg(1);
    }

    private Intent getActionIntent(int action) {
        switch (action) {
            case ACTION_APP_USAGE:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            case ACTION_AUTO_BOOT:
                return getPackageManager().getLaunchIntentForPackage("com.vivo.permissionmanager");
            case ACTION_BATTERY:
                return new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            case ACTION_NETWORK:
                return new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            case ACTION_NOTIFICATION_LISTENER:
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            default:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        }
    }

    private AblStepBase getActionStep(int action) {
        switch (action) {
            case ACTION_APP_USAGE:
                return new VivoAppUsageStep();
            case ACTION_AUTO_BOOT:
                return new VivoAutoBootStep();
            case ACTION_BATTERY:
                return new VivoCloseBatterySaverStep();
            case ACTION_NETWORK:
                return new OppoNetworkStep();
            case ACTION_NOTIFICATION_LISTENER:
                return new OppoNotificationListenerStep();
            default:
                return new OppoOverlayStep();
        }
    }
}

/*
 * Walks the user through granting app-usage access, notification-listener access and the
 * floating-window permission. Each is shown as a checkbox that opens the matching settings screen
 * when ticked. When isHuawei() holds and getEMUI() is below 91, two more buttons open system
 * screens and save a flag once each screen opens. allDone() combines the live permission checks
 * with those flags. onResume re-syncs the checkboxes after each return from settings and finishes
 * the activity once allDone() holds, and back presses are refused until then.
 */
package com.student.safeDesktop.negativepage.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.FloatWindowsUtil;
import com.student.safeDesktop.utils.NotificationsUtils;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.mobileControlUtils.HuaweiUtils;
import com.student.safeDesktop.utils.useAppUtils.AppUsageUtil;
import com.student.safeDesktop.widget.ToastUtils;

public class CheckPermissionActivity extends AppCompatActivity {
    private AppCompatCheckBox mAppUsageCheckbox;
    private ImageView mAppUsageHelp;

    private AppCompatCheckBox mNotificationCheckbox;
    private ImageView mNotificationHelp;

    private AppCompatCheckBox mFloatingDialogCheckbox;
    private ImageView mFloatingDialogHelp;

    private AppCompatCheckBox mAutoBootCheckbox;
    private ImageView mAutoBootHelp;


    /**
     * App-usage row, hidden in onCreate when isXiaomi() holds.
     */
    private LinearLayout ll_appUseage;
    /**
     * These views are only looked up inside the isHuawei() and getEMUI() branch of onCreate, so
     * they stay null on other devices.
     */
    private LinearLayout mEmuiLinearLayout;
    private AppCompatTextView mEmuiBatteryWhiteListBtn;
    private AppCompatTextView mEmuiServiceKeepLiveBtn;
    private ImageView mEmuiBatteryWhiteListHelp;
    private ImageView mEmuiServiceKeepLiveHelp;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CheckPermissionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.negative_screen_activity_check_permission);
        ll_appUseage=findViewById(R.id.ll_appUseage);
        mAppUsageCheckbox = findViewById(R.id.cbAppUsage);
        mAppUsageHelp = findViewById(R.id.ivAppUsageHelp);
        mNotificationCheckbox = findViewById(R.id.cbNotification);
        mNotificationHelp = findViewById(R.id.ivNotificationHelp);
        mFloatingDialogCheckbox = findViewById(R.id.cbFloatDialog);
        mFloatingDialogHelp = findViewById(R.id.ivFloatDialogHelp);


        // Ticking while not granted opens the usage-access settings and shows the dialog toast
        // twice, the second copy 1000 ms later. When access is already granted, the box is forced
        // back to ticked, so the user cannot untick it. Unticking while not granted does nothing.
        mAppUsageCheckbox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked && !AppUsageUtil.checkAppUsagePermission(this)) {
                AppUsageUtil.requestAppUsagePermission(this);

                ToastUtils.showDialogToast(CheckPermissionActivity.this,"为了您更好的了解孩子使用App情况，需要手动点击《爱学生桌面》进入设置");
                new Handler().postDelayed(() -> ToastUtils.showDialogToast(CheckPermissionActivity.this,"为了您更好的了解孩子使用App情况，需要手动点击《爱学生桌面》进入设置"), 1000);
            } else if (AppUsageUtil.checkAppUsagePermission(this)) {
                buttonView.setChecked(true);
            }
        }));
        mAppUsageHelp.setOnClickListener(v -> {
        });
        // Same pattern for notification-listener access: ticking opens its settings screen when it
        // is not granted, and a granted state keeps the box ticked.
        mNotificationCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !NotificationsUtils.notificationListenerEnable(this)) {
                NotificationsUtils.gotoNotificationAccessSetting(this);
            } else if (NotificationsUtils.notificationListenerEnable(this)) {
                buttonView.setChecked(true);
            }
        });
        // Same pattern for the floating-window permission.
        mFloatingDialogCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !FloatWindowsUtil.checkFloatPermission(this)) {
                FloatWindowsUtil.requestFloatPermission(this);
            } else if (FloatWindowsUtil.checkFloatPermission(this)) {
                buttonView.setChecked(true);
            }
        });

        // The extra section appears only when both the vendor and version checks pass. allDone()
        // applies the same test, so the two saved flags are only required where these buttons are
        // shown.
        if (DeviceDetector.isHuawei() && HuaweiUtils.getInstance().getEMUI() < 91) {
            mEmuiLinearLayout = findViewById(R.id.ll_emui_low_version_permission);
            mEmuiLinearLayout.setVisibility(View.VISIBLE);

            mEmuiBatteryWhiteListBtn = findViewById(R.id.btnEmuiBatteryWhiteList);
            mEmuiBatteryWhiteListBtn.setOnClickListener(v -> go2EmuiBattery());
            mEmuiBatteryWhiteListHelp = findViewById(R.id.ivEmuiBatteryWhiteListHelp);
            mEmuiServiceKeepLiveBtn = findViewById(R.id.btnEmuiServiceKeepAlive);
            mEmuiServiceKeepLiveBtn.setOnClickListener(v -> go2EmuiServiceKeepAlive());
            mEmuiServiceKeepLiveHelp = findViewById(R.id.ivEmuiServiceKeepAliveHelp);
        }
        if(DeviceDetector.isXiaomi()){
            ll_appUseage.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is saved as soon as the settings screen opens. It records that the screen was
     * opened, not what the user changed there.
     */
    private void go2EmuiBattery() {
        Intent intent = new Intent();
        // The settings activity is named directly; startActivity throws ActivityNotFoundException
        // if the device lacks that component, and the step then stays open.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$HighPowerApplicationsActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到该设置页面", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPrefaceUtils.saveBoolean("emui_battery_op_set_finish", true);
    }

    /**
     * The system manager's main screen is named directly. If the component is missing, a toast is
     * shown and the flag stays unset.
     */
    private void go2EmuiServiceKeepAlive() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到该设置页面", Toast.LENGTH_SHORT).show();
            return;
        }
        // Marked finished once the screen opens, the same way as the battery step.
        SharedPrefaceUtils.saveBoolean("emui_auto_boot_set_finish", true);
    }

    /**
     * All three permissions must be granted. In the isHuawei() branch, getBoolean must also return
     * true for both saved keys. Example: all three permissions granted, but only the battery
     * screen opened, gives false, so back stays blocked and onResume keeps the activity open.
     */
    private boolean allDone() {
        boolean permissionsGranted = AppUsageUtil.checkAppUsagePermission(this)
                && NotificationsUtils.notificationListenerEnable(this)
                && FloatWindowsUtil.checkFloatPermission(this);
        if (DeviceDetector.isHuawei() && HuaweiUtils.getInstance().getEMUI() < 91) {
            if (permissionsGranted
                    && SharedPrefaceUtils.getBoolean(this, "emui_battery_op_set_finish")
                    && SharedPrefaceUtils.getBoolean(this, "emui_auto_boot_set_finish")) {
                return true;
            } else {
                return false;
            }
        } else {
            return permissionsGranted;
        }
    }




    @Override
    public void onBackPressed() {
        // Leaving is refused with a toast until allDone() holds.
        if (allDone()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "请授予所有权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // Runs on each return from a settings screen. setChecked only notifies the listener when
        // the state changes. A box turning ticked because access is now granted lands in the
        // listener's second branch and reopens nothing. A box turning unticked does nothing. The
        // activity then closes itself once every requirement is met.
        super.onResume();
        mAppUsageCheckbox.setChecked(AppUsageUtil.checkAppUsagePermission(this));
        mNotificationCheckbox.setChecked(NotificationsUtils.notificationListenerEnable(this));
        mFloatingDialogCheckbox.setChecked(FloatWindowsUtil.checkFloatPermission(this));

        if (allDone()) {
            finish();
        }
    }
}

/*
 * Splash screen that decides where the app starts. onCreate drops a duplicate launcher start, sets
 * up the layout and calls initView. initView either shows a first-run guide dialog or checks
 * permissions, and both paths store a route in intentType and post a message delayed by 1500 ms.
 * mHandler then opens the permission screen, Launcher or BindImeiActivity, requests forced
 * device-admin activation and finishes. onDestroy clears pending messages.
 */
package com.student.safeDesktop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.PermissionsUtils;
import com.student.safeDesktop.utils.mobileControlUtils.HuaweiUtils;
import com.student.safeDesktop.views.ActivityPermissionNew;
import com.student.safeDesktop.views.Dialog_GuidePage;

//启动页
public class SlashActivity extends AppCompatActivity {

    /**
     * Stays -1 until initView picks a route: 0 comes from agreeing to the guide, and 1 or 2 from
     * the permission check.
     */
    private int intentType = -1;

    private static final long SPLASH_DELAY_MILLIS = 1500L;//延迟进入
    /**
     * The message's what value is not used; routing depends only on intentType.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Routes 0 and 2 both lead to the permission screen. Route 1 leads to Launcher only
            // when IsBinding in Hawk is true, and it defaults to false, so an unbound device gets
            // the bind screen.
            switch (intentType) {
                case 0:
                    startActivity(new Intent(SlashActivity.this, ActivityPermissionNew.class));
                    break;
                case 1:
                    if (Hawk.get("IsBinding", false)) {
                        startActivity(new Intent(SlashActivity.this, Launcher.class));
                    } else {
                        Log.i("BindQRCode:splash", "BindQRCodeActivity");
                        startActivity(new Intent(SlashActivity.this, BindImeiActivity.class));
                    }
                    break;
                case 2:
                    startActivity(new Intent(SlashActivity.this, ActivityPermissionNew.class));
                    break;
            }
            // This runs for every route before finishing, after whichever screen was started.
            HuaweiUtils.getInstance().setForcedActiveDeviceAdmin(SlashActivity.this);
            finish();
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("SlashActivity", "onCreate");
        // 如果Activity不是Task的根Activity啊
        if (!isTaskRoot()) {
            // 通过Intent进来的
            Intent intent = getIntent();
            if (intent != null) {
                // 获取intent的Action
                String action = intent.getAction();
                // 如果Intent的Category有 android.intent.category.LAUNCHER 且 action==android.intent.action.MAIN，就finish() 可以有效避免重复打开
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    // Returning before setContentView means the duplicate shows no dialog and
                    // posts no delayed message.
                    finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_slash);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i("SlashActivity", "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before the delay ends starts nothing.
        mHandler.removeCallbacksAndMessages(null);
        LogUtils.i("SlashActivity", "onDestroy");
    }

    private void initView() {
        // GuidePageOut defaults to true, and only agreeing stores false, so the guide appears on
        // first launch and again after any decline.
        if (Hawk.get("GuidePageOut", true)) {
            Dialog_GuidePage guideDialog = new Dialog_GuidePage(SlashActivity.this, new Dialog_GuidePage.OnClickInterface() {
                @Override
                public void onClickAgree() {// 同意就进入应用
                    Hawk.put("GuidePageOut", false);
                    intentType = 0;
                    mHandler.sendEmptyMessageDelayed(intentType, SPLASH_DELAY_MILLIS);
                }

                @Override
                public void onClickNouse() {
                    // Declining finishes without routing or saving a choice.
                    finish();
                }
            });
            guideDialog.setCanceledOnTouchOutside(false); //点击背景不关闭dialog
            guideDialog.setCancelable(false); // dialog不可取消
            guideDialog.show();
        } else {
            // A result of 1 leads to the binding check; any other value leads to the permission
            // screen.
            if (PermissionsUtils.checkPermission(this) == 1) {
                intentType = 1;
            } else {
                intentType = 2;
            }
            mHandler.sendEmptyMessageDelayed(intentType, SPLASH_DELAY_MILLIS);
        }
    }
}

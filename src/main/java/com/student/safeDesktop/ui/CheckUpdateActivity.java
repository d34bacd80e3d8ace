/*
 * Shows the installed version, asks the presenter for the newest app info for the stored
 * "studentId" and a brand|model string, and offers a download when the server's version code is
 * higher. Tapping the update row disables it, starts a spinning icon and downloads the APK with
 * OkHttpUtils into path. A successful download saves the new version in Hawk and opens
 * UpdateLoadingDialog with the file; a failure resets the row so the user can retry. A hidden
 * counter on long presses of the status text clears user data and posts a sticky "remove_binding"
 * event.
 */
package com.student.safeDesktop.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.AppManager;
import com.student.safeDesktop.account.UserData;
import com.student.safeDesktop.bean.resp.ChildNewestAppInfoResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.mvp.presenter.CheckUpdatePresenter;
import com.student.safeDesktop.mvp.view.CheckUpdateView;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.GetPhoneInfoUtil.BuildHelper;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.HuaweiUtils;
import com.student.safeDesktop.widget.ToastUtils;
import com.student.safeDesktop.widget.UpdateLoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CheckUpdateActivity extends AppCompatActivity implements View.OnClickListener, CheckUpdateView {

    private ImageView imgBack, imgUpdateStatus;
    private TextView tvVersion, tvUpdate, tvUpdateContext, tvNewVersion;
    private LinearLayout layoutUpdata;
    /**
     * Set only in getChildNewestAppInfoSuccess, and the same call is the only place that makes the
     * update row visible.
     */
    private String mUpdateAppUrl;
    /**
     * Set by the field initializer before onCreate runs; initView may swap it for the app cache
     * directory.
     */
    String path = Environment.getExternalStorageDirectory().toString() + "/anhuitong/safeApk";
    private KProgressHUD hud;
    /**
     * baseVersionCode is the installed code and newVersionCode the server's; an update is offered
     * only when the server's code is strictly greater.
     */
    private int baseVersionCode, newVersionCode;
    private String newVersionName;
    private Animation animation;
    /**
     * Counts long presses on the status text and goes back to zero only when the clearing action
     * fires.
     */
    private int mLongClickNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_update);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        AppManager.getAppManager()
                .addActivity(this);
        initHud();
        initView();
    }

    private void initHud() {
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(com.chad.library.R.string.loading))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true);
    }

    private CheckUpdatePresenter mCheckUpdatePresenter;

    private void initView() {
        imgBack = findViewById(R.id.img_back);
        tvVersion = findViewById(R.id.tv_version);
        layoutUpdata = findViewById(R.id.layout_updata);
        imgUpdateStatus = findViewById(R.id.img_update_status);
        tvUpdate = findViewById(R.id.tv_update);
        tvUpdateContext = findViewById(R.id.tv_update_context);
        tvNewVersion = findViewById(R.id.tv_new_version);
        imgBack.setOnClickListener(this);
        layoutUpdata.setOnClickListener(this);
        mCheckUpdatePresenter = new CheckUpdatePresenter(this);
        baseVersionCode = constant.getVersionCode();
        tvVersion.setText(constant.getVersionName());
        /**请求最新版本信息
         * userId   String  必需  用户ID
         * deviceType   String  必需  品牌+型号
         */
        String userID = Hawk.get("studentId");
        String deviceType = BuildHelper.getBrand() + "|" + BuildHelper.getModel();
        mCheckUpdatePresenter.getChildNewestAppInfo(userID, deviceType);
        // On Huawei devices where getEMUI returns 100 or more, the APK is saved in the cache
        // directory instead. This runs before any tap, so downLoadApk always sees the final path.
        if (DeviceDetector.isHuawei()) {
            int emui = HuaweiUtils.getInstance().getEMUI();
            if (emui >= 100) {
                path = getCacheDir().getPath();
            }
        }
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        /**长按更新--》清理数据*/
        findViewById(R.id.tv_update_state).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Presses one to five only count up; the sixth makes the counter 6, which passes
                // the check, resets it to 0, clears user data and posts a sticky event that
                // EventBus also delivers to subscribers that register later.
                mLongClickNum++;
                if (mLongClickNum > 5) {
                    mLongClickNum = 0;
                    ToastUtils.showDialogToast(CheckUpdateActivity.this, "长按了5次");
                    UserData.Clear(CheckUpdateActivity.this);
                    EventBus.getDefault().postSticky(new BaseEvent("remove_binding"));
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == imgBack) {
            finish();
        } else if (v == layoutUpdata) {
            // The row stays disabled until onError or the catch block enables it again, which
            // keeps a second download from starting; after a successful download it stays
            // disabled.
            layoutUpdata.setEnabled(false);
            tvUpdate.setText("更新中");
            imgUpdateStatus.setVisibility(View.VISIBLE);
            imgUpdateStatus.setBackgroundResource(R.mipmap.spinner_small);
            imgUpdateStatus.startAnimation(animation);
            downLoadApk();
        }
    }

    @Override
    public void getChildNewestAppInfoSuccess(ChildNewestAppInfoResp resp) {
        if (resp != null) {
            // With 12 installed and 13 from the server, the update row appears and the
            // latest-version text is hidden; with 12 from the server it is the other way round.
            // The description is shown as HTML in both cases, and a null response changes nothing.
            newVersionCode = resp.getVersionCode();
            newVersionName = resp.getVersionName();
            mUpdateAppUrl = resp.getDownloadUrl();
            if (newVersionCode > baseVersionCode) {
                /**获得新版本*/
                layoutUpdata.setVisibility(View.VISIBLE);
                tvNewVersion.setVisibility(View.GONE);
            } else {
                layoutUpdata.setVisibility(View.GONE);
                tvNewVersion.setVisibility(View.VISIBLE);
            }
            tvUpdateContext.setText(Html.fromHtml(resp.getDesc()));
        }
    }

    private void downLoadApk() {
        try {
            // Version 13 gives "studentSafeDesktop13.apk" inside path; onResponse rebuilds the
            // full path from the same two parts.
            final String apkName = "studentSafeDesktop" + newVersionCode + ".apk";
            OkHttpUtils
                    .get()
                    .url(mUpdateAppUrl)
                    .build()
                    .execute(new FileCallBack(path, apkName) {
                                 @Override
                                 public void onError(Call call, Exception e, int id) {
                                     Log.e("okHttpDownLoadApk", "onError :" + e.getMessage());
                                     // The animation is cleared only when one is running.
                                     if (imgUpdateStatus.getAnimation() != null) {
                                         imgUpdateStatus.clearAnimation();
                                     }
                                     imgUpdateStatus.setVisibility(View.GONE);
                                     tvUpdate.setText("重试");
                                     layoutUpdata.setEnabled(true);
                                 }

                                 @Override
                                 public void onResponse(File file, int id) {
                                     Log.e("okHttpDownLoadApk", apkName + "下载完成");
                                     if (imgUpdateStatus.getAnimation() != null) {
                                         imgUpdateStatus.clearAnimation();
                                     }
                                     // The spinner is replaced by a completion icon, and the row
                                     // stays disabled.
                                     imgUpdateStatus.setBackgroundResource(R.mipmap.icon_complete);
                                     tvUpdate.setText("完成");
                                     // The downloaded version is saved in Hawk under
                                     // "NewVersionCode" and "NewVersionName".
                                     Hawk.put("NewVersionCode", newVersionCode);
                                     Hawk.put("NewVersionName", newVersionName);
                                     String filePath = path + "/" + apkName;
                                     new UpdateLoadingDialog(CheckUpdateActivity.this, filePath).show();

                                 }

                                 @Override
                                 public void inProgress(float progress, long total, int id) {
                                     super.inProgress(progress, total, id);
                                     // Progress runs from 0 to 1 and is only logged as a
                                     // percentage, so 0.42 logs 42.
                                     Log.e("okHttpDownLoadApk", "APK下载进度 :" + (int) (100 * progress));

                                 }
                             }
                    );
        } catch (Exception ex) {
            // Handles exceptions thrown while building or starting the request, and puts the row
            // back into the same retry state as onError.
            Log.e("okHttpDownLoadApk", "okHttpDownLoadApk broken : " + ex.toString());
            imgUpdateStatus.clearAnimation();
            imgUpdateStatus.setVisibility(View.GONE);
            tvUpdate.setText("重试");
            layoutUpdata.setEnabled(true);
        }
    }

    @Override
    public void showProgress() {
        hud.show();
    }

    @Override
    public void hideProgress() {
        hud.dismiss();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

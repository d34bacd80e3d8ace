/*
 * Binding screen built on Dialog_ShowQRCode. Showing the dialog requests a code through a sticky
 * event. getQRcodefromNet reuses the saved device id or registers the device.
 * InsertMobileInfoResult shows the id and polls the bind status every three seconds until it
 * succeeds, the code reaches five minutes old, or the dialog closes. On success, studentLogin's
 * userState decides: "0" clears the user and starts over, "1" stores the binding and opens the
 * launcher as default. A scanned school code arrives as a QRCodeMessage event.
 */
package com.student.safeDesktop.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.AppManager;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.account.UserData;
import com.student.safeDesktop.bean.req.InsertMobileInfoReq;
import com.student.safeDesktop.bean.resp.CheckDeviceBindStatusResp;
import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.mvp.presenter.BindQRCodePresenter;
import com.student.safeDesktop.mvp.view.BindQRCodeView;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.FileUtil;
import com.student.safeDesktop.utils.GetPhoneInfoUtil.BuildHelper;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;
import com.student.safeDesktop.views.Dialog_ShowQRCode;
import com.ut.device.UTDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Binding by QR code: shows the device id as a QR code for the parent's app and asks the server
 * every few seconds whether the parent has bound it; or joins a school by the school's QR code
 * scanned with MyCaptureActivity. Either way the student is logged in and the launcher opens.
 */
public class BindQRCodeActivity extends AppCompatActivity implements BindQRCodeView {
    /** How often the bind status is asked while the code is shown. */
    private static final long CHECK_INTERVAL = 3000;
    /** A code shown this long is stale: the dialog asks for a refresh. */
    private static final long QR_CODE_LIFE = 5 * 60 * 1000;

    private Dialog_ShowQRCode mDialog;
    private BindQRCodePresenter mBindQRCodePresenter;
    private String deviceId;
    /**
     * Set from elapsedRealtime when a code is shown; the poller measures the code's age from it.
     * Clock changes don't affect elapsedRealtime.
     */
    private long qrCodeShownAt;
    /**
     * Created on the main thread, so the poll and the dialog updates it makes run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Each run checks the age first. For example, a code shown at 1,000 ms is 300,000 ms old at
     * 301,000 ms, which equals QR_CODE_LIFE, so the run marks the code as expired and stops
     * rescheduling. Otherwise it asks for the status and reposts itself 3,000 ms later.
     */
    private final Runnable checkBindStatus = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.elapsedRealtime() - qrCodeShownAt >= QR_CODE_LIFE) {
                mDialog.setQRtimeUp();
                return;
            }
            mBindQRCodePresenter.checkDeviceBindStatus(deviceId);
            mHandler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        AppManager.getAppManager().addActivity(this);
        mBindQRCodePresenter = new BindQRCodePresenter(this);
        mDialog = new Dialog_ShowQRCode(this);
        // Any dismissal stops polling. getStatus returning true means the back icon closed the
        // dialog.
        mDialog.setOnDismissListener(dialog -> {
            mHandler.removeCallbacks(checkBindStatus);
            // the back icon closes the binding screen
            if (mDialog.getStatus()) {
                finish();
            }
        });
        // showing asks for a code through a sticky event, which registering then hands over
        mDialog.show();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BaseEvent event) {
        // Both refresh actions lead to a fresh code.
        switch (event.getAction()) {
            case BaseEvent.stop_restart_qr_code:
            case BaseEvent.restart_qr_code:
                // Removed so a later registration does not replay the request.
                EventBus.getDefault().removeStickyEvent(event);
                getQRcodefromNet();
                break;
            case BaseEvent.QRCodeMessage:
                EventBus.getDefault().removeStickyEvent(event);
                // an empty text is a failed scan
                if (!TextUtils.isEmpty(event.getMsg()) && !TextUtils.isEmpty(deviceId)) {
                    // deviceId is set only once a code has been shown, so a scan before that point
                    // is dropped.
                    mBindQRCodePresenter.insertSchoolMobile(deviceId, event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the id in the device id file; with none, registers the device first.
     */
    public void getQRcodefromNet() {
        // Stops polling the old code before a new one is fetched.
        mHandler.removeCallbacks(checkBindStatus);
        File file = new File(constant.deviceIDpath);
        String id = null;
        if (file.exists()) {
            id = FileUtil.readFileContext(file);
        }
        // A saved id is reused with no network call, and the code is shown at once.
        if (!TextUtils.isEmpty(id)) {
            InsertMobileInfoResult(id);
            return;
        }
        // An id from the older id file, if there is one, is sent as the request's id.
        String oldDeviceId = null;
        File oldFile = new File(constant.deviceIDpathOld);
        if (oldFile.exists()) {
            oldDeviceId = FileUtil.readFileContext(oldFile);
        }
        InsertMobileInfoReq req = new InsertMobileInfoReq();
        if (!TextUtils.isEmpty(oldDeviceId)) {
            req.setId(oldDeviceId);
        }
        req.setVersionName(constant.versionName);
        req.setVersionCode(constant.getVersionCode());
        req.setPhoneModel(BuildHelper.getBrand() + "|" + BuildHelper.getModel());
        req.setImei1(DeviceDetector.getDeviceIMSI());
        req.setImei2(DeviceDetector.getDeviceIMEI());
        req.setMeid(DeviceDetector.getDeviceMeid());
        req.setMac(DeviceDetector.getMacAddress());
        req.setSysOs(BuildHelper.getAndroidVersion());
        req.setUtdid(UTDevice.getUtdid(BaseApplicationLike.getInstanceContext()));
        String clientId = Hawk.get("clientId", "");
        // Until GetuiIntentService has stored a client id, this returns without registering or
        // showing a code. Nothing in this class retries; another refresh is needed.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        req.setClientId(clientId);
        String userId = Hawk.get("userId", "");
        // A userId from an earlier login is sent when one exists.
        if (!TextUtils.isEmpty(userId)) {
            req.setUserId(userId);
        }
        mBindQRCodePresenter.insertMobileInfo(req);
    }

    @Override
    public void InsertMobileInfoResult(String id) {
        // The poll and the school-bind request both use this id as well.
        deviceId = id;
        mDialog.setQrCode(id);
        qrCodeShownAt = SystemClock.elapsedRealtime();
        // The callback is removed before posting, so only one polling chain runs however many
        // times a code arrives.
        mHandler.removeCallbacks(checkBindStatus);
        mHandler.postDelayed(checkBindStatus, CHECK_INTERVAL);
    }

    @Override
    public void checkDeviceBindStatusRsult(CheckDeviceBindStatusResp resultBean, String deviceId) {
        // Only a positive status stops polling; a negative answer lets the chain carry on.
        if (resultBean != null && resultBean.isIsok()) {
            mHandler.removeCallbacks(checkBindStatus);
            mBindQRCodePresenter.studentLogin(resultBean.getId(), "YOUR_STUDENT_LOGIN_KEY", deviceId);
        }
    }

    @Override
    public void studentLoginSuccess(SudentLoginResp resp) {
        if (resp == null) {
            return;
        }
        String userId = resp.getUserId();
        // The state is turned into a string for the switch; for example, 1 becomes "1".
        String userState = String.valueOf(resp.getUserState());
        Hawk.put("userId", userId);
        Hawk.put("UserState", userState);
        Hawk.put("BUID_VERSION", constant.versionName);
        // These values are stored before the switch, whatever the state is.
        Hawk.put("PushInterval", resp.getPushInterval());
        switch (userState) {
            case "0":
                // State "0" clears the stored user, then shows a fresh code and starts polling
                // again.
                UserData.Clear(this);
                getQRcodefromNet();
                break;
            case "1":
                Hawk.put("deviceID", deviceId);
                Hawk.put("studentId", userId);
                Hawk.put("IsBinding", true);
                SharedPrefaceUtils.saveBoolean("rebinding", true);
                Hawk.put("activateLater", "0");
                MobileControlUtil.getDelegate().loginSuccess();
                // Asks to become the default home only when the app isn't already.
                if (!CommonUtil.isDefaultHome(this)) {
                    MobileControlUtil.getDelegate().setDefaultLauncher(new ComponentName(this, Launcher.class), true);
                }
                Hawk.put("done", false);
                // Closes every activity registered with AppManager, including the binding screens,
                // before the launcher opens with "isLogin".
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(this, Launcher.class).putExtra("isLogin", true));
                finish();
                break;
            // Any other state keeps only the Hawk values stored above.
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the poll so it never runs against a destroyed activity. The dialog is dismissed so
        // its window isn't left behind the activity.
        mHandler.removeCallbacks(checkBindStatus);
        EventBus.getDefault().unregister(this);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showLoadFailMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

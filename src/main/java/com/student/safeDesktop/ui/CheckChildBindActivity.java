/*
 * Lets a parent pick one of their children who is not yet bound, binds this device to that child,
 * logs the student in and then hands control to the launcher. The parent data comes from the
 * "ParentInfo" intent extra, and its child list fills the adapter. Pressing next starts
 * getQRcodefromNet, which either reuses a device id read from a file or builds a registration
 * request for the presenter. The file path calls InsertMobileInfoResult directly, and from there
 * the flow is bindDevice, BindDeviceSuccess, studentLogin, then studentLoginSuccess. On user state
 * "1" it saves binding flags in Hawk and shows a completion dialog whose closing opens Launcher.
 */
package com.student.safeDesktop.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.AppManager;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.account.UserData;
import com.student.safeDesktop.bean.req.InsertMobileInfoReq;
import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.mvp.presenter.BindDevicePresenter;
import com.student.safeDesktop.mvp.view.BindDeviceView;
import com.student.safeDesktop.ui.adapter.ChildListAdapter;
import com.student.safeDesktop.ui.bean.ChildBean;
import com.student.safeDesktop.ui.bean.ParentInfoBean;
import com.student.safeDesktop.ui.dialog.CompleteChildDialog;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.FileUtil;
import com.student.safeDesktop.utils.GetPhoneInfoUtil.BuildHelper;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;
import com.ut.device.UTDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckChildBindActivity extends AppCompatActivity implements View.OnClickListener, BindDeviceView {
    private ImageView imgBack;
    private TextView tvAddChild;
    private RecyclerView recyclerChild;
    private Button btnNext;
    /**
     * Read from the intent in initView and dereferenced there without a null check, so this
     * activity must be started with a "ParentInfo" extra.
     */
    private ParentInfoBean parentInfo;
    private KProgressHUD hud;
    private BindDevicePresenter mBindDevicePresenter;
    /**
     * The activity's own copy of the parent's children; the adapter shows this list, and the
     * selected adapter position is used as an index into it when binding and when filling the
     * completion dialog.
     */
    private List<ChildBean> mChildList = new ArrayList<>();
    private ChildListAdapter mChildListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_child_bind);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registering here lets toLauncher close this screen together with the others through
        // finishAllActivity.
        AppManager.getAppManager()
                .addActivity(this);
        initHud();
        initView();
    }

    private void initHud() {
        // Built once and reused; showProgress and hideProgress only show and dismiss this
        // instance, and the user may cancel it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(com.chad.library.R.string.loading))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true);
    }

    private void initView() {
        parentInfo = (ParentInfoBean) getIntent().getSerializableExtra("ParentInfo");
        imgBack = findViewById(R.id.img_back);
        tvAddChild = findViewById(R.id.tv_add_child);
        btnNext = findViewById(R.id.btn_next);
        imgBack.setOnClickListener(this);
        tvAddChild.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        recyclerChild = findViewById(R.id.recycler_child);
        recyclerChild.setLayoutManager(new LinearLayoutManager(this));
        // A null child list leaves mChildList empty, so the adapter shows no rows.
        if (parentInfo.getChildList() != null) {
            mChildList.addAll(parentInfo.getChildList());
        }
        mChildListAdapter = new ChildListAdapter(mChildList);
        // Only a child whose bind status equals "0" can be selected; any other value, including
        // null, shows a toast and leaves the previous selection as it was.
        mChildListAdapter.setOnItemClickListener(position -> {
            if (TextUtils.equals("0", mChildList.get(position).getBindStatus())) {
                mChildListAdapter.setSelect(position);
            } else {
                showLoadFailMsg("该孩子已被绑定");
            }
        });
        recyclerChild.setAdapter(mChildListAdapter);
        mBindDevicePresenter = new BindDevicePresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v == imgBack) {
            finish();
        } else if (v == tvAddChild) {
            // Passes the same parent data on, so the add-child screen works with the same account.
            startActivity(new Intent(this, CompleteChildInforActivity.class).putExtra("ParentInfo", parentInfo));
        } else if (v == btnNext) {
            // -1 means nothing is selected; the later steps index mChildList with this position,
            // so the guard keeps them from reading index -1.
            if (mChildListAdapter.getSelectedPosition() == -1) {
                showLoadFailMsg("请选择孩子绑定");
            } else {
                getQRcodefromNet();
            }
        }
    }

    public void getQRcodefromNet() {
        LogUtils.i("safeLogin", "getQRcodefromNet()");
        // A device id stored in the file skips registration; a missing or empty file leads to
        // building a new registration request.
        String deviceId = null;
        File file = new File(constant.deviceIDpath);
        if (file.exists()) {
            deviceId = FileUtil.readFileContext(file);
        }
        if (TextUtils.isEmpty(deviceId) || deviceId == null) {
            // If the older-path file holds text, it becomes the request id; otherwise the id is
            // left unset.
            String oldDeviceId = null;
            /**没有，尝试获取老版本id*/
            if (new File(constant.deviceIDpathOld).exists()) {
                oldDeviceId = FileUtil.readFileContext(new File(constant.deviceIDpathOld));
            }
            Log.e("safeLogin", "重新获取设备id");
            InsertMobileInfoReq insertMobileInfoBean = new InsertMobileInfoReq();
            if (!TextUtils.isEmpty(oldDeviceId)) {
                insertMobileInfoBean.setId(oldDeviceId);
            }
            insertMobileInfoBean.setVersionName(constant.versionName);
            insertMobileInfoBean.setVersionCode(constant.getVersionCode());
            insertMobileInfoBean.setPhoneModel(BuildHelper.getBrand() + "|" + BuildHelper.getModel());
            insertMobileInfoBean.setImei1(DeviceDetector.getDeviceIMSI());
            insertMobileInfoBean.setImei2(DeviceDetector.getDeviceIMEI());
            insertMobileInfoBean.setMeid(DeviceDetector.getDeviceMeid());
            insertMobileInfoBean.setMac(DeviceDetector.getMacAddress());
            insertMobileInfoBean.setSysOs(BuildHelper.getAndroidVersion());
            /**设备唯一标识*/
            Log.e("唯一标识：", UTDevice.getUtdid(BaseApplicationLike.getInstanceContext()));
            insertMobileInfoBean.setUtdid(UTDevice.getUtdid(BaseApplicationLike.getInstanceContext()));
            String clientId = null;
            // Without a stored, non-empty clientId the method returns without sending a request
            // and without showing a message.
            if (Hawk.contains("clientId")) {
                clientId = Hawk.get("clientId");
            }
            if (TextUtils.isEmpty(clientId)) {
                return;
            } else {
                insertMobileInfoBean.setClientId(clientId);
            }

            // userId is optional; it is attached only when Hawk holds a non-empty value.
            String userId = "";
            if (Hawk.contains("userId")) {
                userId = Hawk.get("userId");
            }
            if (!TextUtils.isEmpty(userId)) {
                insertMobileInfoBean.setUserId(userId);
            }
            mBindDevicePresenter.insertMobileInfo(insertMobileInfoBean);
        } else {
            Log.e("safeLogin", "设备id:   " + deviceId);
            // An existing id goes straight to binding, skipping registration.
            InsertMobileInfoResult(deviceId);
        }
    }

    @Override
    public void BindDeviceSuccess(String userId, String deviceId) {
        /**绑定成功获取用户信息*/
        mBindDevicePresenter.studentLogin(userId, "YOUR_STUDENT_LOGIN_KEY", deviceId);
    }

    @Override
    public void InsertMobileInfoResult(String deviceId) {
        /**绑定设备*/
        mBindDevicePresenter.bindDevice(parentInfo.getToken(), deviceId, mChildList.get(mChildListAdapter.getSelectedPosition()).getChildId());
    }

    @Override
    public void studentLoginSuccess(SudentLoginResp resp) {
        /**登陆成功保存信息*/
        if (resp != null) {
            String userId = resp.getUserId();
            String userState = String.valueOf(resp.getUserState());
            Hawk.put("userId", userId);
            Hawk.put("UserState", userState);
            Hawk.put("BUID_VERSION", constant.versionName);
            Hawk.put("PushInterval", resp.getPushInterval());
            switch (userState) {
                case "0":
                    UserData.Clear(CheckChildBindActivity.this);
                    /**重新获取deviceId*/
                    getQRcodefromNet();
                    try {
                        System.gc();
                    } catch (Exception e) {
                    }
                    break;
                case "1":
                    Hawk.put("IsBinding", true);
                    SharedPrefaceUtils.saveBoolean("rebinding", true);
                    Hawk.put("activateLater", "0");
                    MobileControlUtil.getDelegate().loginSuccess();
                    // Asks to become the default home screen only when this app is not already the
                    // default.
                    if (!CommonUtil.isDefaultHome(CheckChildBindActivity.this)) {
                        /**跳转设置默认桌面*/
                        MobileControlUtil.getDelegate().setDefaultLauncher(new ComponentName(CheckChildBindActivity.this, Launcher.class), true);
                    }
                    Hawk.put("done", false);
                    showCompleteChildDialog();
                    break;
            }
        }
    }

    /**
     * 绑定完成
     */
    private void showCompleteChildDialog() {
        // The confirm button removes the dismiss listener before dismissing, so toLauncher runs
        // once. Any other way of closing the dialog, such as cancelling it, reaches toLauncher
        // through the dismiss listener.
        CompleteChildDialog completeChildDialog = new CompleteChildDialog(this, 0, new CompleteChildDialog.OnClickTureInterface() {
            @Override
            public void onClickTure(Dialog dialog) {
                // The dismiss listener would open the Launcher a second time.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                toLauncher();
            }
        });
        completeChildDialog.setChildBean(mChildList.get(mChildListAdapter.getSelectedPosition()));
        completeChildDialog.setParentInfo(parentInfo);
        completeChildDialog.show();
        // Attached after show(), which still works because no dismissal can happen before this
        // line runs on the same thread.
        completeChildDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                toLauncher();
            }
        });
    }

    private void toLauncher() {
        // Closes every activity registered with AppManager, then starts Launcher with "isLogin"
        // set to true; finish() also ends this one directly.
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, Launcher.class).putExtra("isLogin", true));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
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

/*
 * Permission setup screen that checks each runtime permission and special access the app wants,
 * shows an "open" button or a granted icon per row, and leads to BindQRCodeActivity. onCreate
 * finds the views, wires every row to onClick, paints the rows once through checkPermission and
 * then asks for all runtime permissions in one batch. checkPermission is the single place that
 * reads permission state into the boolean fields, repaints each row and returns 1 when the screen
 * may be left, 0 otherwise. onResume and the next button both call it again, so rows and the next
 * button follow whatever the user changed in system dialogs or settings pages. initView must run
 * before initEvent and checkPermission, because both use the view fields it fills.
 */
package com.student.safeDesktop.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.ui.BindQRCodeActivity;
import com.student.safeDesktop.utils.FloatWindowsUtil;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.NotificationsUtils;
import com.student.safeDesktop.utils.PermissionUtil;
import com.student.safeDesktop.utils.mobileControlUtils.HuaweiUtils;
import com.student.safeDesktop.utils.useAppUtils.AppUsageUtil;
import com.student.safeDesktop.widget.CommonDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class ActivityPermissionNew extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "ActivityPermissionNew";

    /**
     * Two optional sections; initView shows the activation frame only when getEMUI() is 110 or
     * more, and the install frame only on Android O and above.
     */
    private FrameLayout frame_package_activate,//激活部分
            frame_package_installs;//应用更新部分

    private ImageView iv_exit;

    private TextView tv_next_btn;
    private TextView tv_activate;

    private TextView tv_permission_phone_state;
    private TextView tv_permission_storage;
    private TextView tv_permission_location;
    private TextView tv_permission_call;
    private TextView tv_permission_camera;
    private TextView tv_permission_voice;

    private TextView tv_permission_app_use;//应用管理
    private TextView tv_permission_msg;//消息管理
    private TextView tv_permission_float_window;//桌面遮罩
    private TextView tv_permission_update;//应用更新
    private ImageView iv_activate;	//已激活

    private ImageView iv_phone_state;
    private ImageView iv_storage;
    private ImageView iv_location;
    private ImageView iv_call;
    private ImageView iv_camera;
    private ImageView iv_voice;
    private ImageView iv_update;	// 已有安装权限

    private ImageView iv_app_use;//应用管理
    private ImageView iv_app_msg;//消息管理
    private ImageView iv_app_float_window;//桌面遮罩

    private RxPermissions permissions;

    private CommonDialog mCommonDialog;

    /**
     * Written only on Android O and above by checkPermission, so below O it keeps its default
     * false; the gate in checkPermission does not read it there.
     */
    boolean hasInstallPermission;//安装权限

    /**
     * These runtime-permission flags are true when the permission is granted, the opposite of the
     * three special-access flags further down.
     */
    boolean checkSelfPermissionPhoneState;
    boolean checkSelfPermissionStorage;
    boolean checkSelfPermissionLocation;
    boolean checkSelfPermissionLocationCoarse;
    /**
     * Stays true below Android Q, where only fine and coarse are read.
     */
    private boolean checkSelfPermissionLocationBackGround = true;
    boolean checkSelfPermissionCall;
    boolean checkSelfPermissionCamera;
    boolean checkSelfPermissionVoice;
    /**
     * Starts true so that below EMUI 110, where checkPermission never overwrites it, device-admin
     * state does not hold back the gate on Android O and above.
     */
    private boolean checkSelfAdminActive = true;

    /**
     * Inverted meaning: true here means the access is still missing, since checkPermission stores
     * the negation of each utility's check.
     */
    boolean checkSelfPermissionAppUse;
    boolean checkSelfPermissionMsg;
    boolean checkSelfPermissionFloatWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android refuses window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.init_permission_layout);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // Order matters: initEvent and checkPermission dereference the views found in initView and
        // would hit null fields if run first.
        initView();
        initEvent();
        // The return value is ignored here; this call is only for painting the rows before the
        // batch request below.
        checkPermission();
        getPermissions();
    }

    private void initView(){
        frame_package_activate = findViewById(R.id.frame_package_activate);
        frame_package_installs = findViewById(R.id.frame_package_installs);

        tv_next_btn = findViewById(R.id.tv_next_btn);
        tv_activate= findViewById(R.id.tv_activate);

        tv_permission_phone_state = findViewById(R.id.tv_permission_phone_state);
        tv_permission_storage = findViewById(R.id.tv_permission_storage);
        tv_permission_location = findViewById(R.id.tv_permission_location);
        tv_permission_call = findViewById(R.id.tv_permission_call);
        tv_permission_camera =findViewById(R.id.tv_permission_camera);
        tv_permission_voice = findViewById(R.id.tv_permission_voice);
        tv_permission_update = findViewById(R.id.tv_permission_update);
        tv_permission_app_use = findViewById(R.id.tv_permission_app_use);
        tv_permission_msg = findViewById(R.id.tv_permission_msg);
        tv_permission_float_window = findViewById(R.id.tv_permission_float_window);
        iv_activate = findViewById(R.id.iv_activate);

        iv_exit =  findViewById(R.id.iv_exit);
        iv_phone_state  = findViewById(R.id.iv_phone_state);
        iv_storage  = findViewById(R.id.iv_storage);

        iv_location  = findViewById(R.id.iv_location);
        iv_call = findViewById(R.id.iv_call);
        iv_camera =  findViewById(R.id.iv_camera);
        iv_voice =  findViewById(R.id.iv_voice);
        iv_update =  findViewById(R.id.iv_update);

        iv_app_use =  findViewById(R.id.iv_app_use);//应用管理
        iv_app_msg =  findViewById(R.id.iv_app_msg);//消息管理
        iv_app_float_window =  findViewById(R.id.iv_app_float_window);//桌面遮罩


        // Shared by getPermissions and requestPermission for every runtime request this screen
        // makes.
        permissions = new RxPermissions(this);

        //激活
        if (HuaweiUtils.getInstance().getEMUI() >= 110) {
            frame_package_activate.setVisibility(View.VISIBLE);
        } else {
            frame_package_activate.setVisibility(View.GONE);
        }

        //应用更新
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            frame_package_installs.setVisibility(View.VISIBLE);
        } else {
            frame_package_installs.setVisibility(View.GONE);
        }

        //没有推送 clientId 时启动推送服务
        String clientId = Hawk.contains("clientId") ? Hawk.get("clientId") : "";
        if (TextUtils.isEmpty(clientId)) {
            LogUtils.i(TAG, "启动推送服务");
            BaseApplicationLike.getInstance().initPushService();
        }
    }


    private void initEvent(){
        tv_activate.setOnClickListener(this);
        tv_permission_phone_state.setOnClickListener(this);
        tv_permission_storage.setOnClickListener(this);
        tv_permission_location.setOnClickListener(this);
        tv_permission_call.setOnClickListener(this);
        tv_permission_camera.setOnClickListener(this);
        tv_permission_voice.setOnClickListener(this);
        tv_permission_update.setOnClickListener(this);
        iv_exit.setOnClickListener(this);
        tv_permission_app_use.setOnClickListener(this);
        tv_permission_msg.setOnClickListener(this);
        tv_permission_float_window.setOnClickListener(this);
        tv_next_btn.setOnClickListener(this);

    }

    /**
     * Reads every permission into the fields, sets each row to either the "去开启" button or the
     * granted icon, and returns 1 only when all required items are granted, otherwise 0.
     */
    @SuppressLint("WrongConstant")
    private int checkPermission(){
        checkSelfPermissionPhoneState = PermissionUtil.selfPermissionGranted(this,Manifest.permission.READ_PHONE_STATE);
        checkSelfPermissionStorage = PermissionUtil.selfPermissionGranted(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);

        checkSelfPermissionLocation = PermissionUtil.selfPermissionGranted(this,Manifest.permission.ACCESS_FINE_LOCATION);
        checkSelfPermissionLocationCoarse = PermissionUtil.selfPermissionGranted(this,Manifest.permission.ACCESS_COARSE_LOCATION);
        // ACCESS_BACKGROUND_LOCATION exists only from Android Q, so older devices keep the field's
        // initial true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            checkSelfPermissionLocationBackGround = PermissionUtil.selfPermissionGranted(this,Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }


        checkSelfPermissionCall = PermissionUtil.selfPermissionGranted(this,Manifest.permission.CALL_PHONE);
        checkSelfPermissionCamera = PermissionUtil.selfPermissionGranted(this,Manifest.permission.CAMERA);
        checkSelfPermissionVoice = PermissionUtil.selfPermissionGranted(this,Manifest.permission.RECORD_AUDIO);

        // Each utility reports whether access is present; negating it makes true mean the row must
        // offer the open button.
        checkSelfPermissionAppUse = !AppUsageUtil.checkAppUsagePermission(this);
        checkSelfPermissionMsg = !NotificationsUtils.notificationListenerEnable(this);
        checkSelfPermissionFloatWindow = !FloatWindowsUtil.checkFloatPermission(this);


        // Only devices at EMUI 110 or above read admin state and repaint the activate row;
        // elsewhere that frame is already hidden by initView.
        if (HuaweiUtils.getInstance().getEMUI() >= 110) {
            checkSelfAdminActive = HuaweiUtils.getInstance().isAdminActive();
            if (checkSelfAdminActive) {
                tv_activate.setVisibility(View.GONE);
                iv_activate.setVisibility(View.VISIBLE);
            } else {
                tv_activate.setVisibility(View.VISIBLE);
                tv_activate.setText("去开启");
                iv_activate.setVisibility(View.GONE);
            }
        }

        // Both branches set both views every time, so a row flips back to the button if a
        // permission is revoked while the screen is paused.
        if (!checkSelfPermissionPhoneState){
            tv_permission_phone_state.setVisibility(View.VISIBLE);
            tv_permission_phone_state.setText("去开启");
            iv_phone_state.setVisibility(View.GONE);
        }else{
            tv_permission_phone_state.setVisibility(View.GONE);
            iv_phone_state.setVisibility(View.VISIBLE);
        }

        if (!checkSelfPermissionStorage){
            tv_permission_storage.setVisibility(View.VISIBLE);
            tv_permission_storage.setText("去开启");
            iv_storage.setVisibility(View.GONE);
        }else{
            tv_permission_storage.setVisibility(View.GONE);
            iv_storage.setVisibility(View.VISIBLE);
        }

        // The open button appears until fine location is granted, the one the row's button asks for
        // and the next step requires.
        if (!checkSelfPermissionLocation){
            tv_permission_location.setVisibility(View.VISIBLE);
            tv_permission_location.setText("去开启");
            iv_location.setVisibility(View.GONE);
        }else{
            tv_permission_location.setVisibility(View.GONE);
            iv_location.setVisibility(View.VISIBLE);
        }

        if (!checkSelfPermissionCall){
            tv_permission_call.setVisibility(View.VISIBLE);
            tv_permission_call.setText("去开启");
            iv_call.setVisibility(View.GONE);
        }else{
            tv_permission_call.setVisibility(View.GONE);
            iv_call.setVisibility(View.VISIBLE);
        }

        if (!checkSelfPermissionCamera){
            tv_permission_camera.setVisibility(View.VISIBLE);
            tv_permission_camera.setText("去开启");
            iv_camera.setVisibility(View.GONE);
        }else{
            tv_permission_camera.setVisibility(View.GONE);
            iv_camera.setVisibility(View.VISIBLE);
        }

        if (!checkSelfPermissionVoice){
            tv_permission_voice.setVisibility(View.VISIBLE);
            tv_permission_voice.setText("去开启");
            iv_voice.setVisibility(View.GONE);
        }else{
            tv_permission_voice.setVisibility(View.GONE);
            iv_voice.setVisibility(View.VISIBLE);
        }

        // hasInstallPermission is refreshed here on each call, so returning from the install
        // settings page updates both the row and the gate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                tv_permission_update.setVisibility(View.GONE);
                iv_update.setVisibility(View.VISIBLE);
            } else {
                tv_permission_update.setVisibility(View.VISIBLE);
                tv_permission_update.setText("去开启");
                iv_update.setVisibility(View.GONE);
            }
        }


        // Inverted flag: true means usage access is missing, so the button is shown.
        if (checkSelfPermissionAppUse) {
            tv_permission_app_use.setVisibility(View.VISIBLE);
            tv_permission_app_use.setText("去开启");
            iv_app_use.setVisibility(View.GONE);
        } else {
            tv_permission_app_use.setVisibility(View.GONE);
            iv_app_use.setVisibility(View.VISIBLE);

        }


        if (checkSelfPermissionMsg) {
            tv_permission_msg.setVisibility(View.VISIBLE);
            tv_permission_msg.setText("去开启");
            iv_app_msg.setVisibility(View.GONE);
        } else {
            tv_permission_msg.setVisibility(View.GONE);
            iv_app_msg.setVisibility(View.VISIBLE);
        }


        if (checkSelfPermissionFloatWindow) {
            tv_permission_float_window.setVisibility(View.VISIBLE);
            tv_permission_float_window.setText("去开启");
            iv_app_float_window.setVisibility(View.GONE);
        } else {
            tv_permission_float_window.setVisibility(View.GONE);
            iv_app_float_window.setVisibility(View.VISIBLE);
        }

        // The gate needs the six runtime flags true and the three inverted flags false; coarse and
        // background location play no part in it.
        if (checkSelfPermissionPhoneState &&
                checkSelfPermissionStorage &&
                checkSelfPermissionLocation &&
                checkSelfPermissionCall &&
                checkSelfPermissionCamera &&
                checkSelfPermissionVoice &&
                checkSelfPermissionAppUse == false &&
                checkSelfPermissionMsg == false &&
                checkSelfPermissionFloatWindow == false
                ){
            // Example: all nine conditions hold on Android O with install allowed but admin
            // inactive at EMUI 110 or above, so the result is 0; the same state below O returns 1
            // because only this branch reads admin and install state.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (hasInstallPermission && checkSelfAdminActive) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                //跳转到下一级界面
                return 1;
            }
        }
        return 0;
    }

    /**
     * One batch request at start-up; RxPermissions emits one Permission per name, and the result
     * is only logged, since the rows change only when checkPermission runs again.
     */
    private void getPermissions(){
        // The same list is sent on every Android version, including names that exist only on newer
        // releases.
        permissions.requestEach(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Denied entries are ignored here; the user can retry a single item
                        // through its row button, which uses requestPermission.
                        if (permission.granted) {
                            Log.d(TAG, "同意权限："+permission.name);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Runtime rows go through requestPermission; special-access rows open a settings page, and
        // their result shows up when onResume repaints.
        switch (v.getId()){
            case R.id.tv_activate :
                // Visible only when admin is inactive at EMUI 110 or above, since checkPermission
                // hides tv_activate otherwise.
                HuaweiUtils.getInstance().setForcedActiveDeviceAdmin(this);
                break;
            case R.id.iv_exit:
                finish();
                break;

            case R.id.tv_permission_phone_state:
                // Each runtime row asks for exactly one permission; the location row asks for fine
                // location only, the one the gate checks.
                requestPermission(Manifest.permission.READ_PHONE_STATE);
                break;

            case R.id.tv_permission_storage:
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case R.id.tv_permission_location:
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                break;

            case R.id.tv_permission_call:
                requestPermission(Manifest.permission.CALL_PHONE);
                break;

            case R.id.tv_permission_camera:
                requestPermission(Manifest.permission.CAMERA);
                break;

            case R.id.tv_permission_voice:
                requestPermission(Manifest.permission.RECORD_AUDIO);
                break;

            case R.id.tv_permission_update:
                // These special-access requests get the application context, not this activity.
                AppUsageUtil.requestInstallPackages(BaseApplicationLike.getInstanceContext());
                break;

            case R.id.tv_permission_app_use:
                AppUsageUtil.requestAppUsagePermission(BaseApplicationLike.getInstanceContext());
                break;

            case R.id.tv_permission_msg:
                NotificationsUtils.gotoNotificationAccessSetting(BaseApplicationLike.getInstanceContext());
                break;

            case R.id.tv_permission_float_window:
                FloatWindowsUtil.requestFloatPermission(BaseApplicationLike.getInstanceContext());
                break;

            // checkPermission both repaints the rows and decides here; on 1 the screen moves on at
            // once without the dialog.
            case R.id.tv_next_btn:
                if (checkPermission() == 1) {
                    Log.i("BindQRCode:permission", "BindQRCodeActivity");
                    Intent intent = new Intent(this, BindQRCodeActivity.class);
                    startActivity(intent);
                    finish();
                    // Returning stops the tap from also building and showing the confirmation
                    // dialog below.
                    return;
                }
                // Built once on the first tap with missing items and reused afterwards, so the
                // listener is set only once.
                if (mCommonDialog == null) {
                    mCommonDialog = new CommonDialog(this);
                    mCommonDialog.setButtonText("我再看看", "确定");
                    mCommonDialog.setMessage("确定已经开启所有权限？");
                    mCommonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onCancel() {
                            mCommonDialog.dismiss();
                        }

                        @Override
                        public void onSubmit() {
                            Intent intent = new Intent(ActivityPermissionNew.this, BindQRCodeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
                // Shown on every tap where the gate fails, including repeated taps after a cancel.
                mCommonDialog.show();

                break;
        }
    }

    /**
     * Requests the given runtime permissions and handles each answer; the log text says
     * READ_PHONE_STATE for every name passed in.
     */
    private void requestPermission(String... permissionNames){
        permissions
                .requestEach(permissionNames)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Three outcomes per permission: granted, denied but still askable, or
                        // denied without rationale, the case where the system no longer shows its
                        // dialog.
                        if (permission.granted) {
                            // 用户同意了该权限
                            Log.e(TAG, "READ_PHONE_STATE granted");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中「不再询问」
                            Log.e(TAG, "READ_PHONE_STATE shouldShowRequestPermissionRationale");
                        } else {
                            // 用户拒绝了该权限，并且选中「不再询问」，跳转到设置页
                            Log.e(TAG, "READ_PHONE_STATE ");
                            // When the system dialog will not appear again, the user is sent to
                            // the app's settings page instead; returning from it triggers
                            // onResume.
                            PermissionUtil.GoToSetting(ActivityPermissionNew.this);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well as after every return from a dialog or settings page; when
        // the gate passes the next button is restyled, and this class never resets that style.
        if(checkPermission() == 1) {
            Log.i("BindQRCode:permission", "BindQRCodeActivity");
            tv_next_btn.setTextColor(ContextCompat.getColor(this, com.luck.picture.lib.R.color.white));
            tv_next_btn.setBackgroundResource(R.drawable.bg_green_btn_pressed);
        }
    }
}

/*
 * Collects a child's avatar, name, sex, birth date and parent role, then runs a chain of presenter
 * calls that ends with this device logged in as the child and the launcher opened. On creation it
 * makes sure a device id exists: an id read from a file is used at once, otherwise a device-info
 * request is sent and the id comes back through InsertMobileInfoResult. Adding the child, from the
 * complete button or from skip, leads to addChildSuccess, which binds the device using the stored
 * device id. BindDeviceSuccess then starts a student login, and its user state decides between
 * redoing device registration and finishing setup. The fields headImg, birthday, sex and relactive
 * hold the form state that dialogs and callbacks fill in and the complete button checks.
 */
package com.student.safeDesktop.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.AppManager;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.account.UserData;
import com.student.safeDesktop.bean.req.AddChildReq;
import com.student.safeDesktop.bean.req.InsertMobileInfoReq;
import com.student.safeDesktop.bean.resp.SudentLoginResp;
import com.student.safeDesktop.bean.resp.UploadImageResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.mvp.presenter.CompleteChildInforPresenter;
import com.student.safeDesktop.mvp.view.CompleteChildInforView;
import com.student.safeDesktop.ui.bean.AddChildBean;
import com.student.safeDesktop.ui.bean.ParentInfoBean;
import com.student.safeDesktop.ui.dialog.ActionSheetDialog;
import com.student.safeDesktop.ui.dialog.CompleteChildDialog;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.DateUtils;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.FileUtil;
import com.student.safeDesktop.utils.GetPhoneInfoUtil.BuildHelper;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;
import com.student.safeDesktop.utils.useAppUtils.DateTransUtils;
import com.ut.device.UTDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompleteChildInforActivity extends AppCompatActivity implements View.OnClickListener, CompleteChildInforView {
    private CompleteChildInforPresenter mCompleteChildInforPresenter;
    private ImageView img_back;
    private TextView tv_skip;
    private RelativeLayout layout_name;
    private EditText edit_name;
    private RelativeLayout layout_sex;
    private TextView tv_sex;
    private RelativeLayout layout_age;
    private TextView tv_age;
    private RelativeLayout layout_relactive;
    private TextView tv_relactive;
    private RelativeLayout layoutAvatar;
    private ImageView imgAvatar;
    private Button btnCommplete;
    /**
     * Holds the file name from the upload response, not the display URL; it stays empty until an
     * upload succeeds, which blocks the complete button.
     */
    private String headImg;
    private String birthday;
    /**
     * Handed to the picker as already-selected media and replaced by whatever the picker returns
     * in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * -1 means not chosen yet; the sex dialog sets 0 or 1 and the skip path sends 2 without
     * touching this field.
     */
    private int sex = -1;
    /**
     * -1 means not chosen yet; the role dialog sets 0, 1 or 2.
     */
    private int relactive = -1;
    private KProgressHUD hud;
    private ParentInfoBean parentInfo;
    private AddChildBean addChildBean;
    /**
     * Stays null until InsertMobileInfoResult runs; addChildSuccess passes it to bindDevice.
     */
    private String deviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_child_infor);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Registering here lets toLauncher's finishAllActivity close this screen together with the
        // others.
        AppManager.getAppManager().addActivity(this);
        initHud();
        initView();
    }

    private void initHud() {
        // Built once and reused; the presenter shows and hides it through showProgress and
        // hideProgress, and the user can cancel it with back.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(com.chad.library.R.string.loading))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true);
    }

    private void initView() {
        // The parent's user id and token from this extra are used by both add paths and by the
        // bind call, so the screen needs this extra to get past adding a child.
        parentInfo = (ParentInfoBean) getIntent().getSerializableExtra("ParentInfo");
        img_back = findViewById(R.id.img_back);
        tv_skip = findViewById(R.id.tv_skip);
        layout_name = findViewById(R.id.layout_name);
        edit_name = findViewById(R.id.edit_name);
        layout_sex = findViewById(R.id.layout_sex);
        tv_sex = findViewById(R.id.tv_sex);
        layout_age = findViewById(R.id.layout_age);
        tv_age = findViewById(R.id.tv_age);
        layout_relactive = findViewById(R.id.layout_relactive);
        tv_relactive = findViewById(R.id.tv_relactive);
        layoutAvatar = findViewById(R.id.layout_avatar);
        imgAvatar = findViewById(R.id.img_avatar);
        btnCommplete = findViewById(R.id.btn_commplete);

        img_back.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        layout_sex.setOnClickListener(this);
        layout_age.setOnClickListener(this);
        layout_relactive.setOnClickListener(this);
        layoutAvatar.setOnClickListener(this);
        btnCommplete.setOnClickListener(this);

        // The presenter must exist before getQRcodefromNet, because that method's no-file branch
        // calls insertMobileInfo on it.
        mCompleteChildInforPresenter = new CompleteChildInforPresenter(this);
        getQRcodefromNet();
    }

    @Override
    public void onClick(View view) {
        if (view == img_back) {
            finish();
        } else if (view == tv_skip) {//跳过
            // Skipping sends fixed defaults (no avatar, a default name, sex 2, role 2) without
            // running any of the form checks.
            AddChildReq req = new AddChildReq();
            req.setHeadImg("");
            req.setName("爱学生宝宝");
            // The default birthday is the date from DateUtils.getBeforeTime(3), in the same format
            // the time picker stores.
            req.setBirthday(DateTransUtils.getYearMonthDay(DateUtils.getBeforeTime(3)));
            req.setSex(2);
            req.setRelactive(2);
            req.setUserId(parentInfo.getUserId());
            // The parent token is written to Hawk before addChild is called, so it is in place
            // when the request starts.
            Hawk.put("Token", parentInfo.getToken());
            mCompleteChildInforPresenter.addChild(req);
        } else if (view == layoutAvatar) {
            showCamearDialog();
        } else if (view == layout_name) {

        } else if (view == layout_sex) {
            showSexDialog();
        } else if (view == layout_age) {
            showTimePicker();
        } else if (view == layout_relactive) {
            showRelactiveDialog();
        } else if (view == btnCommplete) {
            // Checks run in form order, and only the first missing field is reported as a toast
            // before returning.
            if (TextUtils.isEmpty(headImg)) {
                showLoadFailMsg("请上传头像");
                return;
            }
            if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                showLoadFailMsg("请输入孩子姓名");
                return;
            }
            if (sex == -1) {
                showLoadFailMsg("请选择孩子性别");
                return;
            }
            if (TextUtils.isEmpty(birthday)) {
                showLoadFailMsg("请选择孩子出生年月");
                return;
            }
            if (relactive == -1) {
                showLoadFailMsg("请选择家长角色");
                return;
            }
            AddChildReq req = new AddChildReq();
            req.setHeadImg(headImg);
            req.setName(!TextUtils.isEmpty(edit_name.getText().toString().trim()) ? edit_name.getText().toString().trim() : "爱学生宝宝");
            req.setBirthday(birthday);
            req.setSex(sex);
            req.setRelactive(relactive);
            req.setUserId(parentInfo.getUserId());
            Hawk.put("Token", parentInfo.getToken());
            mCompleteChildInforPresenter.addChild(req);
        }
    }

    private void showCamearDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setTitle("选项");
        // Both items open the picker with request code 909, which onActivityResult matches; each
        // allows one image and turns compression on so an uploadable compressed path exists.
        dialog.addSheetItem("拍照", null,
                which -> PictureSelector.create(CompleteChildInforActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(2)
                        .maxSelectNum(1)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(150)
                        .hideBottomControls(true)
                        .circleDimmedLayer(false)
                        .freeStyleCropEnabled(true)
                        .selectionMedia(selectList)
                        .forResult(909))
                .addSheetItem("相册", null,
                        which -> PictureSelector.create(CompleteChildInforActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(2)
                                .maxSelectNum(1)
                                .isCamera(false)
                                .isZoomAnim(true)
                                .sizeMultiplier(0.5f)
                                .compress(true)
                                .minimumCompressSize(150)
                                .hideBottomControls(true)
                                .circleDimmedLayer(false)
                                .freeStyleCropEnabled(true)
                                .selectionMedia(selectList)
                                .forResult(909));
        dialog.setSheetItems();
        dialog.show();
    }

    private void showSexDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setTitle("性别选择");
        dialog.addSheetItem("男", null,
                which -> {
                    tv_sex.setText("男");
                    sex = 0;
                })
                .addSheetItem("女", null,
                        which -> {
                            tv_sex.setText("女");
                            sex = 1;
                        });
        dialog.setSheetItems();
        dialog.show();
    }

    private void showTimePicker() {
        // The picker opens on today and cannot go past today, because the range ends at
        // Calendar.getInstance().
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so month 1 is February and the earliest selectable date is 1
        // February 1990.
        startDate.set(1990, 1, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The label and the stored birthday use two different formatting helpers, so the
                // text shown may differ from the value sent.
                tv_age.setText(DateTransUtils.getYearMonthDayStr(date));
                birthday = DateTransUtils.getYearMonthDay(date);
            }
        }).setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, Calendar.getInstance())
                .build();
        pvTime.show();
    }

    private void showRelactiveDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setTitle("角色选择");
        dialog.addSheetItem("爸爸", null,
                which -> {
                    tv_relactive.setText("爸爸");
                    relactive = 0;
                })
                .addSheetItem("妈妈", null,
                        which -> {
                            tv_relactive.setText("妈妈");
                            relactive = 1;
                        })
                .addSheetItem("其他", null,
                        which -> {
                            tv_relactive.setText("其他");
                            relactive = 2;
                        });
        dialog.setSheetItems();
        dialog.show();
    }

    public void getQRcodefromNet() {
        LogUtils.i("safeLogin", "getQRcodefromNet()");
        // A non-empty id in the current file ends the method at once with no network call;
        // otherwise a registration request is built.
        File deviceIDFile = new File(constant.deviceIDpath);
        String deviceIDStr = null;
        if(deviceIDFile.exists()){
            deviceIDStr =FileUtil.readFileContext(deviceIDFile);
        }
        if(!TextUtils.isEmpty(deviceIDStr) && deviceIDStr != null){
            Log.e("safeLogin", "设备id:   "+ deviceIDStr);
            InsertMobileInfoResult(deviceIDStr);
        }else{
            String oldDeviceId = null;
            File oldDeviceIdFile = new File(constant.deviceIDpathOld);
            if(oldDeviceIdFile.exists()){
                // An id from the older file, when present, is sent as the request id.
                oldDeviceId =FileUtil.readFileContext(oldDeviceIdFile);
            }
            Log.e("safeLogin", "重新获取设备id");
            InsertMobileInfoReq req = new InsertMobileInfoReq();
            if(!TextUtils.isEmpty(oldDeviceId))
                req.setId(oldDeviceId);
            req.setVersionName(constant.versionName);
            req.setVersionCode(constant.getVersionCode());
            req.setPhoneModel(BuildHelper.getBrand() + "|" + BuildHelper.getModel());
            req.setImei1(DeviceDetector.getDeviceIMSI());
            req.setImei2(DeviceDetector.getDeviceIMEI());
            req.setMeid(DeviceDetector.getDeviceMeid());
            req.setMac(DeviceDetector.getMacAddress());
            req.setSysOs(BuildHelper.getAndroidVersion());
            Log.e("唯一标识：", UTDevice.getUtdid(BaseApplicationLike.getInstanceContext()));
            req.setUtdid(UTDevice.getUtdid(BaseApplicationLike.getInstanceContext()));
            String clientId = null;
            if (Hawk.contains("clientId")) {
                clientId = Hawk.get("clientId");
            }
            // Without a clientId in Hawk no request is sent and deviceId stays null.
            if (TextUtils.isEmpty(clientId)) {
                return;
            }
            req.setClientId(clientId);
            String userId = null;
            if (Hawk.contains("userId")) {
                userId = Hawk.get("userId");
            }
            // userId is optional: it is only set when Hawk already holds one.
            if (!TextUtils.isEmpty(userId)) {
                req.setUserId(userId);
            }
            mCompleteChildInforPresenter.insertMobileInfo(req);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 909 that the user confirmed are handled; a cancelled
        // picker leaves selectList and the avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == 909) {
            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为剪裁后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
                // Only compressed entries are uploaded, and each one starts its own upload, whose
                // result arrives in uploadImg.
                if (media.isCompressed()) {
                    File file = new File(media.getCompressPath());
                    mCompleteChildInforPresenter.uploadImage(file);
                }
            }
        }
    }

    @Override
    public void uploadImg(UploadImageResp uploadImageResp) {
        // The returned URL is shown in the avatar view, while only the file name is kept for the
        // add-child request.
        Glide.with(CompleteChildInforActivity.this).load(uploadImageResp.getUrl()).into(imgAvatar);
        headImg = uploadImageResp.getFileName();
    }

    @Override
    public void addChildSuccess(AddChildBean addChildBean) {
        this.addChildBean = addChildBean;
        // Binding uses the parent's token, the device id from registration and the new child's
        // user id from the response.
        mCompleteChildInforPresenter.bindDevice(parentInfo.getToken(), deviceId, addChildBean.getUserId());
    }

    @Override
    public void InsertMobileInfoResult(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void BindDeviceSuccess(String userId, String deviceId) {
        // Logs in as the bound child with a fixed string as the second argument and the bound
        // device id.
        mCompleteChildInforPresenter.studentLogin(userId, "STUDENT_LOGIN_KEY_PLACEHOLDER", deviceId);
    }

    @Override
    public void studentLoginSuccess(SudentLoginResp sudentLoginResp) {
        if (sudentLoginResp != null) {
            String userId = sudentLoginResp.getUserId();
            // The numeric state is turned into a string for the switch; values other than "0" and
            // "1" only leave the Hawk writes above.
            String userState = String.valueOf(sudentLoginResp.getUserState());
            Hawk.put("userId", userId);
            Hawk.put("UserState", userState);
            Hawk.put("BUID_VERSION", constant.versionName);
            Hawk.put("PushInterval", sudentLoginResp.getPushInterval());
            switch (userState) {
                case "0":
                    // State "0" clears saved user data and reruns device registration instead of
                    // finishing setup.
                    UserData.Clear(CompleteChildInforActivity.this);
                    getQRcodefromNet();
                    try {
                        System.gc();
                    } catch (Exception e) {

                    }
                    break;
                case "1":
                    // State "1" marks the device as bound, reports login success and then shows
                    // the completion dialog.
                    Hawk.put("IsBinding", true);
                    SharedPrefaceUtils.saveBoolean("rebinding", true);
                    Hawk.put("activateLater", "0");
                    MobileControlUtil.getDelegate().loginSuccess();
                    // The launcher is only set as default home when it is not already.
                    if (!CommonUtil.isDefaultHome(this)) {
                        MobileControlUtil.getDelegate().setDefaultLauncher(new ComponentName(this, Launcher.class), true);

                    }
                    Hawk.put("done", false);
                    showCompleteChildDialog();
                    break;
            }
        }
    }

    private void showCompleteChildDialog() {
        CompleteChildDialog completeChildDialog = new CompleteChildDialog(this, 1, new CompleteChildDialog.OnClickTureInterface() {
            @Override
            public void onClickTure(Dialog dialog) {
                // The dismiss listener would open the Launcher a second time.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                toLauncher();
            }
        });
        completeChildDialog.setParentInfo(parentInfo);
        completeChildDialog.setAddChildBean(addChildBean);
        completeChildDialog.show();
        // The listener is attached after show, so any dismissal (back, outside tap) opens the
        // launcher; the confirm button clears it first so that path runs toLauncher only once.
        completeChildDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                toLauncher();
            }
        });
    }

    private void toLauncher(){
        // Closes every activity registered with AppManager, then starts the launcher with isLogin
        // set to true and finishes this one.
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(CompleteChildInforActivity.this, Launcher.class).putExtra("isLogin", true));
        finish();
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
    public void showLoadFailMsg(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}

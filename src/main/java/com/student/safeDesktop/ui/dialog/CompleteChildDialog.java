/*
 * Shows a child's profile for confirmation: avatar, name, the last eight characters of a device id
 * read from a file, sex, birthday, relation to the parent and the parent's phone number. The
 * constructor's type picks the source: 0 reads a ChildBean and any other value reads an
 * AddChildBean. The matching setter, and setParentInfo if a phone number is wanted, must be called
 * before the first show, because onCreate reads them then. Pressing the confirm button hands the
 * dialog to the callback, which decides whether to dismiss it.
 */
package com.student.safeDesktop.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.ui.bean.AddChildBean;
import com.student.safeDesktop.ui.bean.ChildBean;
import com.student.safeDesktop.ui.bean.ParentInfoBean;
import com.student.safeDesktop.utils.FileUtil;
import com.student.safeDesktop.utils.GetPhoneInfoUtil.SystemUtils;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.views.CircleImageView;

import java.io.File;

public class CompleteChildDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private CircleImageView imgAvatar;
    private TextView tvChildName, tvChildId, tvSex, tvAge, tvParantsPhone, tvRelactive;
    private Button btnTure;
    /**
     * Called with this dialog when the confirm button is pressed; it must be non-null.
     */
    private OnClickTureInterface mOnClickTureInterface;

    public interface OnClickTureInterface {
        void onClickTure(Dialog dialog);
    }

    private int type = 0;

    private ChildBean mChildBean;
    private AddChildBean mAddChildBean;
    private ParentInfoBean mParentInfoBean;

    public CompleteChildDialog(Activity activity, int type, OnClickTureInterface onClickTureInterface) {
        super(activity, R.style.mdialog);
        this.activity = activity;
        this.type = type;
        this.mOnClickTureInterface = onClickTureInterface;
    }

    public void setParentInfo(ParentInfoBean parentInfoBean) {
        this.mParentInfoBean = parentInfoBean;
    }

    public void setChildBean(ChildBean childBean) {
        this.mChildBean = childBean;
    }

    public void setAddChildBean(AddChildBean addChildBean) {
        this.mAddChildBean = addChildBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complete_child);
        // Taps outside the window are ignored, so closing is left to the confirm callback or
        // another cancel path.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizes the dialog to 90% of the display width, e.g. 972 px on a 1080 px wide screen.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        dialogWindow.setAttributes(lp);

        initView();
    }

    private void initView() {
        imgAvatar = findViewById(R.id.img_avatar);
        tvChildName = findViewById(R.id.tv_child_name);
        tvChildId = findViewById(R.id.tv_child_id);
        tvSex = findViewById(R.id.tv_sex);
        tvAge = findViewById(R.id.tv_age);
        tvParantsPhone = findViewById(R.id.tv_parants_phone);
        tvRelactive = findViewById(R.id.tv_relactive);
        btnTure = findViewById(R.id.btn_ture);
        btnTure.setOnClickListener(this);

        // Without parent info, the phone view keeps its layout text; otherwise the user name is
        // passed through SystemUtils.changPhoneNumber before it is displayed.
        if (mParentInfoBean != null)
            tvParantsPhone.setText(SystemUtils.changPhoneNumber(mParentInfoBean.getUserName()));

        initData(type);
    }

    private void initData(int type) {
        if (type == 0) {
            // Load failures fall back to the default child avatar.
            Glide.with(activity).load(mChildBean.getHeadImg())
                    .apply(new RequestOptions().error(R.mipmap.avatar_child))
                    .into(imgAvatar);
            tvChildName.setText(mChildBean.getChildName());

            // The device id file may be absent; deviceId then stays null and the unknown label is
            // shown.
            File file = new File(constant.deviceIDpath);
            String deviceId = null;
            if (file.exists())
                deviceId = FileUtil.readFileContext(file);
            // Only the last eight characters are shown, e.g. "ABCDEF0123456789" gives "23456789";
            // ids that are empty or shorter than eight characters show the unknown label.
            if (TextUtils.isEmpty(deviceId) || deviceId.length() < 8) {
                tvChildId.setText("设备ID：未知");
            } else {
                tvChildId.setText("设备ID：" + deviceId.substring(deviceId.length() - 8));
            }

            //性别 0：男 1：女 2：未知
            if (TextUtils.isEmpty(mChildBean.getSex())) {
                tvSex.setText("未知");
            } else {
                switch (mChildBean.getSex()) {
                    case "0":
                        tvSex.setText("男");
                        break;
                    case "1":
                        tvSex.setText("女");
                        break;
                    case "2":
                        tvSex.setText("未知");
                        break;
                }
            }

            // The birthday string is shown unchanged in the age field.
            tvAge.setText(mChildBean.getBirthday());

            //与本机用户关系 0：爸爸 1: 妈妈 2：其他
            if (TextUtils.isEmpty(mChildBean.getRelactive())) {
                tvRelactive.setText("其他");
            } else {
                switch (mChildBean.getRelactive()) {
                    case "0":
                        tvRelactive.setText("爸爸");
                        break;
                    case "1":
                        tvRelactive.setText("妈妈");
                        break;
                    case "2":
                        tvRelactive.setText("其他");
                        break;
                }
            }
        } else {
            // Here the head image value is a path appended to a fixed host before loading.
            Glide.with(activity).load("http://media.example" + mAddChildBean.getHeadImg())
                    .apply(new RequestOptions().error(R.mipmap.avatar_child))
                    .into(imgAvatar);
            tvChildName.setText(mAddChildBean.getName());

            // The device id, sex and relation handling below matches the type 0 branch, except
            // that it reads from the AddChildBean.
            File file = new File(constant.deviceIDpath);
            String deviceId = null;
            if (file.exists())
                deviceId = FileUtil.readFileContext(file);
            if (TextUtils.isEmpty(deviceId) || deviceId.length() < 8) {
                tvChildId.setText("设备ID：未知");
            } else {
                tvChildId.setText("设备ID：" + deviceId.substring(deviceId.length() - 8));
            }

            //性别 0：男 1：女 2：未知
            if (TextUtils.isEmpty(mAddChildBean.getSex())) {
                tvSex.setText("未知");
            } else {
                switch (mAddChildBean.getSex()) {
                    case "0":
                        tvSex.setText("男");
                        break;
                    case "1":
                        tvSex.setText("女");
                        break;
                    case "2":
                        tvSex.setText("未知");
                        break;
                }
            }

            tvAge.setText(mAddChildBean.getBirthday());

            //与本机用户关系 0：爸爸 1: 妈妈 2：其他
            if (TextUtils.isEmpty(mAddChildBean.getRelactive())) {
                tvRelactive.setText("其他");
            } else {
                switch (mAddChildBean.getRelactive()) {
                    case "0":
                        tvRelactive.setText("爸爸");
                        break;
                    case "1":
                        tvRelactive.setText("妈妈");
                        break;
                    case "2":
                        tvRelactive.setText("其他");
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is wired to this listener; the check keeps any other view from
        // triggering the callback.
        if (v == btnTure) {
            mOnClickTureInterface.onClickTure(CompleteChildDialog.this);
        }
    }
}

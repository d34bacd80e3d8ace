/*
 * Shows the child's profile screen and holds a hidden switch for the settings feature. initView
 * binds the avatar and text views and puts a long-press counter on the avatar. initData builds a
 * MineInfoPresenter with this activity as its view and asks it for the child record of the userId
 * kept in Hawk. The presenter answers through the MineInfoView callbacks: showProgress and
 * hideProgress drive hud, showLoadFailMsg toasts an error, and GetMineInfoResult fills the fields,
 * so the views must be bound before the result arrives.
 */
package com.student.safeDesktop.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.Base.MyBaseActivity;
import com.student.safeDesktop.bean.resp.MineInfoResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.mvp.presenter.MineInfoPresenter;
import com.student.safeDesktop.mvp.view.MineInfoView;
import com.student.safeDesktop.utils.FileUtil;
import com.student.safeDesktop.utils.GetPhoneInfoUtil.SystemUtils;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.views.CircleImageView;
import com.student.safeDesktop.widget.ToastUtils;

import java.io.File;

public class MineInfoActivity extends MyBaseActivity implements MineInfoView {
    private CircleImageView imgAvatar;
    private TextView tvChildName, tvChildId, tvSex, tvAge,
            tvParantsPhone, tvRelactive;
    private int mLongClickNum; // 统计长按头像次数
    private MineInfoPresenter mMineInfoPresenter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        setTitle("个人详情");

    }

    @Override
    public void initView() {

        imgAvatar = findViewById(R.id.img_avatar);
        tvChildName = findViewById(R.id.tv_child_name);
        tvChildId = findViewById(R.id.tv_child_id);
        tvSex = findViewById(R.id.tv_sex);
        tvAge = findViewById(R.id.tv_age);
        tvParantsPhone = findViewById(R.id.tv_parants_phone);
        tvRelactive = findViewById(R.id.tv_relactive);

        // The count lives only in this activity instance, so it starts at zero each time the
        // screen opens. Presses need not follow one another quickly, since no time is checked.
        mLongClickNum = 0;

        // 多次长按头像切换系统设置功能是否可用
        imgAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mLongClickNum++;
                // The sixth long press passes this test, and the count resets, so the next change
                // again needs six presses.
                if (mLongClickNum > 5) {
                    mLongClickNum = 0;
                    // The toast is picked by reading isSetting() after setSetting() returns, so it
                    // shows the state left by that call.
                    BaseApplicationLike.getInstance().setSetting();
                    if (BaseApplicationLike.getInstance().isSetting()) {
                        ToastUtils.showDialogToast(MineInfoActivity.this, "禁用功能");
                    } else {
                        ToastUtils.showDialogToast(MineInfoActivity.this, "开放功能");
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        mMineInfoPresenter = new MineInfoPresenter(this);
        mMineInfoPresenter.getChildInfo(Hawk.get("userId"));
    }

    @Override
    public void GetMineInfoResult(MineInfoResp mineInfoResp){
        // A failed image load shows the bundled child avatar instead.
        Glide.with(this).load(mineInfoResp.getHeadImg()).apply(new RequestOptions().error(R.mipmap.avatar_child)).into(imgAvatar);
        tvChildName.setText(mineInfoResp.getChildName());

        String deviceId = null;

        // A device ID saved in a local file is used in place of the server's child ID when it is
        // usable.
        File deviceIDfile = new File(constant.deviceIDpath);
        if (deviceIDfile.exists()) {
            deviceId = FileUtil.readFileContext(deviceIDfile);
        }
        // Only the last 8 characters are shown, so a 15-character ID 123456789012345 displays as
        // 89012345. A missing file, empty content or fewer than 8 characters fall back to
        // getChildId().
        if (!TextUtils.isEmpty(deviceId) && deviceId.length() >= 8){
            tvChildId.setText("孩子ID："+deviceId.substring(deviceId.length() - 8));
        }
        else {
            tvChildId.setText("孩子ID："+mineInfoResp.getChildId());
        }

        if (!TextUtils.isEmpty(mineInfoResp.getSex())) {
            // Codes 0, 1 and 2 map to male, female and unknown. Any other non-empty code matches
            // no case and leaves the label's previous text in place.
            switch (mineInfoResp.getSex()) {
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
        } else {
            tvSex.setText("未知");
        }

        if (!TextUtils.isEmpty(mineInfoResp.getBirthday())) {
            // The birthday string is shown unchanged in the age field, and no age is computed.
            tvAge.setText(mineInfoResp.getBirthday());
        }
        else {
            tvAge.setText("未知");
        }

        if (!TextUtils.isEmpty(mineInfoResp.getRelactive())) {
            // Codes 0, 1 and 2 map to father, mother and other. An unlisted code leaves the label
            // unchanged, while an empty one shows other.
            switch (mineInfoResp.getRelactive()) {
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
        } else {
            tvRelactive.setText("其他");
        }

        if (!TextUtils.isEmpty(mineInfoResp.getPhone())) {
            tvParantsPhone.setText(SystemUtils.changPhoneNumber(mineInfoResp.getPhone()));
        }
        else {
            tvParantsPhone.setText("未知");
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }
}

/*
 * Verification-code screen for a phone number passed in the "phone" extra. A countdown on tvTime
 * starts when the screen opens. Tapping tvTime asks BindPhonePresenter to resend the SMS, and a
 * success restarts the countdown. When the code view reports a complete code, the keyboard is
 * hidden and the phone and code go to InputVerificationCodePresenter, whose result picks the next
 * screen by whether the parent has children. Both presenters report progress and messages through
 * this same activity.
 */
package com.student.safeDesktop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.student.safeDesktop.Base.AppManager;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.mvp.presenter.BindPhonePresenter;
import com.student.safeDesktop.mvp.presenter.InputVerificationCodePresenter;
import com.student.safeDesktop.mvp.view.BindPhoneView;
import com.student.safeDesktop.mvp.view.InputVerificationCodeView;
import com.student.safeDesktop.ui.bean.ParentInfoBean;
import com.student.safeDesktop.views.CountDownTimerUtils;
import com.student.safeDesktop.views.vcview.VerificationCodeView;

public class InputVerificationCodeActivity extends AppCompatActivity implements View.OnClickListener, VerificationCodeView.OnCodeFinishListener, BindPhoneView, InputVerificationCodeView {
    private ImageView imgBack;
    private TextView tvPhoneHind, tvTime;
    private String phone;
    private VerificationCodeView mVerificationCodeView;
    private BindPhonePresenter mBindPhonePresenter;
    private InputVerificationCodePresenter mInputVerificationCodePresenter;

    // 显示进度条
    private KProgressHUD hud;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verification_code);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registers with the app-wide AppManager.
        AppManager.getAppManager().addActivity(this);
        // The hud is built before initView creates the presenters, so it is already set whenever
        // they report progress.
        initHud();
        initView();
    }

    private void initHud() {
        // Cancellable, so the user can dismiss the spinner with back while a request is still
        // running.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.loading))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true);
    }

    private void initView() {
        // If the extra is missing, phone is null: the hint then reads "+86 null", and null is what
        // goes to both presenters.
        phone = getIntent().getStringExtra("phone");
        imgBack = findViewById(R.id.img_back);
        tvPhoneHind = findViewById(R.id.tv_phone_hind);
        mVerificationCodeView = findViewById(R.id.verification_code_view);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        mVerificationCodeView.setOnCodeFinishListener(this);
        // The same timer arguments are used again in SendSMSSuccess after each resend.
        new CountDownTimerUtils(this, 60000, 1000, tvTime).start();
        mBindPhonePresenter = new BindPhonePresenter(this);
        mInputVerificationCodePresenter = new InputVerificationCodePresenter(this);
        tvPhoneHind.setText("验证码已发送至 +86 " + phone);
    }

    @Override
    public void onClick(View view) {
        if (view == imgBack) {
            finish();
        } else if (view == tvTime) {
            // The resend result comes back through SendSMSSuccess or showLoadFailMsg.
            mBindPhonePresenter.sendSms(phone);
        }
    }


    @Override
    public void onTextChange(View view, String content) {
        // Only logs; verification starts in onComplete.
        Log.e("VerificationCodeView", "输入中");
    }

    @Override
    public void onComplete(View view, String content) {
        Log.e("VerificationCodeView", "输入结束");
        KeyboardUtils.hideSoftInput(view);
        // content is the whole code typed into the code view, sent together with the phone from
        // the intent.
        mInputVerificationCodePresenter.verificationCode(phone, content);
    }

    @Override
    public void SendSMSSuccess() {
        // showLoadFailMsg only toasts its text, so it also carries this success message.
        showLoadFailMsg("验证码发送成功，请注意查收");
        new CountDownTimerUtils(this, 60000, 1000, tvTime).start();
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

    /**
     * 验证返回的信息
     */
    @Override
    public void VerificationCodeResult(ParentInfoBean bean) {
        // A parent with 2 children goes to CheckChildBindActivity, while a null or empty child
        // list goes to CompleteChildInforActivity. Both receive the bean under "ParentInfo", and
        // finish removes this screen from the back stack.
        if (bean.getChildList() != null && bean.getChildList().size() > 0) {
            startActivity(new Intent(this, CheckChildBindActivity.class).putExtra("ParentInfo", bean));
        } else {
            startActivity(new Intent(this, CompleteChildInforActivity.class).putExtra("ParentInfo", bean));
        }
        finish();
    }
}

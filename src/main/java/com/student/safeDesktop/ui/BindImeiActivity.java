/*
 * Phone-number binding screen. On creation it reads the device id file; if the file is missing or
 * empty, it registers the device through BindImeiPresenter with the MAC address, and the result is
 * only logged. Tapping send trims the typed number, rejects an empty one with a toast, and asks
 * BindPhonePresenter for an SMS code. On success, the code-entry screen opens with the number in
 * the "phone" extra. Both presenters report progress and errors through this one view.
 */
package com.student.safeDesktop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.student.safeDesktop.Base.AppManager;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.mvp.presenter.BindImeiPresenter;
import com.student.safeDesktop.mvp.presenter.BindPhonePresenter;
import com.student.safeDesktop.mvp.view.BindImeiView;
import com.student.safeDesktop.mvp.view.BindPhoneView;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.FileUtil;
import com.student.safeDesktop.utils.constant;

import java.io.File;

/**
 * Binding by the parent's phone: registers this device with the server (once: the id is kept in
 * the device id file), then sends the SMS code to the number typed and opens the code entry.
 */
public class BindImeiActivity extends AppCompatActivity implements View.OnClickListener, BindImeiView, BindPhoneView {
    private EditText editPhone;
    private Button btnSendSms;
    /**
     * Kept from the tap, so SendSMSSuccess passes on the same number the code was sent to, even if
     * the field has changed since.
     */
    private String phone;
    private BindImeiPresenter mBindImeiPresenter;
    private BindPhonePresenter mBindPhonePresenter;
    private KProgressHUD hud;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_imei);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Registered with AppManager, so finishAllActivity, as called after a QR login, also
        // closes this screen.
        AppManager.getAppManager().addActivity(this);
        // One spinner serves both presenters through showProgress and hideProgress. Because it is
        // cancellable, the user can dismiss it with back.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.loading))
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true);
        editPhone = findViewById(R.id.edit_phone);
        btnSendSms = findViewById(R.id.btn_send_sms);
        btnSendSms.setOnClickListener(this);
        mBindImeiPresenter = new BindImeiPresenter(this);
        mBindPhonePresenter = new BindPhonePresenter(this);

        // A missing file and an empty file both count as not yet registered.
        File file = new File(constant.deviceIDpath);
        String deviceId = null;
        if (file.exists()) {
            deviceId = FileUtil.readFileContext(file);
        }
        if (TextUtils.isEmpty(deviceId)) {
            mBindImeiPresenter.insertMobileInfo(DeviceDetector.getMacAddress());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnSendSms) {
            // The input is trimmed, so a number of only spaces counts as empty.
            phone = editPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showLoadFailMsg("请输入家长手机号");
                return;
            }
            mBindPhonePresenter.sendSms(phone);
        }
    }

    @Override
    public void sendImeiSuccess() {
        // Registration is only logged; sending the SMS does not wait for it.
        Log.e("safeLogin", "BindImeiActivity: 设备已注册");
    }

    @Override
    public void SendSMSSuccess() {
        // The code-entry screen receives the number that was just sent.
        startActivity(new Intent(this, InputVerificationCodeActivity.class).putExtra("phone", phone));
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

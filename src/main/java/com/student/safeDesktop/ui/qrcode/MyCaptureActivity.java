/*
 * Hosts a QR scanner that broadcasts each decode outcome as a sticky EventBus event tagged
 * "QRCodeMessage" and then closes itself. onCreate embeds the library's scanning fragment, gives
 * it a custom layout, and attaches the callback below. Both success and failure post the event and
 * then finish.
 */
package com.student.safeDesktop.ui.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;

public class MyCaptureActivity extends AppCompatActivity {

    /**
     * Each branch posts before finishing, and the event is sticky, so a sticky subscriber that
     * registers after this activity has closed can still receive the result.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap barcode, String result) {
            EventBus.getDefault().postSticky(new BaseEvent("QRCodeMessage", result));
            MyCaptureActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // Failure posts an empty string rather than nothing, so listeners must treat "" as a
            // failed scan.
            EventBus.getDefault().postSticky(new BaseEvent("QRCodeMessage", ""));
            MyCaptureActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusBar));
        this.setContentView(R.layout.mycamera);

        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_my_capture);

        captureFragment.setAnalyzeCallback(analyzeCallback);
        //替换扫码区域
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();


    }

    /**
     * Leaving this way posts no event at all.
     */
    public void clickBack(View view) {
        finish();
    }
}

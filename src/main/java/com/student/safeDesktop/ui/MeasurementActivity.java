/*
 * Dialog-style screen that asks the user to hold the phone farther from their eyes and with better
 * posture. It keeps a static reference to the instance on screen, sets its panel to a fraction of
 * the display size, and closes when the confirm button is tapped.
 */
package com.student.safeDesktop.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.LogUtil;

import java.text.DecimalFormat;

public class MeasurementActivity extends Activity  implements View.OnClickListener {

    //单例实例化
    private static MeasurementActivity measurementActivity = null;

    /**
     * Returns the instance on screen, or null when none is.
     */
    public static MeasurementActivity getInstance() {
        return measurementActivity;
    }

    private Intent intentMeasurementActivity;
    private DecimalFormat df = new DecimalFormat("#");
    private String measurementDistance;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protect_eyes_dialog);
        // Set here and cleared in onDestroy, so getInstance reflects the screen currently alive.
        measurementActivity = this;
        //取得传过来的数据
        intentMeasurementActivity = getIntent();
        measurementDistance = intentMeasurementActivity.getStringExtra("measurementDistance");

        LinearLayout dialogLayout = findViewById(R.id.protect_eyes_dialog_Linear);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getCustomDialogWidth(), getCustomDialogHeight());
        dialogLayout.setLayoutParams(layoutParams);
        findViewById(R.id.protect_eyes_dialog_btn_true).setOnClickListener(this);
        TextView tv = findViewById(R.id.protect_eyes_dialog_desc);
        tv.setText("您的眼睛距离屏幕小于正常距离或者看手机姿势不端正,为了保护您的眼睛，请保持正确使用姿势。");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only when the field still points at this instance, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (measurementActivity == this) measurementActivity = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.protect_eyes_dialog_btn_true) {
            finish();
        }
    }


    /**
     * 对话框宽度：屏幕宽度的4/5
     */
    private int getCustomDialogWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplies before dividing so integer division drops at most one pixel: width 1080 gives
        // 864, and 1079 gives 4316 / 5 = 863.
        int dialogWidth = (dm.widthPixels) * 4 / 5;
        LogUtil.i("width", dialogWidth);
        return dialogWidth; // 宽度
    }

    /**
     * 对话框高度：屏幕高度的1/3
     */
    private int getCustomDialogHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division truncates: height 1920 gives 640, and 1921 also gives 640.
        int dialogHeight = (dm.heightPixels) / 3;
        LogUtil.i("height", dialogHeight);
        return dialogHeight;
    }


}

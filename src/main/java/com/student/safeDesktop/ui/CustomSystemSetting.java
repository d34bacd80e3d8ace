/*
 * Settings screen: each row opens a system settings page through an Intent, and the back icon
 * closes the screen. The safety row also counts long presses, and after enough of them it calls
 * setSetting on the application object. The status and navigation bars are made white with dark
 * status icons before the content is set.
 */
package com.student.safeDesktop.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.widget.ToastUtils;

public class CustomSystemSetting extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reset to 0 in initView and again each time the long-press action fires.
     */
    private int mLongClickNum;//长按几次

    private ImageView ivBack;
    private RelativeLayout relativeWifi,relativeNetwork,relativeDevice,relativeVoice,relativeBattery,relativeStorage,relativeSafety;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the window flags are in place when the layout is first
        // drawn.
        setStatusBarFullTransparent();

        setContentView(R.layout.activity_custom_system_setting);
        initView();
    }



    /**
     * LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content lay out under the status bar, and
     * LIGHT_STATUS_BAR draws dark icons so they stay visible on the white bar. setStatusBarColor
     * needs API 21 and LIGHT_STATUS_BAR needs API 23.
     */
    protected void setStatusBarFullTransparent() {
        //需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);

        //底部导航栏
        window.setNavigationBarColor(Color.parseColor("#ffffff"));
    }
    private void initView() {
        ivBack=findViewById(R.id.ivBack);
        relativeWifi=findViewById(R.id.relative_wifi);
        relativeNetwork=findViewById(R.id.relative_network);
        relativeDevice=findViewById(R.id.relative_device);
        relativeVoice=findViewById(R.id.relative_voice);
        relativeBattery=findViewById(R.id.relative_battery);
        relativeStorage=findViewById(R.id.relative_storage);
        relativeSafety=findViewById(R.id.relative_safety);

        ivBack.setOnClickListener(this);
        relativeWifi.setOnClickListener(this);
        relativeNetwork.setOnClickListener(this);
        relativeDevice.setOnClickListener(this);
        relativeVoice.setOnClickListener(this);
        relativeBattery.setOnClickListener(this);
        relativeStorage.setOnClickListener(this);
        relativeSafety.setOnClickListener(this);

        mLongClickNum=0;
        relativeSafety.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mLongClickNum+=1;
                // The check is "greater than 5", so long presses 1 to 5 only count up. The 6th
                // makes the counter 6, which fires the toast and setSetting and starts the count
                // again from 0.
                if (mLongClickNum>5){
                    mLongClickNum=0;
                    ToastUtils.showDialogToast(CustomSystemSetting.this,"长按了5次");
                    BaseApplicationLike.getInstance().setSetting();
                }
                // Returning false leaves the long press unconsumed, so a normal click may still
                // follow when the finger lifts. The safety branch of onClick does nothing.
                return false;
            }
        });

    }

    /**
     * Matches the clicked view against the stored fields by reference, so only the views wired in
     * initView reach a branch.
     */
    @Override
    public void onClick(View v) {
        if (v==ivBack){
            finish();
        }else if (v==relativeWifi){

            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

        }else if (v==relativeNetwork){

            // The network row opens the airplane-mode page and the device row the Bluetooth page.
            startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));

        }else if (v==relativeDevice){

            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));

        }else if (v==relativeVoice){

            startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));

        }else if (v==relativeBattery){

            // The battery row uses the Intent constant for power usage, not a Settings action.
            startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));

        }else if (v==relativeStorage){

            startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));

        }else if (v==relativeSafety){


        }
    }
}

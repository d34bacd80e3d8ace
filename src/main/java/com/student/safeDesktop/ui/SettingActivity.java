/*
 * A menu screen whose rows each open a system settings page. onCreate sets the layout, darkens the
 * status bar text, hands the activity to AppManager, binds the back button and eight rows, and
 * makes this activity their one click listener. onClick then dispatches on the view id.
 */
package com.student.safeDesktop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.student.safeDesktop.Base.AppManager;
import com.student.safeDesktop.client.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView img_back;
    private RelativeLayout layout_wifi,layout_network,layout_device,layout_date,
                            layout_voice,layout_battery,layout_storage,layout_about;
    private int mLongClickNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        AppManager.getAppManager().addActivity(this);
        img_back = findViewById(R.id.img_back);
        layout_wifi = findViewById(R.id.layout_wifi);
        layout_network = findViewById(R.id.layout_network);
        layout_device = findViewById(R.id.layout_device);
        layout_date = findViewById(R.id.layout_date);
        layout_voice = findViewById(R.id.layout_voice);
        layout_battery = findViewById(R.id.layout_battery);
        layout_storage = findViewById(R.id.layout_storage);
        layout_about = findViewById(R.id.layout_about);

        // Every clickable view shares this listener, so a view added here also needs a case in
        // onClick, or its clicks fall to the empty default.
        img_back.setOnClickListener(this);
        layout_wifi.setOnClickListener(this);
        layout_network.setOnClickListener(this);
        layout_device.setOnClickListener(this);
        layout_date.setOnClickListener(this);
        layout_voice.setOnClickListener(this);
        layout_battery.setOnClickListener(this);
        layout_storage.setOnClickListener(this);
        layout_about.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row starts a system screen by intent action. The network row opens the
        // airplane-mode page and the device row opens the Bluetooth page.
        switch (view.getId()){
            case R.id.img_back:
                // Back only finishes this screen, returning to whatever started it.
                finish();
                break;
            case R.id.layout_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.layout_network:
                startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                break;
            case R.id.layout_device:
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
            case R.id.layout_date:
                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                break;
            case R.id.layout_voice:
                startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
                break;
            case R.id.layout_battery:
                // Battery uses an Intent action rather than a Settings action, opening the power
                // usage summary.
                startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
                break;
            case R.id.layout_storage:
                startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
                break;
            case R.id.layout_about:
                // About is the only row that stays inside the app, starting AboutActivity by
                // class.
                startActivity(new Intent(this,AboutActivity.class));
                break;
            default:
                break;
        }
    }
}

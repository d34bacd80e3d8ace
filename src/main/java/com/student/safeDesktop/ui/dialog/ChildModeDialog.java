/*
 * Pops up a dialog describing the active usage policy: its name, total time and remaining time,
 * all taken from TimeUtil.getCurrentPolicyTime, plus an icon picked from the policy name. The
 * views are filled once in onCreate, so the values shown are those read when the dialog is first
 * displayed. A close image dismisses it.
 */
package com.student.safeDesktop.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.TimeUtil;

public class ChildModeDialog extends Dialog {
    private ImageView img_close;
    private TextView tvPolicyName, tvTotalTime, tvResidueTime;
    private ImageView ivPolicyIcon;


    private Activity activity;

    public ChildModeDialog(@NonNull Activity activity) {
        super(activity, R.style.mdialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.negative_screen_active_include_policy);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizes the dialog to 80% of the display width, e.g. 864 px on a 1080 px wide screen.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        dialogWindow.setAttributes(lp);

        initView();
    }

    private void initView() {
        ivPolicyIcon = findViewById(R.id.ivPolicyIcon);
        tvPolicyName = findViewById(R.id.tvPolicyName);
        img_close = findViewById(R.id.img_close);
        tvTotalTime = findViewById(R.id.tvTotalTime);
        tvResidueTime = findViewById(R.id.tvResidueTime);

        // Index 0 is shown as the policy name, 1 as the total time and 2 as the remaining time, so
        // the array needs at least three entries.
        String[] timeData = TimeUtil.getCurrentPolicyTime();
        tvPolicyName.setText(timeData[0]);
        tvTotalTime.setText(timeData[1]);
        tvResidueTime.setText(timeData[2]);

        //设置图标
        if (timeData[0].contains("娱乐模式")) {
            ivPolicyIcon.setImageResource(R.drawable.game_icon);
        } else if (timeData[0].contains("课堂模式")) {
            ivPolicyIcon.setImageResource(R.drawable.ketang_icon);
        } else if (timeData[0].contains("学习模式")) {
            ivPolicyIcon.setImageResource(R.mipmap.learn_icon);
        } else {
            // A name that matches none of the three modes falls back to the same icon as "娱乐模式".
            ivPolicyIcon.setImageResource(R.drawable.game_icon);
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

/*
 * A tip dialog shown above other apps with an image, a message or both, closed by a countdown, a
 * fixed delay, the back key or its "知道啦" button. The countdown overload ticks once a second
 * through mHandler on the main looper, updating the button text, and when it runs out it either
 * closes the dialog or leaves a plain label. The other overloads post a delayed dismiss, and
 * dismiss clears every pending message and callback.
 */
package com.student.safeDesktop.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.student.safeDesktop.client.R;

public class CommonTipDialog extends Dialog {
    private View rootView;
    private ImageView tipImg;
    private TextView tvTip;
    private TextView tvKnow;
    /**
     * The button ignores clicks while this is above -1000.
     */
    private int remainingMillis = 0;
    private boolean autoClose = false;
    private boolean canCancel = false;

    public CommonTipDialog(Context context) {
        super(context, R.style.mdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_tip_dialog, null, false);
        tipImg = rootView.findViewById(R.id.ivTipImg);
        tvTip = rootView.findViewById(R.id.tvMessage);
        tvKnow = rootView.findViewById(R.id.tvKnow);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remainingMillis > -1000) return;
                dismiss();
            }
        });

        // An overlay window type lets the dialog appear without an activity window; O and later
        // use TYPE_APPLICATION_OVERLAY in place of TYPE_SYSTEM_ALERT, and both need the
        // draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        setContentView(rootView);
    }

    public void show(int resId, String message, int delayedTime, boolean canCancel, boolean autoClose) {
        if (resId < 1) return;
        this.autoClose = autoClose;
        this.canCancel = canCancel;
        // Drops a countdown still running from an earlier call, so two tick chains never run at
        // once.
        mHandler.removeMessages(2);
        // show() must come before the views are touched, because they are only looked up in
        // onCreate, which runs on the first show.
        show();
        tipImg.setImageResource(resId);
        tipImg.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(message)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(message);
        }
        // Example: 3000 ticks the button through 3s, 2s, 1s and 0s, one second apart, then the
        // dialog auto-closes or the button shows the plain label.
        remainingMillis = delayedTime;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onBackPressed() {
        if (canCancel) super.onBackPressed();
        if (remainingMillis > -1000) return;
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // Stops the countdown and any pending timed close, so neither reaches a later show.
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();

    }

    public void show(int resId) {
        if (resId < 1) return;
        show();
        tipImg.setImageResource(resId);
        tipImg.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
    }

    public void show(int resId, int durationMillis) {
        if (resId < 1) return;
        show();
        tipImg.setImageResource(resId);
        tipImg.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        // Auto-closes after durationMillis ms, on the main looper.
        mHandler.postDelayed(this::dismiss, durationMillis);
    }

    public void show(String tip) {
        show(tip, 2000);
    }

    public void show(String tip, int durationMillis) {
        if (tip.isEmpty()) return;
        show();
        tipImg.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(tip);
        mHandler.postDelayed(this::dismiss, durationMillis);
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                tvKnow.setText(String.format("知道啦 (%ds)", remainingMillis / 1000));
                remainingMillis -= 1000;
                // Keeps ticking until the value after subtracting reaches -1000, so a zero-second
                // tick is shown before the countdown stops.
                if (remainingMillis > -1000) {
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    if (autoClose) dismiss();
                    else tvKnow.setText("知道啦");
                }
            }
            super.handleMessage(msg);
        }
    };

}

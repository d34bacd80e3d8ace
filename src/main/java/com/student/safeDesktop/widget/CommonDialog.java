package com.student.safeDesktop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.student.safeDesktop.client.R;

/**
 * A message with a cancel and a confirm button.
 */
public class CommonDialog extends Dialog {
    private TextView tvMessage, tvCancel, tvSubmit;
    private String message, cancelText, submitText;
    private OnClickListener onClickListener;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.mdialog);
    }

    public interface OnClickListener {
        void onCancel();

        void onSubmit();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtonText(String cancelText, String submitText) {
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        tvMessage = findViewById(R.id.tv_message);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvMessage.setText(message);
        tvCancel.setText(cancelText);
        tvSubmit.setText(submitText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onCancel();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onSubmit();
            }
        });
    }
}

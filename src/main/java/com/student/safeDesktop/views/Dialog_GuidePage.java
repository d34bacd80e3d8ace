package com.student.safeDesktop.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.student.safeDesktop.client.R;

/**
 * First-run guide: the user agrees to the terms before the app is used.
 */
public class Dialog_GuidePage extends Dialog {
    private OnClickInterface onClickInterface;

    public interface OnClickInterface {
        void onClickAgree();

        void onClickNouse();
    }

    public Dialog_GuidePage(@NonNull Context context, OnClickInterface onClickInterface) {
        super(context, R.style.mdialog);
        this.onClickInterface = onClickInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_page);
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickInterface.onClickAgree();
            }
        });
        findViewById(R.id.tv_nouse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickInterface.onClickNouse();
            }
        });
    }
}

package com.student.safeDesktop.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.student.safeDesktop.client.R;

/**
 * The negative page's settings pop-up: "检查更新" and "设置". A tap closes it and tells the listener.
 */
public class ActiveFragmentPop extends PopupWindow {

    public ActiveFragmentPop(Context context, final OnClickInterface onClickInterface) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_active_fragment, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getContentView();
        view.findViewById(R.id.tv_pop_update).setOnClickListener(v -> {
            dismiss();
            onClickInterface.onClickUpdate();
        });
        view.findViewById(R.id.tv_pop_set).setOnClickListener(v -> {
            dismiss();
            onClickInterface.onClickSet();
        });
    }

    public interface OnClickInterface {
        void onClickUpdate();

        void onClickSet();
    }
}

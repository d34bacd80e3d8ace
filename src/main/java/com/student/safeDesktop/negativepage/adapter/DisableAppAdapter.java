/*
 * Shows a list of disabled apps in a RecyclerView, one row per AppSimpleInfo with its name, icon
 * and a disable-type label. onCreateViewHolder inflates the row layout and the holder looks up its
 * child views once. onBindViewHolder then fills those views from the list entry at the given
 * position. The list from the constructor is kept by reference and read by both binding and
 * getItemCount, so changes to it reach the screen only after the caller notifies the adapter.
 */
package com.student.safeDesktop.negativepage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.negativepage.bean.AppSimpleInfo;

import java.util.List;

public class DisableAppAdapter extends RecyclerView.Adapter<DisableAppAdapter.DisableAppViewHolder> {
    private List<AppSimpleInfo> list;

    public DisableAppAdapter(List<AppSimpleInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public DisableAppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new DisableAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_disable_app_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DisableAppViewHolder disableAppViewHolder, int position) {
        disableAppViewHolder.disableAppItem.setOnClickListener(v -> {
        });
        AppSimpleInfo appSimpleInfo = list.get(position);
        disableAppViewHolder.tvAppName.setText(appSimpleInfo.getAppName());
        // Only the two package names tested below get the system label (系统禁用); every other
        // package, including any not known to this check, gets the parent label (家长禁用).
        String packageName = appSimpleInfo.getPackageName();
        String disableStr;
        if (packageName.equals("com.UCMobile") || packageName.equals("com.uc.browser")) {
            disableStr = "系统禁用";
        } else {
            disableStr = "家长禁用";
        }
        // The label is the fixed prefix plus the chosen type, so a row for either listed package
        // reads 禁用类型：系统禁用.
        disableAppViewHolder.tvDisableReason.setText("禁用类型：" + disableStr);
        disableAppViewHolder.ivAppIcon.setImageDrawable(appSimpleInfo.getAppIcon());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class DisableAppViewHolder extends RecyclerView.ViewHolder {
        private View disableAppItem;
        private TextView tvAppName;
        private TextView tvDisableReason;
        private ImageView ivAppIcon;

        /**
         * Child views are found once per inflated row, so rebinding a recycled row does no
         * lookups.
         */
        private DisableAppViewHolder(View itemView) {
            super(itemView);
            disableAppItem = itemView.findViewById(R.id.disableAppItem);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            tvDisableReason = itemView.findViewById(R.id.tvDisableReason);
            ivAppIcon = itemView.findViewById(R.id.ivAppIcon);
        }
    }

}

/*
 * Shows disabled apps in a RecyclerView with just a name and an icon, and a click on any row shows
 * a toast. On the first onCreateViewHolder it creates an IconProvider from the parent's context
 * and keeps it for later calls. onBindViewHolder fills each row from the AppSimpleInfo at that
 * position, and getItemCount reads the same list passed to the constructor.
 */
package com.student.safeDesktop.negativepage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.student.safeDesktop.IconProvider;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.negativepage.bean.AppSimpleInfo;
import com.student.safeDesktop.widget.ToastUtils;

import java.util.List;

@Deprecated
public class SimpleDisableAppAdapter extends RecyclerView.Adapter<SimpleDisableAppAdapter.DisableAppViewHolder> {
    private IconProvider iconProvider;
    private List<AppSimpleInfo> list;

    public SimpleDisableAppAdapter(List<AppSimpleInfo> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public DisableAppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The IconProvider is made only once, when the first row is created, and reused
        // afterwards.
        if (iconProvider == null) {
            iconProvider = IconProvider.newInstance(viewGroup.getContext());
        }
        return new DisableAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.negative_screen_disable_app_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DisableAppViewHolder disableAppViewHolder, int position) {
        AppSimpleInfo appSimpleInfo = list.get(position);
        // Every row shows the same toast text, 家长禁用或者系统禁用 (disabled by parent or by system); the
        // row's own app does not change the message.
        disableAppViewHolder.disableAppItem.setOnClickListener(v -> {
            ToastUtils.showToast(disableAppViewHolder.itemView.getContext(), "家长禁用或者系统禁用");
        });
        disableAppViewHolder.tvAppName.setText(appSimpleInfo.getAppName());
        // The icon drawable comes straight from the AppSimpleInfo entry, not from the
        // IconProvider.
        disableAppViewHolder.ivAppIcon.setImageDrawable(appSimpleInfo.getAppIcon());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class DisableAppViewHolder extends RecyclerView.ViewHolder {
        private View disableAppItem;
        private TextView tvAppName;
        private ImageView ivAppIcon;

        private DisableAppViewHolder(View itemView) {
            super(itemView);
            disableAppItem = itemView.findViewById(R.id.disableAppItem);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            ivAppIcon = itemView.findViewById(R.id.ivAppIcon);
        }
    }
}

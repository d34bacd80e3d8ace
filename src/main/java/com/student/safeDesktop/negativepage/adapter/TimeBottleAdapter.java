/*
 * Lists time-bottle entries from NegativeScreenResp, one row per ScreenListBean, labelled with its
 * duration. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the shared
 * list. Each row's click is passed as its ScreenListBean to one optional listener set through
 * setOnItemClickListener.
 */
package com.student.safeDesktop.negativepage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.student.safeDesktop.bean.resp.NegativeScreenResp;
import com.student.safeDesktop.client.R;

import java.util.List;

public class TimeBottleAdapter extends RecyclerView.Adapter<TimeBottleAdapter.TimeBottleViewHolder> {
    private List<NegativeScreenResp.ScreenListBean> list;
    /**
     * Read when a click happens rather than when a row is bound, so a listener set after binding
     * still receives clicks from rows already on screen.
     */
    private OnItemClickListener onItemClickListener;

    public TimeBottleAdapter(List<NegativeScreenResp.ScreenListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public TimeBottleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new TimeBottleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.negative_screen_time_bottle_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeBottleViewHolder timeBottleViewHolder, int position) {
        // Binding is skipped when the list is null or empty, leaving the row as it was inflated.
        if (list != null && list.size() >= 1) {
            NegativeScreenResp.ScreenListBean screenListBean = list.get(position);
            timeBottleViewHolder.timeBottleItem.setOnClickListener(v -> {
                // Clicks made before any listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(screenListBean);
                }
            });
            // The duration is shown after a plus sign; for example a duration of 30 is shown as
            // +30.
            timeBottleViewHolder.tvTime.setText(String.format("+%s", screenListBean.getDuration()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class TimeBottleViewHolder extends RecyclerView.ViewHolder {
        private View timeBottleItem;
        private TextView tvTime;
        private ImageView ivBottle;

        private TimeBottleViewHolder(View itemView) {
            super(itemView);
            timeBottleItem = itemView.findViewById(R.id.timeBottleItem);
            tvTime = itemView.findViewById(R.id.tvTimeNum);
            ivBottle = itemView.findViewById(R.id.ivTimeBottle);
        }
    }

    /**
     * Receives the ScreenListBean of the row that was tapped.
     */
    public interface OnItemClickListener {
        void onClick(NegativeScreenResp.ScreenListBean screenListBean);
    }
}

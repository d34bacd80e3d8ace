/*
 * Shows a list of children as RecyclerView rows, each with an avatar, a name and, depending on
 * bind status, either a not-bound label or the phone model with a bound label. One selected row
 * carries a visible check image: setSelect stores that position and redraws every row. Row taps go
 * to the listener given to setOnItemClickListener, which must be set before any row is tapped.
 */
package com.student.safeDesktop.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.ui.bean.ChildBean;

import java.util.List;

public class ChildListAdapter extends RecyclerView.Adapter<ChildListAdapter.ViewHolder> {

    /**
     * Kept as passed in; getItemCount and binding read it directly, so callers must notify the
     * adapter after changing it.
     */
    private List<ChildBean> mChildList;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is selected, so no check image is visible.
     */
    private int selectedPosition = -1;

    public ChildListAdapter(List<ChildBean> childList) {
        this.mChildList = childList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_child_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ChildBean child = mChildList.get(position);
        // A failed or missing head image falls back to the default child avatar.
        Glide.with(holder.itemView.getContext()).load(child.getHeadImg()).apply(new RequestOptions().error(R.mipmap.avatar_child)).into(holder.imgChildAvatar);
        holder.tvChildName.setText(child.getChildName());
        // Only the exact string "0" counts as unbound; any other value, including null, takes the
        // bound branch and shows the phone model.
        if (TextUtils.equals("0", child.getBindStatus())) {   //未绑定
            holder.tvBindState.setVisibility(View.VISIBLE);
            holder.tvChildPhone.setVisibility(View.GONE);
            holder.tvBinded.setVisibility(View.GONE);
        } else {
            holder.tvBindState.setVisibility(View.GONE);
            holder.tvChildPhone.setVisibility(View.VISIBLE);
            holder.tvBinded.setVisibility(View.VISIBLE);
            holder.tvChildPhone.setText(child.getPhoneModel());
        }

        // INVISIBLE rather than GONE keeps the check image's space in the row whether or not it is
        // selected.
        if (selectedPosition == position)
            holder.imgSelect.setVisibility(View.VISIBLE);
        else holder.imgSelect.setVisibility(View.INVISIBLE);

        //设置列表点击事件
        holder.itemView.setOnClickListener(v -> {
            // Reports the position captured when this row was bound.
            onItemClickListener.OnItemClick(position);
        });
    }

    /**
     * Redraws the whole list so the old row loses its check image and the new one gains it; pass
     * -1 to clear the selection.
     */
    public void setSelect(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return mChildList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgChildAvatar;
        TextView tvChildName;
        TextView tvChildPhone;
        TextView tvBindState;
        ImageView imgSelect;
        TextView tvBinded;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgChildAvatar = itemView.findViewById(R.id.img_child_avatar);
            tvChildName = itemView.findViewById(R.id.tv_child_name);
            tvChildPhone = itemView.findViewById(R.id.tv_child_phone);
            tvBindState = itemView.findViewById(R.id.tv_bind_state);
            imgSelect = itemView.findViewById(R.id.img_select);
            tvBinded = itemView.findViewById(R.id.tv_binded);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

}

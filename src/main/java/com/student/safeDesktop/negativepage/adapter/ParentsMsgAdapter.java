/*
 * Renders chat-style message rows from DataBean items in a RecyclerView, putting each message in a
 * left or right bubble. onCreateViewHolder always inflates the same layout whatever view type is
 * reported. onBindViewHolder picks the side from the message direction, shows a marker for two
 * message types, and attaches a click handler that opens MapViewActivity for those same types.
 * Because holders are recycled, every visibility is set in both branches, so no state from an
 * earlier row carries over.
 */
package com.student.safeDesktop.negativepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.http.response.GetMessagesByGroupNameV35ByStudentResp;
import com.student.safeDesktop.negativepage.activity.MapViewActivity;
import com.student.safeDesktop.views.CircleImageView;

import java.util.List;

public class ParentsMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int TYPE_CONTENT = 0;//列表类型
	private static final int TYPE_FOOTER = 1; //底部提示正在加载的布局类型
	private static final int TYPE_Location = 2;
	private List<GetMessagesByGroupNameV35ByStudentResp.DataBean> list;
	private Context mContext;

	public ParentsMsgAdapter(Context context, List<GetMessagesByGroupNameV35ByStudentResp.DataBean> list) {
		this.mContext = context;
		this.list = list;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		 return new ParentsMsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.negative_screen_item_parents_msg, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// Binding stops without touching the holder when the list is empty or the position equals
		// the list size.
		if (list.isEmpty()) return;
		if (list.size() == position) {
			return;
		}
		ParentsMsgViewHolder parentsMsgViewHolder = (ParentsMsgViewHolder) viewHolder;
		GetMessagesByGroupNameV35ByStudentResp.DataBean dataBean = list.get(position);
		parentsMsgViewHolder.tvTime.setText(dataBean.getTimeStr());
		// The time line is hidden when empty and explicitly shown otherwise, since a recycled
		// holder may still be GONE from a previous row.
		if (TextUtils.isEmpty(dataBean.getTimeStr())){
			parentsMsgViewHolder.tvTime.setVisibility(View.GONE);
		}else {
			parentsMsgViewHolder.tvTime.setVisibility(View.VISIBLE);
		}
		// Direction decides the side: null, empty or "0" goes to the left bubble, and any other
		// value such as "1" goes to the right bubble.
		if (TextUtils.isEmpty(dataBean.getDirection())||"0".equals(dataBean.getDirection())){
			parentsMsgViewHolder.rl_right.setVisibility(View.GONE);
			parentsMsgViewHolder.rl_left.setVisibility(View.VISIBLE);
			parentsMsgViewHolder.tvMessageLeft.setText(dataBean.getDescribe());
			// Types "1" and "6" show the marker image; these are also the only types the click
			// handler below acts on.
			if ("1".equals(dataBean.getType())||"6".equals(dataBean.getType())){
				parentsMsgViewHolder.img_left.setVisibility(View.VISIBLE);
			}else {
				parentsMsgViewHolder.img_left.setVisibility(View.GONE);
			}
		} else {
			parentsMsgViewHolder.rl_right.setVisibility(View.VISIBLE);
			parentsMsgViewHolder.rl_left.setVisibility(View.GONE);
			parentsMsgViewHolder.tvMessageRight.setText(dataBean.getDescribe());
			if ("1".equals(dataBean.getType())||"6".equals(dataBean.getType())){
				parentsMsgViewHolder.img_Right.setVisibility(View.VISIBLE);
			}else {
				parentsMsgViewHolder.img_Right.setVisibility(View.GONE);
			}
		}

		// A new listener is set on each bind and captures this row's dataBean, so a recycled view
		// never opens the message it showed before.
		parentsMsgViewHolder.item_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(dataBean.getType())||"6".equals(dataBean.getType())){
					Intent intent = new Intent(mContext, MapViewActivity.class);
					// The whole DataBean is passed as JSON under the "dataBean" extra, so the
					// receiving activity has to parse it back with the same shape.
					intent.putExtra("dataBean", new Gson().toJson(dataBean));
					mContext.startActivity(intent);
				}
			}
		});

	}

	@Override
	public int getItemViewType(int position) {
		// Non-empty lists give every row the content type; an empty list has no rows to ask about.
		if (list.isEmpty()) return -1;
		return TYPE_CONTENT;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Holds the child views of one message row, found once when the row is inflated and reused on
	 * every later bind.
	 */
	static class ParentsMsgViewHolder extends RecyclerView.ViewHolder {
		private TextView tvTime;
		private LinearLayout rl_left;
		private CircleImageView iv_avatar_left;
		private TextView tvMessageLeft;
		private ImageView img_left;
		private LinearLayout rl_right;
		private TextView tvMessageRight;
		private CircleImageView iv_avatar_right;
		private ImageView img_Right;
		private View item_msg;
		private ParentsMsgViewHolder(View itemView) {
			super(itemView);
			item_msg = itemView.findViewById(R.id.item_msg);
			tvTime = itemView.findViewById(R.id.tvMessageTime);
			rl_left = itemView.findViewById(R.id.rl_left);
			iv_avatar_left = itemView.findViewById(R.id.iv_avatar_left);
			tvMessageLeft = itemView.findViewById(R.id.tvMessageLeft);
			img_left = itemView.findViewById(R.id.img_left);
			rl_right = itemView.findViewById(R.id.rl_right);
			tvMessageRight = itemView.findViewById(R.id.tvMessageRight);
			iv_avatar_right = itemView.findViewById(R.id.iv_avatar_right);
			img_Right = itemView.findViewById(R.id.img_Right);
		}
	}
}

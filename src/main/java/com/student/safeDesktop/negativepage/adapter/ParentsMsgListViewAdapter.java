/*
 * Backs a ListView of ParentChatResp chat messages, showing each as a left or right bubble with an
 * avatar and an optional time line. The constructor reads the stored avatar URL from Hawk once.
 * getView then reuses a recycled row through its tag holder and fills it for the position. The
 * sender is compared against the stored "studentId": others' messages go left with their own head
 * image, and matching ones go right with the cached avatar. The time line is shown or kept
 * invisible depending on a DateUtils comparison with the previous message's time.
 */
package com.student.safeDesktop.negativepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.resp.ParentChatResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.utils.DateUtils;
import com.student.safeDesktop.views.CircleImageView;

import java.util.List;

public class ParentsMsgListViewAdapter extends BaseAdapter {
	private static final int TYPE_CONTENT = 0;//列表类型
	private static final int TYPE_FOOTER = 1; //底部提示正在加载的布局类型
	private static final int TYPE_Location = 2;
	private List<ParentChatResp> list;
	private Context mContext;
	/**
	 * Filled only in the constructor, so a later change to the stored "AvatarUrl" is not seen by
	 * an adapter that already exists.
	 */
	private String strAvatar = "";

	public ParentsMsgListViewAdapter(Context context, List<ParentChatResp> list) {
		this.mContext = context;
		this.list = list;
		if (Hawk.contains("AvatarUrl")) {
			strAvatar = Hawk.get("AvatarUrl", "");
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever items are inserted or removed before a
		// row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ParentsMsgViewHolder parentsMsgViewHolder;
		// A new row is inflated only when there is no view to recycle, and its holder is stored as
		// the tag; the else branch depends on every recycled view having been created here.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.negative_screen_item_parents_msg, viewGroup, false);
			parentsMsgViewHolder = new ParentsMsgViewHolder(convertView);
			convertView.setTag(parentsMsgViewHolder);
		} else {
			parentsMsgViewHolder = (ParentsMsgViewHolder) convertView.getTag();
		}
		ParentChatResp parentChatRespDataBean = list.get(position);
		parentsMsgViewHolder.tvTime.setText(parentChatRespDataBean.getCreateTime());
		// The first row always shows its time. A later row shows its time when either timestamp is
		// empty, and otherwise when DateUtils.getCompareTime on the previous and current times
		// returns true.
		boolean isNeedShowData = true;
		if (position > 0 && position < list.size()) {
			if (!TextUtils.isEmpty(list.get(position - 1).getCreateTime()) && !TextUtils.isEmpty(parentChatRespDataBean.getCreateTime())) {
				isNeedShowData = DateUtils.getCompareTime(list.get(position - 1).getCreateTime(), parentChatRespDataBean.getCreateTime());
			}
		}
		if (isNeedShowData) {
			parentsMsgViewHolder.tvTime.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the time line's space, so rows with and without a
			// visible time keep the same layout height.
			parentsMsgViewHolder.tvTime.setVisibility(View.INVISIBLE);
		}
		// A message whose sender id differs from the stored student id is drawn on the left; one
		// that equals it is drawn on the right.
		if (!parentChatRespDataBean.getSenderId().equals(Hawk.get("studentId"))) {
			parentsMsgViewHolder.rl_right.setVisibility(View.GONE);
			parentsMsgViewHolder.rl_left.setVisibility(View.VISIBLE);
			// The left avatar loads the message's own head image and falls back to other_icon if
			// the load fails.
			Glide.with(mContext).load(parentChatRespDataBean.getHeadImg()).apply(new RequestOptions().error(R.drawable.other_icon)).into(parentsMsgViewHolder.iv_avatar_left);
			parentsMsgViewHolder.rl_left.setVisibility(View.VISIBLE);
			parentsMsgViewHolder.tvMessageLeft.setText(parentChatRespDataBean.getContent());
			// Message types "4" and "14" show the marker image; any other type hides it, which
			// also clears a marker left on a recycled row.
			if ("4".equals(parentChatRespDataBean.getMsgType()) || "14".equals(parentChatRespDataBean.getMsgType())) {
				parentsMsgViewHolder.img_left.setVisibility(View.VISIBLE);
			} else {
				parentsMsgViewHolder.img_left.setVisibility(View.GONE);
			}
		} else {
			parentsMsgViewHolder.rl_left.setVisibility(View.GONE);
			parentsMsgViewHolder.rl_right.setVisibility(View.VISIBLE);
			parentsMsgViewHolder.tvMessageRight.setText(parentChatRespDataBean.getContent());
			// The right avatar always uses the URL cached in the constructor, with the same
			// other_icon fallback.
			Glide.with(mContext).load(strAvatar).apply(new RequestOptions().error(R.drawable.other_icon)).into(parentsMsgViewHolder.iv_avatar_right);
			if ("4".equals(parentChatRespDataBean.getMsgType()) || "14".equals(parentChatRespDataBean.getMsgType())) {
				parentsMsgViewHolder.img_Right.setVisibility(View.VISIBLE);
			} else {
				parentsMsgViewHolder.img_Right.setVisibility(View.GONE);
			}
		}
		parentsMsgViewHolder.item_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("4".equals(parentChatRespDataBean.getMsgType())) {
				} else if ("14".equals(parentChatRespDataBean.getMsgType())) {
				}
			}
		});
		return convertView;
	}

	/**
	 * Returns the avatar URL read at construction, or "" if none was stored then.
	 */
	public String getAvatarUrl() {
		return strAvatar;
	}

	@Override
	public int getItemViewType(int position) {
		if (list.isEmpty()) return -1;
		return TYPE_CONTENT;
	}

	/**
	 * Caches the child views of one row; it is attached to the row as its tag so getView can reuse
	 * it.
	 */
	private static class ParentsMsgViewHolder {
		private TextView tvTime;
		private View rl_left;
		private CircleImageView iv_avatar_left;
		private TextView tvMessageLeft;
		private View img_left;
		private View rl_right;
		private TextView tvMessageRight;
		private CircleImageView iv_avatar_right;
		private View img_Right;
		private View item_msg;

		private ParentsMsgViewHolder(View view) {
			item_msg = view.findViewById(R.id.item_msg);
			tvTime = view.findViewById(R.id.tvMessageTime);
			rl_left = view.findViewById(R.id.rl_left);
			iv_avatar_left = view.findViewById(R.id.iv_avatar_left);
			tvMessageLeft = view.findViewById(R.id.tvMessageLeft);
			img_left = view.findViewById(R.id.img_left);
			rl_right = view.findViewById(R.id.rl_right);
			tvMessageRight = view.findViewById(R.id.tvMessageRight);
			iv_avatar_right = view.findViewById(R.id.iv_avatar_right);
			img_Right = view.findViewById(R.id.img_Right);
		}
	}
}

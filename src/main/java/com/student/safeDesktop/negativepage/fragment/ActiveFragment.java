/*
 * Shows the activated negative-screen page: the child's profile, walk stats, current child-mode
 * label, a danger-area tip, the latest parent message and a horizontal list of time bottles.
 * initView wires every view and listener once, and the fragment then registers on the default
 * EventBus. A sticky "negative_screen_sync" event runs syncData when the device is bound. syncData
 * fills in local values, fetches the screen data from the server and hands each section to an
 * update helper. Those helpers save the message ids that setMsgRead reports when a card is
 * dismissed. Time bottles are filtered against a stored list of consumed ids, which useTimeBottle
 * adds to along with a running total of bonus seconds.
 */
package com.student.safeDesktop.negativepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.BaseFragment;
import com.student.safeDesktop.bean.resp.NegativeScreenResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.eventbus.UpdateSchoolRail;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.http.okhttp.request.RequestParams;
import com.student.safeDesktop.negativepage.activity.ParentsMsgActivity;
import com.student.safeDesktop.negativepage.adapter.TimeBottleAdapter;
import com.student.safeDesktop.ui.BindQRCodeActivity;
import com.student.safeDesktop.ui.CheckUpdateActivity;
import com.student.safeDesktop.ui.MineInfoActivity;
import com.student.safeDesktop.ui.SettingActivity;
import com.student.safeDesktop.ui.dialog.ChildModeDialog;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.TimeUtil;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.views.ActiveFragmentPop;
import com.student.safeDesktop.views.CircleImageView;
import com.student.safeDesktop.widget.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 负屏激活fragment
 */

public class ActiveFragment extends BaseFragment {

    private ImageView ivPsMsg, mIvHuaweiSetting, mIvTimeBottleHelp;

    private CircleImageView mAvatar;

    private TextView mTvUserName, mTvSchoolName, mTvWalkStep, mTvWalkDistance;

    private TextView mDangerTipTitle, mDangerTipTime, mDangerTipContent, mDangerRemove;

    private TextView mParentsMsgTitle, mParentsMsgTime, mParentsMsgContent, mParentsMsgRemove;

    private View mDangerModel, mParentsMsgModel, modelTimeBottle;

    private RecyclerView rvTimeBottle;

    private LinearLayout layoutMode;

    private TextView tvVersion, tvChildMode, tvChildModeTime, mTvTimeBottleNoData;

    private int mLongClickNum;
    private final String TAG = ActiveFragment.class.getSimpleName();

    /**
     * Backing list of the time-bottle adapter; updateTimeBottle and useTimeBottle change it in
     * place and then call notifyDataSetChanged, so it must stay the same instance the adapter was
     * built with.
     */
    private List<NegativeScreenResp.ScreenListBean> mTimeList;

    private TimeBottleAdapter mTimeBottleAdapter;

    private boolean isLoading = false;

    /**
     * Ids of the parent message and danger tip last shown, set by updateParentsMsg and
     * updateDangerAreaTip and sent to setMsgRead on dismissal; they stay empty until a sync
     * supplies a message and are kept after the card is hidden.
     */
    private String parentMsgId = "";
    private String dangerAreaMsgId = "";

    public static ActiveFragment newInstance() {
        return new ActiveFragment();
    }


    /**
     * Created in initView and used to serialise the bottle list and the consumed-id list stored in
     * Hawk.
     */
    private Gson mGson;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView has to run before registering: a sticky sync event can be delivered during
        // register, and syncData reads the views that initView looks up.
        super.onActivityCreated(savedInstanceState);
        initView();
        EventBus.getDefault().register(this);
    }

    private void setEventData(BaseEvent baseEvent) {
        if (CommonUtil.isScreenOnPower(getActivity())) {
            EventBus.getDefault().postSticky(baseEvent);
        }
    }

    private void initView() {
        mGson = new Gson();
        mIvHuaweiSetting = findViewById(R.id.ivHuaweiSetting);

        ivPsMsg = findViewById(R.id.ivPsMsg);
        ivPsMsg.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), ParentsMsgActivity.class));
        });

        mAvatar = findViewById(R.id.iv_avatar);
        // A missing "IsBinding" flag counts as unbound, so the avatar opens the QR binding screen
        // until binding has been recorded.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Hawk.get("IsBinding", false)) {
                    startActivity(new Intent(getContext(), MineInfoActivity.class));
                } else {
                    startActivity(new Intent(getContext(), BindQRCodeActivity.class));
                }
            }
        });
        mTvUserName = findViewById(R.id.tvUserName);
        mTvSchoolName = findViewById(R.id.tvSchoolName);
        mTvWalkStep = findViewById(R.id.tvWalkStep);
        mTvWalkDistance = findViewById(R.id.tvWalkDistance);
        mIvHuaweiSetting.setVisibility(View.VISIBLE);
        // The popup is anchored under the settings icon, 20 pixels lower, and its two callbacks
        // open the update screen and the settings screen.
        mIvHuaweiSetting.setOnClickListener(v -> {
            new ActiveFragmentPop(getContext(), new ActiveFragmentPop.OnClickInterface() {
                @Override
                public void onClickUpdate() {
                    startActivity(new Intent(getContext(), CheckUpdateActivity.class));
                }

                @Override
                public void onClickSet() {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
            }).showAsDropDown(mIvHuaweiSetting, 0, 20);
        });

        mDangerModel = findViewById(R.id.includeDangerTip);
        // A long press only reveals the remove button, and returning true consumes it so no click
        // follows; the card is actually dismissed by the remove button.
        mDangerModel.setOnLongClickListener(v -> {
            mDangerRemove.setVisibility(View.VISIBLE);
            return true;
        });

        mDangerRemove = findViewById(R.id.tvDangerTipRemove);
        // The card is hidden at once and the read report is fire-and-forget, so the card stays
        // hidden even if the request fails.
        mDangerRemove.setOnClickListener(v -> {
            mDangerRemove.setVisibility(View.GONE);
            mDangerModel.setVisibility(View.GONE);
            mDangerModel.requestLayout();
            setMsgRead(dangerAreaMsgId);
        });

        mDangerTipTitle = findViewById(R.id.tvDangerTipTitle);
        mDangerTipTime = findViewById(R.id.tvDangerTipTime);
        mDangerTipContent = findViewById(R.id.tvDangerTipContent);

        mParentsMsgModel = findViewById(R.id.includeParentsMsg);
        mParentsMsgModel.setOnClickListener(v -> {
            // Returns when detached because the Intent built below needs a Context; otherwise a
            // tap both marks the message read and opens the full message list.
            if (getContext() == null) return;
            mParentsMsgRemove.setVisibility(View.GONE);
            mParentsMsgModel.setVisibility(View.GONE);
            setMsgRead(parentMsgId);
            startActivity(new Intent(getContext(), ParentsMsgActivity.class));
        });
        mParentsMsgModel.setOnLongClickListener(v -> {
            mParentsMsgRemove.setVisibility(View.VISIBLE);
            return true;
        });

        mParentsMsgRemove = findViewById(R.id.tvParentMsgTipRemove);
        mParentsMsgRemove.setOnClickListener(v -> {
            mParentsMsgRemove.setVisibility(View.GONE);
            mParentsMsgModel.setVisibility(View.GONE);
            setMsgRead(parentMsgId);
        });

        mParentsMsgTitle = findViewById(R.id.tvParentMsgTitle);
        mParentsMsgTime = findViewById(R.id.tvParentsMsgTime);
        mParentsMsgContent = findViewById(R.id.tvParentsMsgContent);

        layoutMode = findViewById(R.id.layout_mode);
        tvVersion = findViewById(R.id.tv_version);
        tvChildMode = findViewById(R.id.tv_child_mode);
        tvChildModeTime = findViewById(R.id.tv_child_mode_time);

        modelTimeBottle = findViewById(R.id.model_timeBottle);
        mIvTimeBottleHelp = findViewById(R.id.ivTimeBottleHelp);
        mTvTimeBottleNoData = findViewById(R.id.TvTimeBottleNoData);
        rvTimeBottle = findViewById(R.id.lvTimeBottleList);
        // Bottles scroll horizontally in a single row.
        rvTimeBottle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTimeList = new ArrayList<>();
        mTimeBottleAdapter = new TimeBottleAdapter(mTimeList);
        // Each bottle tap goes straight to useTimeBottle with that item.
        mTimeBottleAdapter.setOnItemClickListener(this::useTimeBottle);
        rvTimeBottle.setAdapter(mTimeBottleAdapter);

        layoutMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChildModeDialog childModeDialog = new ChildModeDialog(getActivity());
                childModeDialog.show();
            }
        });

        tvVersion.setOnLongClickListener(view -> {
            showClientIdQrCode();
            // Returns false, so the long press is not consumed after the QR code is requested.
            return false;
        });
        tvVersion.setText("版本号 : " + "4.0.5");

        // All three cards start hidden and become visible only when a sync brings data for them.
        mDangerModel.setVisibility(View.GONE);
        mParentsMsgModel.setVisibility(View.GONE);
        modelTimeBottle.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setMsgRead(String id) {
        // Sends the id as a GET parameter; both callbacks are empty, so the outcome is ignored and
        // nothing on screen changes in response.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        OkHttpHelper.GetRequest("https://api.example/app/v1/control/setStudentMessageRead",
                requestParams, new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {

                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                });
    }

    /**
     * Delivery is on the main thread because the sync touches views directly. Sticky, so the sync
     * posted before this fragment registered still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataUpdate(BaseEvent baseEvent) {
        // The action is matched case-insensitively, and a sync runs only when the binding flag is
        // both present and true.
        if (baseEvent.getAction().equalsIgnoreCase("negative_screen_sync")) {
            if (Hawk.contains("IsBinding") && Hawk.get("IsBinding", false)) {
                syncData();
            }
        }
    }

    /**
     * Fills the local parts first (steps, distance, mode label), then asks the server for profile,
     * messages and bottles; the server part fills in later, inside the callback.
     */
    public void syncData() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvUserName.getLayoutParams();
        // Removes vertical centring from the user-name layout params, so the name no longer sits
        // centred once synced data is shown.
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        mTvUserName.setLayoutParams(layoutParams);
        int stepNum = Hawk.get("step_number_now", 0);
        mTvWalkStep.setText(stepNum + "步");
        if (stepNum > 0) {
            // Distance uses 40 cm a step, turned into km: 6000 steps give 240000 / 100000 = 2.4,
            // shown as "2.4km". Going through BigDecimal turns a double string such as "4.0E-4" (1
            // step) into "0.00040".
            String distance = ((stepNum * 40.0) / 100000) + "";
            distance = new BigDecimal(distance).toString();
            mTvWalkDistance.setText(distance + "km");
        } else {
            mTvWalkDistance.setText("0km");
        }
        mDangerRemove.setVisibility(View.GONE);
        mParentsMsgRemove.setVisibility(View.GONE);

        // Index 0 holds the mode text and index 2 the remaining time. Modes are checked in order
        // and the first label found wins; text matching none of the three shows the offline label
        // and background.
        String[] currentStrategy = TimeUtil.getCurrentPolicyTime();
        tvChildModeTime.setText("剩余时长：" + currentStrategy[2]);
        if (currentStrategy[0].contains("娱乐模式")) {
            tvChildMode.setBackgroundResource(R.drawable.home_child_relax_state_label_bg);
            tvChildMode.setText("娱乐模式");
        } else if (currentStrategy[0].contains("课堂模式")) {
            tvChildMode.setBackgroundResource(R.drawable.home_child_school_state_label_bg);
            tvChildMode.setText("课堂模式");
        } else if (currentStrategy[0].contains("学习模式")) {
            tvChildMode.setBackgroundResource(R.drawable.home_child_study_state_label_bg);
            tvChildMode.setText("学习模式");
        } else {
            tvChildMode.setBackgroundResource(R.drawable.home_child_offline_state_label_bg);
            tvChildMode.setText("离线");
        }
        boolean isInWork = SharedPrefaceUtils.getBoolean("mIn");
        RequestParams params = new RequestParams();
        // The stored "mIn" fence flag is sent as "1" when true and "0" otherwise, so the server
        // returns data for the matching fence.
        params.put("fenceType", isInWork ? "1" : "0");
        OkHttpHelper.GetRequest("https://api.example/app/v1/children/getNegativeScreen", params,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The response is parsed with fastjson into NegativeScreenResp; every view
                        // update below runs in this callback, after the request finishes.
                        NegativeScreenResp screenResp = JSON.parseObject(response.toString(), NegativeScreenResp.class);
                        // School, grade and class are joined after each passes through
                        // CommonUtil.isNull; when the joined text is empty the school line is
                        // hidden instead of showing a blank row.
                        String schoolStr = CommonUtil.isNull(screenResp.getSchoolName()) + CommonUtil.isNull(screenResp.getGradeName())
                                + CommonUtil.isNull(screenResp.getClassName());
                        schoolStr = TextUtils.isEmpty(schoolStr) ? "" : CommonUtil.isNull(screenResp.getSchoolName()) + CommonUtil.isNull(screenResp.getGradeName()) + CommonUtil.isNull(screenResp.getClassName());
                        if (TextUtils.isEmpty(schoolStr)) {
                            mTvSchoolName.setVisibility(View.GONE);
                        } else {
                            mTvSchoolName.setVisibility(View.VISIBLE);
                            mTvSchoolName.setText(schoolStr);
                        }
                        //1.先判断是否为虚拟学生,虚拟学生关闭消息中心
                        boolean isVirtualStudent = screenResp.isVirtual();
                        // The virtual flag is stored in Hawk for other readers, and a virtual
                        // student gets no parent-message icon.
                        Hawk.put("virtual", screenResp.isVirtual());
                        if (isVirtualStudent) {
                            ivPsMsg.setVisibility(View.GONE);
                        } else {
                            ivPsMsg.setVisibility(View.VISIBLE);
                        }
                        mTvUserName.setText(screenResp.getName());
                        // The avatar URL is cached only when non-empty, so a response without one
                        // keeps the previous cached value.
                        if (!TextUtils.isEmpty(screenResp.getHeadImg())) {
                            Hawk.put("AvatarUrl", screenResp.getHeadImg());
                        }
                        // Glide.with fails for a destroyed activity, so the image load is skipped
                        // when the fragment is detached or its activity has gone.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            Glide.with(getActivity()).load(screenResp.getHeadImg())
                                    .apply(new RequestOptions().placeholder(R.mipmap.avatar_child)).into(mAvatar);
                        }
                        // A missing section hides its card, so a tip from an earlier sync does not
                        // stay on screen.
                        if (screenResp.getDangerousNews() != null) {
                            updateDangerAreaTip(screenResp.getDangerousNews());
                        } else {
                            mDangerModel.setVisibility(View.GONE);
                        }

                        //3.获取家长消息
                        if (screenResp.getParentsMessage() != null) {
                            updateParentsMsg(screenResp.getParentsMessage());
                        } else {
                            mParentsMsgModel.setVisibility(View.GONE);
                        }
                        // A null or empty bottle list hides the whole time-bottle section;
                        // mTimeList is left untouched in that case.
                        if (screenResp.getScreenList() != null && screenResp.getScreenList().size() > 0) {
                            //3.1.更新时间瓶
                            updateTimeBottle(screenResp.getScreenList());
                        } else {
                            modelTimeBottle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                });
    }

    private void updateDangerAreaTip(NegativeScreenResp.DangerousNewsBean dangerousNewsBean) {
        // Saving the id here lets the remove button report this exact tip as read.
        mDangerModel.setVisibility(View.VISIBLE);
        dangerAreaMsgId = dangerousNewsBean.getMsgId();
        mDangerModel.requestLayout();
        mDangerTipTitle.setText(dangerousNewsBean.getTitle());
        mDangerTipTime.setText(dangerousNewsBean.getCreateTime());
        mDangerTipContent.setText(dangerousNewsBean.getContent());
    }

    private void updateParentsMsg(NegativeScreenResp.ParentsMessageBean parentsMessageBean) {
        // Saving the id here is what both the card tap and the remove button send to setMsgRead.
        mParentsMsgModel.setVisibility(View.VISIBLE);
        parentMsgId = parentsMessageBean.getMsgId();
        mParentsMsgModel.requestLayout();
        mParentsMsgTitle.setText(parentsMessageBean.getTitle());
        mParentsMsgTime.setText(parentsMessageBean.getCreateTime());
        mParentsMsgContent.setText(parentsMessageBean.getContent());
        if (getActivity() == null) return;
    }

    private void updateTimeBottle(List<NegativeScreenResp.ScreenListBean> screenBeans) {
        // Bottles are shown only when the last stored strategy equals STRATEGY_OPEN_MODE
        // (case-insensitive); with any other strategy, or none, the section is hidden and the list
        // is left as it was.
        String lastStrategyStr = Hawk.get("lastStrategy", "");
        if (!lastStrategyStr.equalsIgnoreCase(constant.STRATEGY_OPEN_MODE)) {
            modelTimeBottle.setVisibility(View.GONE);
            return;
        } else {
            modelTimeBottle.setVisibility(View.VISIBLE);
            modelTimeBottle.requestLayout();
            // The help listener is set again on every refresh and shows a dialog only while a
            // Context is available.
            mIvTimeBottleHelp.setOnClickListener((View view) -> {
                Context context = getContext();
                if (context != null) {
                    AlertDialog.Builder helpDialog = new AlertDialog.Builder(context)
                            .setMessage("当天步数达到6000步后，在娱乐模式下，可以使用时间瓶增加娱乐时长，每消耗一个屏将增加5分钟的娱乐时长")
                            .setPositiveButton("知道了", null);
                    helpDialog.create().show();
                }
            });
            // Cleared before refilling so repeated syncs do not pile up duplicate bottles.
            mTimeList.clear();
        }
        if (getActivity() == null) return;
        // The unfiltered server list is stored as JSON before consumed bottles are removed.
        Hawk.put("UserTimeBonus", mGson.toJson(screenBeans));
        mTimeList.addAll(screenBeans);
        String usedIdsJson = Hawk.get("UseTimeBonusError", "");
        // Removes bottles already spent on this device: with stored ids ["a","b"] and server
        // bottles a and c, only c is left.
        if (!TextUtils.isEmpty(usedIdsJson) && mTimeList.size() > 0) {
            List<String> usedIds = mGson.fromJson(usedIdsJson, new TypeToken<List<String>>() {
            }.getType());
            Iterator<NegativeScreenResp.ScreenListBean> screenBeanIterator = mTimeList.iterator();
            while (screenBeanIterator.hasNext()) {
                NegativeScreenResp.ScreenListBean screenBean = screenBeanIterator.next();
                // A bottle is dropped only when its id is one of the stored consumed ids.
                if (usedIds.contains(screenBean.getId())) {
                    screenBeanIterator.remove();
                }
            }
        }

        // Either the list or the no-data text is shown, never both.
        if (mTimeList.size() > 0) {
            rvTimeBottle.setVisibility(View.VISIBLE);
            mTvTimeBottleNoData.setVisibility(View.GONE);
        } else {
            rvTimeBottle.setVisibility(View.GONE);
            mTvTimeBottleNoData.setVisibility(View.VISIBLE);
        }
        mTimeBottleAdapter.notifyDataSetChanged();
    }

    /**
     * Applies one bottle's bonus minutes against the local time policy and, on success, removes
     * the bottle and records it as consumed. The check time is now in seconds plus 5, moved back
     * by the bonus seconds already used. A policy for the "In"/"Out" fence must exist at that time
     * with useBottle equal to "1". The gap from the policy start to the check time must be at
     * least the bottle's duration in seconds.
     */
    private void useTimeBottle(NegativeScreenResp.ScreenListBean screenBean) {
        try {
            boolean isInWork = SharedPrefaceUtils.getBoolean("mIn");
            String fenceType = isInWork ? "In" : "Out";
            long useTimes = Hawk.get("useTimeBottle", 0L);
            long beginTime = System.currentTimeMillis() / 1000 + 5;
            // With 600 bonus seconds already used and now at 1000000 s, the check time is 1000005
            // − 600 = 999405.
            beginTime = useTimes > 0 ? beginTime - useTimes : beginTime;
            TimePocilyEntity policy = TimePocilyEntityDaoCst.queryEntity(fenceType, beginTime);
            if (policy == null || policy.getUseBottle() == null || !"1".equals(policy.getUseBottle())) {
                // Any rejection at this point also resets the stored bonus total to zero.
                Hawk.put("useTimeBottle", 0l);
                ToastUtils.showDialogToast(getContext(), "当前时间段不支持使用时间瓶，使用时间奖励失败");
                return;
            }

            // Duration is in minutes: a "5" bottle needs 300 s, so a policy starting at 999200
            // (gap 205 s from 999405) is rejected.
            if ((beginTime - policy.getStartTime()) < Long.parseLong(screenBean.getDuration()) * 60) {
                ToastUtils.showDialogToast(getContext(), "当前时间段不支持使用时间瓶，使用时间奖励失败");
                return;
            }
            ToastUtils.showDialogToast(getContext(), "使用奖励时间成功");
            // The bottle leaves the visible list right away; the consumed-id record below keeps a
            // later sync from showing it again.
            mTimeList.remove(screenBean);
            mTimeBottleAdapter.notifyDataSetChanged();
            if (mTimeList.size() > 0) {
                rvTimeBottle.setVisibility(View.VISIBLE);
                mTvTimeBottleNoData.setVisibility(View.GONE);
            } else {
                rvTimeBottle.setVisibility(View.GONE);
                mTvTimeBottleNoData.setVisibility(View.VISIBLE);
            }
            // The running total grows by the duration in seconds: 600 + 5 × 60 = 900.
            long useTime = useTimes + Long.parseLong(screenBean.getDuration()) * 60;
            Hawk.put("useTimeBottle", useTime);
            List<String> timeBonusList = new ArrayList<>();
            // The consumed-id list is read from Hawk only when present and non-empty, then the new
            // id is added and the list written back; updateTimeBottle filters against this list.
            if (Hawk.contains("UseTimeBonusError") && !TextUtils.isEmpty(Hawk.get("UseTimeBonusError", ""))) {
                timeBonusList = new Gson().fromJson(Hawk.get("UseTimeBonusError", ""), new TypeToken<List<String>>() {
                }.getType());
            }
            timeBonusList.add(screenBean.getId());
            Hawk.put("UseTimeBonusError", mGson.toJson(timeBonusList));

            // Posted sticky with the bottle id, so a subscriber that registers later still gets
            // the "time_update" notice.
            EventBus.getDefault().postSticky(new UpdateSchoolRail("time_update", screenBean.getId()));

            // 刷新状态栏
            String[] currentStrategy = TimeUtil.getCurrentPolicyTime();
            tvChildModeTime.setText("剩余时长：" + currentStrategy[2]);
            if (currentStrategy[0].contains("娱乐模式")) {
                tvChildMode.setBackgroundResource(R.drawable.home_child_relax_state_label_bg);
                tvChildMode.setText("娱乐模式");
            } else if (currentStrategy[0].contains("课堂模式")) {
                tvChildMode.setBackgroundResource(R.drawable.home_child_school_state_label_bg);
                tvChildMode.setText("课堂模式");
            } else if (currentStrategy[0].contains("学习模式")) {
                tvChildMode.setBackgroundResource(R.drawable.home_child_study_state_label_bg);
                tvChildMode.setText("学习模式");
            } else {
                tvChildMode.setBackgroundResource(R.drawable.home_child_offline_state_label_bg);
                tvChildMode.setText("离线");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated so the bus stops delivering events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.negative_screen_active_fragment;
    }
}

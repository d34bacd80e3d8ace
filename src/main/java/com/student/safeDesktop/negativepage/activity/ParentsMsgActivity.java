/*
 * Shows and sends messages for the child id stored in Hawk under "studentId": the list comes from
 * the listChat endpoint, and new text goes to sendMessage. getMoreData is the single load path. It
 * runs on creation, on pull-to-refresh and on each NotifyUpdateEvent from EventBus, and it refills
 * mMsgList, which ParentsMsgListViewAdapter displays. SendMessage appends a locally built entry
 * only after the server accepts the post. The keyboard listener and both success paths scroll to
 * the last item so the newest message stays in view.
 */
package com.student.safeDesktop.negativepage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.req.ParentMessageReq;
import com.student.safeDesktop.bean.req.SendMessageReq;
import com.student.safeDesktop.bean.resp.ParentChatResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.eventbus.NotifyUpdateEvent;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.negativepage.adapter.ParentsMsgListViewAdapter;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.views.SoftKeyBroadManager;
import com.student.safeDesktop.widget.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParentsMsgActivity extends AppCompatActivity {

    private View ivBack;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tvTitle;
    private LinearLayout llBg;
    private EditText etMessage;
    private TextView tvSendMsg;
    private TextView tvNoData;
    private ListView mListView;
    private ParentsMsgListViewAdapter mParentsMsgAdapter;
    private ArrayList<ParentChatResp> mMsgList;
    SoftKeyBroadManager softKeyBroadManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
        setContentView(R.layout.negative_screen_activity_parents_msg);
        // Registered here and unregistered in onDestroy, so NotifyUpdateEvent reaches the activity
        // for as long as it exists.
        EventBus.getDefault().register(this);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("家长留言");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llBg = findViewById(R.id.llBg);
        etMessage = findViewById(R.id.etMessage);
        tvNoData = findViewById(R.id.tvNoData);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMoreData();
            }
        });
        mListView = findViewById(R.id.recycler_view);

        mMsgList = new ArrayList<>();
        mParentsMsgAdapter = new ParentsMsgListViewAdapter(this, mMsgList);
        mListView.setAdapter(mParentsMsgAdapter);
        // Shows the spinner before the first load; both getMoreData callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        tvSendMsg = findViewById(R.id.tv_send_msg);
        getMoreData();

        // Watches llBg for the keyboard opening and closing, because the list's visible height
        // changes then and the last message must be selected again.
        softKeyBroadManager = new SoftKeyBroadManager(llBg);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                // The size check avoids calling setSelection(-1) on an empty list.
                if (mMsgList.size() > 0) {
                    mListView.setSelection(mMsgList.size() - 1);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                if (mMsgList.size() > 0) {
                    mListView.setSelection(mMsgList.size() - 1);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop means that leaving the screen, for example with Home, ends it.
        // Coming back creates a new instance that loads the list again.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(NotifyUpdateEvent event) {
        LogUtils.i("message", "NotifyUpdateEvent 消息页收到消息推送");
        getMoreData();
    }

    /**
     * Lets the layout extend under the status bar with stable insets, asks for dark status bar
     * icons, and paints the status bar white and the navigation bar light grey.
     */
    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        window.setNavigationBarColor(Color.parseColor("#EBEBEB"));
    }

    /**
     * Posts appEnd "0" and the stored child id, and uses the reply to refill the list.
     */
    private void getMoreData() {
        final ParentMessageReq bean = new ParentMessageReq();
        bean.setAppEnd("0");
        bean.setChildrenId(Hawk.get("studentId"));
        OkHttpHelper.PostRequest("https://api.example/app/v1/control/listChat", bean.toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.i("message", "getMoreData() onSuccess:" + response.toString());
                List<ParentChatResp> data = JSON.parseArray(response.toString(), ParentChatResp.class);
                // A null or empty reply keeps the messages already shown instead of clearing them.
                // With three shown and an empty reply, the list keeps all three and no toast
                // appears. The no-data text and toast appear only when the list is still empty.
                if (data != null && data.size() > 0) {
                    mMsgList.clear();
                    mMsgList.addAll(data);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                if (mMsgList.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    mParentsMsgAdapter.notifyDataSetChanged();
                    // The newest message is last, so selecting the last index scrolls to it.
                    mListView.setSelection(mMsgList.size() - 1);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    ToastUtils.showDialogToast(ParentsMsgActivity.this, "没有更多数据了");
                    mParentsMsgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object error) {
                LogUtils.i("message", "getMoreData() onFailure:" + bean.toJson());
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showDialogToast(ParentsMsgActivity.this, "请求出错");
            }
        });
    }

    /**
     * Public with a single View parameter, the form an android:onClick handler requires. The
     * trimmed text must not be empty. The send button stays disabled until one of the callbacks
     * runs, so a second tap cannot post the same text again.
     */
    public void SendMessage(View v) {
        final String message = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showDialogToast(this, "请输入留言信息");
            return;
        }
        tvSendMsg.setEnabled(false);
        SendMessageReq sendMessageReq = new SendMessageReq();
        sendMessageReq.setContent(message);
        sendMessageReq.setAppEnd("0");
        sendMessageReq.setSenderId(Hawk.get("studentId"));
        OkHttpHelper.PostRequest("https://api.example/app/v1/control/sendMessage", sendMessageReq.toJson(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The server reply is not parsed. The entry is rebuilt from the sent text, the
                // stored student id, type "2" and the local time in the yyyy-MM-dd HH:mm:ss
                // pattern, then appended to the end of the list.
                ParentChatResp bean = new ParentChatResp();
                bean.setContent(message);
                bean.setSenderId(Hawk.get("studentId"));
                bean.setMsgType("2");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                bean.setCreateTime(df.format(new Date()));
                mMsgList.add(bean);
                mParentsMsgAdapter.notifyDataSetChanged();
                // The input is cleared only on success, so after a failure the typed text stays
                // for another try.
                etMessage.setText("");
                // Taken together, these two calls leave the button enabled.
                tvSendMsg.setEnabled(false);
                tvSendMsg.setEnabled(true);
                tvNoData.setVisibility(View.GONE);
                mListView.setSelection(mMsgList.size() - 1);
            }

            @Override
            public void onFailure(Object error) {
                // Enables sending again; a failed message is never added to the list.
                tvSendMsg.setEnabled(true);
                Toast.makeText(ParentsMsgActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

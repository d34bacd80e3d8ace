/*
 * Tests the child-to-parent chat screen against a fake Backend that answers the list and send
 * endpoints by path. The student id stored in Hawk becomes childrenId for the list request and
 * senderId for sends. The list loads when the screen opens, again when a NotifyUpdateEvent is
 * posted on EventBus, and again on pull-to-refresh. A send appends the message locally only after
 * the server accepts it. Asynchronous steps are awaited with Backend.idleUntil before any
 * assertion.
 */
package com.student.safeDesktop.negativepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.eventbus.NotifyUpdateEvent;
import com.student.safeDesktop.negativepage.activity.ParentsMsgActivity;
import com.student.safeDesktop.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ParentsMsgActivityTest {
    /**
     * Endpoint paths that the fake backend is scripted against, one for loading the chat and one
     * for sending.
     */
    private static final String LIST = "/app/v1/control/listChat";
    private static final String SEND = "/app/v1/control/sendMessage";
    private Backend backend;

    /**
     * Each test gets a fresh backend, and the student id is stored under Hawk "studentId" before
     * the screen is built.
     */
    @Before
    public void setUp() {
        backend = Backend.start();
        Hawk.put("studentId", "s1");
    }

    /**
     * Builds one chat message as JSON text. A senderId equal to the stored student id marks the
     * message as the child's own, and msgType selects whether an image marker shows.
     */
    private static String msg(String sender, String content, String time, String type) {
        return "{\"senderId\":\"" + sender + "\",\"content\":\"" + content + "\",\"createTime\":\"" + time
                + "\",\"msgType\":\"" + type + "\"}";
    }

    /**
     * Asks the adapter for the view at position i without any convertView, so each call binds a
     * new row.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void chatLoadsOnOpenAndReloadsOnPushAndPull() {
        backend.answer(LIST, "[" + msg("p1", "回家吃饭", "2024-05-01 12:00:00", "4") + ","
                + msg("s1", "好的", "2024-05-01 12:01:00", "2") + "]");
        ActivityController<ParentsMsgActivity> controller = Robolectric.buildActivity(ParentsMsgActivity.class).setup();
        ParentsMsgActivity activity = controller.get();
        final ListView list = activity.findViewById(R.id.recycler_view);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 2);
        // The list request must say which end it comes from, with appEnd "0", and which child it
        // is for.
        JSONObject body = JSON.parseObject(backend.awaitRequest(LIST).getBody());
        assertEquals("0", body.getString("appEnd"));
        assertEquals("s1", body.getString("childrenId"));
        assertFalse(refresh.isRefreshing());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoData).getVisibility());

        // the parent's message on the left with its image marker, the child's own on the right;
        // one minute later the second time stamp is hidden
        View parent = row(list, 0);
        // Rows from another sender use only the left bubble. msgType "4" shows the left image
        // marker, while msgType "2" on the child's own row leaves img_Right hidden.
        assertEquals(View.VISIBLE, parent.findViewById(R.id.rl_left).getVisibility());
        assertEquals(View.GONE, parent.findViewById(R.id.rl_right).getVisibility());
        assertEquals("回家吃饭", text(parent, R.id.tvMessageLeft));
        assertEquals(View.VISIBLE, parent.findViewById(R.id.img_left).getVisibility());
        assertEquals(View.VISIBLE, parent.findViewById(R.id.tvMessageTime).getVisibility());
        View mine = row(list, 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_right).getVisibility());
        assertEquals("好的", text(mine, R.id.tvMessageRight));
        assertEquals(View.GONE, mine.findViewById(R.id.img_Right).getVisibility());
        // A message one minute after the one before it has its time hidden as INVISIBLE, not GONE,
        // so the row keeps its height.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvMessageTime).getVisibility());

        // a push about a new message reloads the list
        backend.answer(LIST, "[" + msg("p1", "回家吃饭", "2024-05-01 12:00:00", "4") + ","
                + msg("s1", "好的", "2024-05-01 12:01:00", "2") + ","
                + msg("p1", "几点到", "2024-05-01 12:30:00", "1") + "]");
        EventBus.getDefault().post(new NotifyUpdateEvent());
        Backend.idleUntil(() -> list.getAdapter().getCount() == 3);
        // The third message is thirty minutes after the second, far enough apart that its time
        // stamp is shown again.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tvMessageTime).getVisibility());

        // pulling down asks again; a failure keeps the list
        backend.error(LIST, "服务器忙");
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly. It is set refreshing by hand first, as a real pull would do.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        refresh.setRefreshing(true);
        listener.onRefresh();
        Backend.idleUntil(() -> "请求出错".equals(ShadowToast.getTextOfLatestToast()));
        // A failed reload shows a generic error toast, ends the refreshing state and keeps the
        // three rows already loaded.
        assertFalse(refresh.isRefreshing());
        assertEquals(3, list.getAdapter().getCount());

        // leaving the screen closes it
        controller.pause().stop();
        // The screen finishes itself as soon as it is stopped.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendingAppendsTheMessageAndEmptyInputIsRefused() {
        backend.answer(LIST, "[]");
        ParentsMsgActivity activity = Robolectric.buildActivity(ParentsMsgActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.recycler_view);
        EditText input = activity.findViewById(R.id.etMessage);
        View send = activity.findViewById(R.id.tv_send_msg);
        // An empty reply shows a no-more-data toast and the empty placeholder.
        Backend.idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());

        // Input made of spaces only is treated as empty: a toast asks for a message and no send
        // request reaches the backend.
        input.setText("   ");
        send.performClick();
        assertEquals("请输入留言信息", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(SEND));

        // A rejected send shows a failure toast, enables the send button again and appends
        // nothing.
        backend.error(SEND, "发送太频繁");
        input.setText("到家了");
        send.performClick();
        Backend.idleUntil(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isEnabled());
        assertEquals(0, list.getAdapter().getCount());

        // A success reply with a null body is enough. The message is appended on the child's side,
        // the input is cleared, the button is enabled again, and the empty placeholder is hidden.
        backend.answer(SEND, "null");
        send.performClick();
        Backend.idleUntil(() -> list.getAdapter().getCount() == 1);
        JSONObject body = JSON.parseObject(backend.lastRequest(SEND).getBody());
        assertEquals("到家了", body.getString("content"));
        assertEquals("0", body.getString("appEnd"));
        assertEquals("s1", body.getString("senderId"));
        assertEquals("", input.getText().toString());
        assertTrue(send.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoData).getVisibility());
        View mine = row(list, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_right).getVisibility());
        assertEquals("到家了", text(mine, R.id.tvMessageRight));
    }
}

/*
 * Starts the Launcher through the HOME intent under policy 1001 and checks its negative page: the
 * summary synced from the Backend test server, and what each card, popup and icon does. setUp
 * stores a step count and registers every answer before the start. startSynced then waits until
 * the time-bottle card becomes visible, which marks that the policy has been applied. Taps go
 * through the real views, dialogs and popups, and the resulting requests and started activities
 * are read back from the Backend and the Robolectric shadows.
 */
package com.student.safeDesktop;

import static com.student.safeDesktop.LauncherFixture.P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;
import com.student.safeDesktop.negativepage.activity.ParentsMsgActivity;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.ui.BindQRCodeActivity;
import com.student.safeDesktop.ui.CheckUpdateActivity;
import com.student.safeDesktop.ui.MineInfoActivity;
import com.student.safeDesktop.ui.SettingActivity;
import com.student.safeDesktop.utils.SharedPrefaceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Issue 8: the Launcher started through the HOME intent, its negative page synced from the
 * stand-in, and each of the page's jobs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    private Backend backend;
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void setUp() {
        backend = Backend.start();
        LauncherFixture.boundChild();
        // The 6000 steps become both the step text and the 2.4km distance, which is 0.4 m a step.
        Hawk.put("step_number_now", 6000);
        LauncherFixture.answerAll(backend, "1001");
    }

    @After
    public void tearDown() throws Exception {
        LauncherFixture.settle(backend, controller);
    }

    /** Starts the Launcher and waits until the page shows the synced summary under policy 1001. */
    private void startSynced() {
        controller = LauncherFixture.startHome();
        launcher = controller.get();
        // The time-bottle card becomes visible only once the open policy has been applied, so it
        // signals that the sync has finished.
        Backend.idleUntil(() -> launcher.findViewById(R.id.model_timeBottle).getVisibility() == View.VISIBLE);
    }

    /**
     * The return type is inferred at the call site, so callers get a RecyclerView or a View
     * without a cast.
     */
    private <T extends View> T view(int id) {
        return launcher.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void negativePageShowsTheSyncedSummary() {
        startSynced();
        assertTrue(Launcher.isFront);
        assertEquals("小明", text(R.id.tvUserName));
        assertEquals("实验小学三年级2班", text(R.id.tvSchoolName));
        assertEquals("6000步", text(R.id.tvWalkStep));
        assertEquals("2.4km", text(R.id.tvWalkDistance));
        assertEquals(View.VISIBLE, view(R.id.includeDangerTip).getVisibility());
        assertEquals("进入危险区域", text(R.id.tvDangerTipTitle));
        assertEquals("早点回家", text(R.id.tvParentsMsgContent));
        assertEquals(View.VISIBLE, view(R.id.ivPsMsg).getVisibility());
        assertEquals("娱乐模式", text(R.id.tv_child_mode));
        assertEquals("剩余时长：30分钟", text(R.id.tv_child_mode_time));
        assertEquals(2, ((RecyclerView) view(R.id.lvTimeBottleList)).getAdapter().getItemCount());
        // The fence type the page builds reaches the server.
        Backend.Request request = backend.lastRequest(P + "children/getNegativeScreen");
        // The page sends fenceType=0 and the session token t-1 with its request.
        assertEquals(P + "children/getNegativeScreen?fenceType=0", request.getPath());
        assertEquals("t-1", request.header("Token"));
    }

    @Test
    public void removingACardHidesItAndMarksItRead() {
        startSynced();
        View danger = view(R.id.includeDangerTip);
        // A long press reveals the remove control, and a click on it hides the card and marks
        // message d-7 as read.
        assertTrue(danger.performLongClick());
        assertEquals(View.VISIBLE, view(R.id.tvDangerTipRemove).getVisibility());
        view(R.id.tvDangerTipRemove).performClick();
        assertEquals(View.GONE, danger.getVisibility());
        assertEquals(P + "control/setStudentMessageRead?id=d-7", backend.awaitRequest(P + "control/setStudentMessageRead").getPath());
    }

    @Test
    public void modeCardShowsThePolicyInForce() {
        startSynced();
        view(R.id.layout_mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("娱乐模式", ((TextView) dialog.findViewById(R.id.tvPolicyName)).getText().toString());
        // The dialog shows both the total time and the time left for the policy in force.
        assertEquals("1小时30分钟", ((TextView) dialog.findViewById(R.id.tvTotalTime)).getText().toString());
        assertEquals("30分钟", ((TextView) dialog.findViewById(R.id.tvResidueTime)).getText().toString());
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void usingATimeBottleAddsItsMinutes() {
        startSynced();
        RecyclerView bottles = view(R.id.lvTimeBottleList);
        // Idling lays out the list; without this, findViewHolderForAdapterPosition has no holder
        // for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        bottles.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("使用奖励时间成功", ShadowToast.getTextOfLatestToast());
        // The 300 kept in useTimeBottle matches the 5 logged below and the remaining count shown
        // rising from 30 to 35.
        assertEquals(300L, (long) Hawk.get("useTimeBottle", 0L));
        // The used bottle's id is recorded, and the list drops from two bottles to one.
        assertEquals("[\"b-1\"]", Hawk.get("UseTimeBonusError", ""));
        assertEquals(1, bottles.getAdapter().getItemCount());
        assertEquals("剩余时长：35分钟", text(R.id.tv_child_mode_time));
        // The Launcher takes the bottle's UpdateSchoolRail and logs the change.
        String log = backend.awaitRequest(P + "ChangeLog/list").getBody();
        // The message includes the body, so a failure shows which values were sent.
        assertTrue(log, log.contains("\"ChangeValue\":\"5\"") && log.contains("\"TotalValue\":\"5\"")
                && log.contains("\"PolicyCode\":\"1001\""));
    }

    @Test
    public void aSpentBottleHidesOnlyItsOwnId() {
        // b-12 and b-2 were spent; b-1, whose id is part of b-12, is still there to use.
        Hawk.put("UseTimeBonusError", "[\"b-12\",\"b-2\"]");
        startSynced();
        assertEquals(1, ((RecyclerView) view(R.id.lvTimeBottleList)).getAdapter().getItemCount());
    }

    @Test
    public void popUpAvatarAndMessageIconOpenTheirScreens() {
        startSynced();
        view(R.id.ivHuaweiSetting).performClick();
        // Each click on the settings icon opens a new popup, so the latest one is fetched each
        // time.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_pop_update).performClick();
        assertFalse(pop.isShowing());
        assertEquals(CheckUpdateActivity.class.getName(), nextStarted());
        view(R.id.ivHuaweiSetting).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_set).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted());

        view(R.id.iv_avatar).performClick();
        assertEquals(MineInfoActivity.class.getName(), nextStarted());
        // With IsBinding false, the same avatar opens the binding screen instead of the profile
        // screen.
        Hawk.put("IsBinding", false);
        view(R.id.iv_avatar).performClick();
        assertEquals(BindQRCodeActivity.class.getName(), nextStarted());

        view(R.id.ivPsMsg).performClick();
        assertEquals(ParentsMsgActivity.class.getName(), nextStarted());
    }

    /**
     * Each call takes one intent off the queue, so the calls must follow the order of the clicks.
     */
    private String nextStarted() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void versionLongPressShowsThePushClientIdAsQrCode() throws Exception {
        startSynced();
        view(R.id.tv_version).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The QR image is the first child of the dialog's custom view. NATIVE graphics mode gives
        // the bitmap real pixels for ZXing to read.
        ImageView qr = (ImageView) ((android.view.ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text is the push client id that the Launcher also sends to setCid.
        assertEquals("cid-42", decoded);
    }

    @Test
    public void unreachableServerKeepsNothingUntilTheNetworkReturns() throws Exception {
        // Pointing the server at port 1 on the local machine makes every request fail from the
        // start.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        controller = LauncherFixture.startHome();
        launcher = controller.get();
        long end = System.currentTimeMillis() + 1500;
        // For about 1.5 s, the main looper advances in 100 ms steps while real sleeps let the
        // background calls fail and post back.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Nothing is shown or stored: no cards, no user name, no strategy, no time rows and no
        // safe policy.
        assertEquals(View.GONE, view(R.id.includeDangerTip).getVisibility());
        assertEquals(View.GONE, view(R.id.model_timeBottle).getVisibility());
        assertEquals("", text(R.id.tvUserName));
        assertEquals("离线", text(R.id.tv_child_mode));
        assertNull(Hawk.get("lastStrategy"));
        assertTrue(TimePocilyEntityDaoCst.queryAllEntity().isEmpty());
        assertEquals("", SharedPrefaceUtils.getString("GetSafePolicy"));

        // The network comes back: the Launcher checks the server, then fetches again.
        backend = Backend.start();
        LauncherFixture.answerAll(backend, "1001");
        LauncherFixture.networkReturns();
        // The wait ends only when the strategy is stored and the time-bottle card is visible
        // again.
        Backend.idleUntil(() -> "1001".equals(Hawk.get("lastStrategy", "")) && launcher.findViewById(R.id.model_timeBottle).getVisibility() == View.VISIBLE);
        // Before fetching again, the Launcher first checks that the server can be reached.
        assertTrue(backend.lastRequest(P + "common/checkNetwork") != null);
        assertEquals("小明", text(R.id.tvUserName));
    }
}

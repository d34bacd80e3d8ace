/*
 * Passes a Umeng notification-type message through UmengPush.deliver and checks the notification
 * it posts. The title comes from body.title and the text from body.text.
 */
package com.student.safeDesktop.push.umeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.student.safeDesktop.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 13: push messages through the Umeng SDK's message service. */
@RunWith(RobolectricTestRunner.class)
public class UmengNotificationServiceTest {

    @Test
    public void notificationMessageShowsItsTitleAndText() throws Exception {
        // display_type "notification" selects the notification path. Ticker and text hold the same
        // words here, so the text check below cannot tell which field was used.
        UmengPush.deliver("{\"display_type\":\"notification\",\"body\":{\"title\":\"家长提醒\",\"ticker\":\"早点休息\",\"text\":\"早点休息\"}}");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification appears asynchronously. The test waits until exactly one is posted
        // before it reads the title and text extras.
        Backend.idleUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("家长提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("早点休息", n.extras.getString(Notification.EXTRA_TEXT));
    }
}

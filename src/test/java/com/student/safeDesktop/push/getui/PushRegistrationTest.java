/*
 * Tests when push registration starts. Opening the permission screen starts GetuiIntentService
 * only if Hawk has no "clientId". Running that service with the started intent stores an id made
 * of 32 lowercase hex characters.
 */
package com.student.safeDesktop.push.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.views.ActivityPermissionNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5: push registration, from the permission screen to a client id kept under Hawk "clientId". */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void permissionScreenWithNoClientIdRegistersAndKeepsTheId() {
        // The test needs a clean start: no client id may be stored.
        assertTrue(!Hawk.contains("clientId"));
        Robolectric.buildActivity(ActivityPermissionNew.class).setup();

        // The started-service intent is handed straight to the service, so it runs with whatever
        // extras the permission screen set.
        Intent sdkCallback = nextStartOf(GetuiIntentService.class);
        Robolectric.buildService(GetuiIntentService.class, sdkCallback).create().startCommand(0, 1);
        String clientId = Hawk.get("clientId");
        assertTrue(String.valueOf(clientId), clientId != null && clientId.matches("[0-9a-f]{32}"));
    }

    @Test
    public void permissionScreenWithAClientIdKeptDoesNotStartThePush() {
        Hawk.put("clientId", "0123456789abcdef0123456789abcdef");
        Robolectric.buildActivity(ActivityPermissionNew.class).setup();
        assertNull(nextStartOf(GetuiIntentService.class));
    }

    /**
     * Drains the application's queue of started services. Intents for other services are consumed
     * and dropped, and null is returned once the queue is empty without a match.
     */
    private Intent nextStartOf(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}

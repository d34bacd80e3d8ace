/*
 * Runs MDMService end to end under Robolectric. A stubbed backend and a bound, device-owner phone
 * are prepared, and the service's own binder is registered so that any bind to it connects. The
 * Launcher is then started, and the test checks that it asked for the service to start and that
 * the service runs in the foreground. Next it drops the manager's single connection through
 * onServiceDisconnected. While IsBinding stays set, it expects a replacement connection; once the
 * flag is cleared, it expects none. mdmBindings and startsOfTheService read what the application
 * shadow recorded, and the latter drains it, so each count covers only starts since the previous
 * call.
 */
package com.student.safeDesktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.service.MDMService;
import com.student.safeDesktop.service.MDMServiceManager;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.utils.mobileControlUtils.MdmDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** Issue 13: the MDM service, started from the Launcher, in the foreground, bound again when it drops. */
@RunWith(RobolectricTestRunner.class)
public class MDMServiceTest {

    /**
     * Robolectric's application; its shadow records the bindService and startService calls that
     * the helpers below inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private ActivityController<Launcher> controller;
    /**
     * Built inside the test and destroyed in tearDown; the controller lets the test call onBind
     * and onStartCommand directly.
     */
    private ServiceController<MDMService> mdm;

    @After
    public void tearDown() throws Exception {
        // Hands the backend and the Launcher controller to the fixture's settle step before the
        // service is destroyed.
        LauncherFixture.settle(backend, controller);
        mdm.destroy();
    }

    @Test
    public void launcherStartsItInTheForegroundAndABoundPhoneBindsAgainWhenItDrops() throws Exception {
        backend = Backend.start();
        LauncherFixture.boundChild();
        LauncherFixture.answerAll(backend, "1002");
        MdmDevice.brand("google");
        MdmDevice.deviceOwner();
        // The service as Android creates it for the binding; its binder is what the binding gets.
        mdm = Robolectric.buildService(MDMService.class).create();
        // The same component is later passed to onServiceDisconnected, naming the dropped service
        // as Android would.
        ComponentName component = new ComponentName(app, MDMService.class);
        IBinder binder = mdm.get().onBind(new Intent(app, MDMService.class));
        assertNotNull(binder);
        // Binds made for this intent now receive this service's binder and component instead of an
        // unset one.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MDMService.class), component, binder);

        controller = LauncherFixture.startHome();
        // Runs queued main-looper work so the Launcher's start request is recorded before it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Counting also drains the started-service queue, so the next count sees only starts made
        // after this point.
        assertTrue(startsOfTheService() > 0);
        // Robolectric records a start request without running it, so onStartCommand is invoked
        // directly to reach the foreground notification.
        mdm.withIntent(new Intent(app, MDMService.class)).startCommand(0, 1);
        assertNotNull(shadowOf(mdm.get()).getLastForegroundNotification());
        assertFalse(shadowOf(mdm.get()).isForegroundStopped());

        // The service's process dies: Android tells the binding, and a bound phone releases it and binds again.
        List<ServiceConnection> bindings = mdmBindings();
        // Exactly one connection from the manager's classes, so starting the Launcher bound once.
        assertEquals(1, bindings.size());
        ServiceConnection dropped = bindings.get(0);
        dropped.onServiceDisconnected(component);
        shadowOf(Looper.getMainLooper()).idle();
        bindings = mdmBindings();
        assertEquals(1, bindings.size());
        // The count is still one but the dropped object is gone, so the manager made a new
        // connection rather than reusing the old one.
        assertFalse(bindings.contains(dropped));
        assertTrue(startsOfTheService() > 0);

        // Once unbound, it is released and left alone; a later start, from another context, binds anew.
        Hawk.put("IsBinding", false);
        bindings.get(0).onServiceDisconnected(component);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mdmBindings().size());
        // Zero, because the previous count already drained the starts made before it.
        assertEquals(0, startsOfTheService());
        // No looper idling follows, so the binding must be recorded during this call.
        MDMServiceManager.getInstance().startService(new ContextWrapper(app));
        assertEquals(1, mdmBindings().size());
    }

    /** The bindings MDMServiceManager made. */
    private List<ServiceConnection> mdmBindings() {
        List<ServiceConnection> bindings = new ArrayList<>();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            // Matching by class-name prefix counts the named manager class and its nested or
            // anonymous classes, and skips every other binding.
            if (connection.getClass().getName().startsWith(MDMServiceManager.class.getName())) {
                bindings.add(connection);
            }
        }
        return bindings;
    }

    /** How many times MDMService was started since the last look. */
    private int startsOfTheService() {
        int starts = 0;
        Intent intent;
        // getNextStartedService removes each intent it returns, so the loop empties the queue;
        // intents without a component, or for other services, are consumed but not counted.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && MDMService.class.getName().equals(intent.getComponent().getClassName())) {
                starts++;
            }
        }
        return starts;
    }
}

package com.student.safeDesktop.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IStudentSafeService;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.server.StudentSafeService;
import com.evbeto.emm.service.EmmControlService;
import com.evbeto.mdm.MDMManager;
import com.evbeto.mdm.client.ServiceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

/**
 * The two Gionee device services for a run: the EMM system app serving com.evbeto.emm.control
 * (another program, so reached through the binder as from another process) and the ROM service
 * "studentsafeservice". Each call starts a fresh one.
 */
public final class GioneeDevice {
    public static final String EMM_PACKAGE = "com.evbeto.emm";

    private GioneeDevice() {
    }

    /**
     * Installs the EMM app (system or not) and binds the action to its service; also forgets the
     * MDMManager singleton so the next getInstance binds anew.
     */
    public static EmmControlService emmApp(boolean system) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(EMM_PACKAGE, EmmControlService.class.getName());
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = EMM_PACKAGE;
        serviceInfo.name = component.getClassName();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = EMM_PACKAGE;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = EMM_PACKAGE;
        packageInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        serviceInfo.applicationInfo = packageInfo.applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        shadowOf(app.getPackageManager()).addOrUpdateService(serviceInfo);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(ServiceUtils.EMM_CONTROL_ACTION));

        Intent intent = new Intent(ServiceUtils.EMM_CONTROL_ACTION).setComponent(component);
        EmmControlService service = Robolectric.setupService(EmmControlService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, remote(service.onBind(intent)));
        ReflectionHelpers.setStaticField(MDMManager.class, "instance", null);
        return service;
    }

    /** Registers a fresh ROM service under "studentsafeservice". */
    public static StudentSafeService rom() {
        StudentSafeService service = new StudentSafeService();
        ShadowServiceManager.addBinderService("studentsafeservice", IStudentSafeService.class, service);
        return service;
    }

    /** Builds the backend's singleton anew (its Holder), so it reaches this test's services. */
    public static <T> T renew(Class<T> backend) throws Exception {
        T fresh = ReflectionHelpers.callConstructor(backend);
        Class<?> holder = Class.forName(backend.getName() + "$Holder");
        for (Field field : holder.getDeclaredFields()) {
            if (field.getType() == backend) {
                field.setAccessible(true);
                field.set(null, fresh);
            }
        }
        return fresh;
    }

    /** Delivers the bind, then waits until the client's worker thread has passed on its results. */
    public static void connect() {
        shadowOf(Looper.getMainLooper()).idle();
        Object client = ReflectionHelpers.getField(MDMManager.getInstance(null), "client");
        Handler worker = ReflectionHelpers.getField(client, "commandHandler");
        shadowOf(worker.getLooper()).idle();
    }

    /** A binder that answers only through transact, as one from another process does. */
    private static IBinder remote(final IBinder local) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
    }
}

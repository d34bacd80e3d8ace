package com.student.safeDesktop.utils.mobileControlUtils;

import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.student.safeDesktop.receiver.MyPolicyReceiver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test support: each test gets a new phone of the brand it names. The backends are process-wide
 * singletons, so their handles on the device (device policy service, admin component, phone
 * maker's managers) are pointed at this test's device, and the chosen backend is forgotten.
 */
public final class MdmDevice {
    private MdmDevice() {}

    public static Context context() { return RuntimeEnvironment.getApplication(); }

    public static DevicePolicyManager dpm() {
        return (DevicePolicyManager) context().getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    public static ComponentName admin() { return MyPolicyReceiver.getComponentName(context()); }

    /** A phone of this brand, with the backends' state renewed. */
    public static void brand(String brand) throws Exception {
        ShadowBuild.setBrand(brand);



        renew(HuaweiUtils.getInstance());


    }

    public static void deviceOwner() { shadowOf(dpm()).setDeviceOwner(admin()); }

    public static void activeAdmin() { shadowOf(dpm()).setActiveAdmin(admin()); }

    /** The phone maker's manager of this type that the backend holds. */
    @SuppressWarnings("unchecked")
    public static <T> T sdk(Object backend, Class<T> type) throws Exception {
        for (Field f : backend.getClass().getDeclaredFields()) {
            if (f.getType() == type) {
                f.setAccessible(true);
                return (T) f.get(backend);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    private static void renew(Object backend) throws Exception {
        for (Field f : backend.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Class<?> type = f.getType();
            if (type == DevicePolicyManager.class) {
                f.set(backend, dpm());
            } else if (type == ComponentName.class) {
                f.set(backend, admin());
            } else if (type.getName().startsWith("com.hihonor.") || type.getName().startsWith("com.miui.")) {
                Constructor<?> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                Object device = c.newInstance();
                f.set(backend, device);
                for (Field s : type.getDeclaredFields()) {
                    if (Modifier.isStatic(s.getModifiers()) && s.getType() == type) {
                        s.setAccessible(true);
                        s.set(null, device);
                    }
                }
            }
        }
    }
}

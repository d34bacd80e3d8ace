package com.student.safeDesktop.utils.mobileControlUtils;

import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.receiver.MyPolicyReceiver;

import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * A fresh phone of one maker for each test: the brand, the vendor SDK stand-ins emptied, the
 * backend singletons rebuilt on this test's application, and the app an active device admin.
 */
final class VendorDevice {
    private VendorDevice() {
    }

    static Context context() {
        return BaseApplicationLike.getInstanceContext();
    }

    /** Sets the brand, forgets the chosen backend and empties the given stand-in classes. */
    static void of(String brand, Class<?>... standIns) throws Exception {
        ShadowBuild.setBrand(brand);
        setStatic(MobileControlUtil.class, "mobileControlDelegate", null);
        for (Class<?> standIn : standIns) {
            for (Field field : standIn.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (!Modifier.isFinal(field.getModifiers())) {
                    field.set(null, field.getType() == int.class ? (Object) 0
                            : field.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
    }

    /** Rebuilds the backend's Holder singleton so it reads this test's context and stand-ins. */
    static <T> T renew(Class<T> backend) throws Exception {
        Constructor<T> constructor = backend.getDeclaredConstructor();
        constructor.setAccessible(true);
        Class<?> holder = Class.forName(backend.getName() + "$Holder");
        for (Field field : holder.getDeclaredFields()) {
            if (field.getType() == backend) {
                field.setAccessible(true);
                T fresh = constructor.newInstance();
                field.set(null, fresh);
                return fresh;
            }
        }
        throw new IllegalStateException("no holder field in " + backend);
    }

    /**
     * Makes getDelegate() answer with this backend, as MobileControlUtil picks it on a phone this
     * test cannot imitate (the ROM property read through getprop, or a check that always says no).
     */
    static void routeTo(MobileControlDelegate backend) throws Exception {
        setStatic(MobileControlUtil.class, "mobileControlDelegate", backend);
    }

    static void adminActive() {
        DevicePolicyManager dpm = (DevicePolicyManager) context().getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(MyPolicyReceiver.getComponentName());
    }

    static void installPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

/*
 * Resets the static state that would otherwise carry from one Robolectric test to the next for the
 * vendor backends: the build brand, the delegate cached in MobileControlUtil, the statics of named
 * SDK classes and the backend instance held in its Holder class. Tests call of() first, then
 * renew(), and routeTo() with the renewed instance where the brand alone does not pick the
 * backend.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Test support for the OPPO and vivo backends: a fresh phone of one maker for each test, with the
 * maker's SDK stand-ins emptied and the backend singleton rebuilt on this test's application.
 */
final class VendorDevice {
    private VendorDevice() {
    }

    /** Sets the brand, forgets the chosen backend and empties the statics of the stand-ins. */
    static void of(String brand, Class<?>... standIns) throws Exception {
        ShadowBuild.setBrand(brand);
        // Clearing the cached delegate means the next getDelegate() call has to choose a backend
        // again for the new brand.
        routeTo(null);
        for (Class<?> standIn : standIns) {
            for (Field field : standIn.getDeclaredFields()) {
                // Instance fields are skipped; only static state outlives a test.
                if (!Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                // Collections and maps are emptied in place, which also covers final fields that
                // could not be reassigned.
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (!Modifier.isFinal(field.getModifiers())) {
                    // Non-final fields go back to 0 for int, false for boolean and null for any
                    // other type.
                    field.set(null, field.getType() == int.class ? (Object) 0
                            : field.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
    }

    /** Rebuilds the backend held by its Holder class, so it reads this test's device. */
    static <T> T renew(Class<T> backend) throws Exception {
        // The no-arg constructor is opened so a fresh instance can be built outside the Holder.
        Constructor<T> constructor = backend.getDeclaredConstructor();
        constructor.setAccessible(true);
        // The Holder is found as the nested class Backend$Holder, and its first field of the
        // backend type is overwritten with the new instance.
        for (Field field : Class.forName(backend.getName() + "$Holder").getDeclaredFields()) {
            if (field.getType() == backend) {
                field.setAccessible(true);
                T fresh = constructor.newInstance();
                field.set(null, fresh);
                return fresh;
            }
        }
        // Reached when the Holder has no field of the backend's type.
        throw new IllegalStateException(backend.getName());
    }

    /**
     * Makes getDelegate() answer with this backend, as MobileControlUtil picks it on a phone the
     * test cannot imitate (a ROM property read through getprop, or a check that always says no).
     */
    static void routeTo(MobileControlDelegate backend) throws Exception {
        // mobileControlDelegate is private and static, so it is written through reflection;
        // passing null clears it.
        Field field = MobileControlUtil.class.getDeclaredField("mobileControlDelegate");
        field.setAccessible(true);
        field.set(null, backend);
    }

    static void installPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(MdmDevice.context().getPackageManager()).installPackage(info);
    }
}

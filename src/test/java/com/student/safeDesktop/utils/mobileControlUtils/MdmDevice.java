/*
 * Shared fixture for the backend tests. It hands out the test application's context, its
 * DevicePolicyManager and the admin component, and resets MobileControlUtil's cached delegate. It
 * also rebuilds the per-test device state inside the backend singletons by reflection. brand must
 * run before MobileControlUtil.getDelegate, because getDelegate keeps its choice in the static
 * field that brand clears. The other helpers seed what the code under test reads: the
 * device-policy shadow, package-manager resolution, the usable-app table and shared preferences.
 * sdk reads back the manager a backend holds.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.utils.SharedPrefaceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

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

    /**
     * MyPolicyReceiver's component is the admin every backend is renewed with and every test
     * asserts against.
     */
    public static ComponentName admin() { return MyPolicyReceiver.getComponentName(context()); }

    /** A phone of this brand, with the backends' state renewed. */
    public static void brand(String brand) throws Exception {
        // The brand is set before the cache is cleared, so the next getDelegate chooses from this
        // brand.
        ShadowBuild.setBrand(brand);
        // The cached delegate is a private static, so it is reached by reflection and set to null
        // to force a new choice.
        Field chosen = MobileControlUtil.class.getDeclaredField("mobileControlDelegate");
        chosen.setAccessible(true);
        chosen.set(null, null);
        // All three singletons are renewed whatever the brand. A backend chosen later therefore
        // never carries managers or a policy manager left over from an earlier test.
        renew(HuaweiUtils.getInstance());
        renew(MiuiEnterpriseSdkUtil.getInstance());
        renew(UnSupportDeviceUtil.getInstance());
    }

    public static void deviceOwner() { shadowOf(dpm()).setDeviceOwner(admin()); }

    public static void activeAdmin() { shadowOf(dpm()).setActiveAdmin(admin()); }

    /** Another app is the default home: the home intent resolves to it. */
    public static void otherDefaultHome(String packageName) {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = packageName;
        home.activityInfo.name = packageName + ".Launcher";
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(intent, home);
    }

    /** A usable-app row as the policy sync keeps it: the policy codes the app may run under. */
    public static void usableApp(String packageName, String codes) {
        // The same code string fills both code columns of the entity; the last two fields are set
        // to an empty string and 0.
        UseAppEntityDaoCst.insertEntity(Collections.singletonList(
                new UseAppEntity(null, packageName, codes, codes, "", 0L)));
    }

    /** The safe policy's emergency number and the family numbers, as the policy sync keeps them. */
    public static void familyNumbers(String emergency, String... numbers) {
        // The JSON is assembled by concatenation, so the numbers passed in must not contain quotes
        // or backslashes.
        SharedPrefaceUtils.saveString("GetSafePolicy",
                "{\"isMemergencyCall\":1,\"emergencyCall\":\"" + emergency + "\"}");
        StringBuilder list = new StringBuilder();
        // Entries are joined with a comma before every entry but the first. For 13800000001 and
        // 13800000002 the array holds two phoneNumber objects separated by one comma.
        for (String number : numbers) {
            list.append(list.length() == 0 ? "" : ",").append("{\"phoneNumber\":\"").append(number).append("\"}");
        }
        SharedPrefaceUtils.saveString("UseTelList", "{\"isFamilyCall\":1,\"userFamilyNumberList\":[" + list + "]}");
    }

    /** The phone maker's manager of this type that the backend holds. */
    @SuppressWarnings("unchecked")
    public static <T> T sdk(Object backend, Class<T> type) throws Exception {
        // Returns the first declared field whose type is exactly the requested class. It searches
        // only the backend's own class, not its superclasses, and a field declared with a
        // supertype or interface does not match.
        for (Field f : backend.getClass().getDeclaredFields()) {
            if (f.getType() == type) {
                f.setAccessible(true);
                return (T) f.get(backend);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /**
     * Replaces the instance state of an existing singleton without creating a new one, so
     * getInstance keeps returning the same object.
     */
    private static void renew(Object backend) throws Exception {
        for (Field f : backend.getClass().getDeclaredFields()) {
            // Static fields are skipped, so the singleton's own holder is left in place and only
            // instance fields are replaced.
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Class<?> type = f.getType();
            // Policy-manager and component fields are pointed at this test's context and admin.
            if (type == DevicePolicyManager.class) {
                f.set(backend, dpm());
            } else if (type == ComponentName.class) {
                f.set(backend, admin());
            } else if (type.getName().startsWith("com.hihonor.") || type.getName().startsWith("com.miui.")) {
                Constructor<?> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                Object device = c.newInstance();
                f.set(backend, device);
                // Every static field of the manager type that has the type's own type is set to
                // the same new object. Code that reaches the manager through such a static then
                // sees the object the backend holds.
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

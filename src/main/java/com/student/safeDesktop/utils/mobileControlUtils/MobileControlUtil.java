/*
 * Picks, once per process, which MobileControlDelegate carries out device-control calls. The
 * choice uses the lowercased Build.BRAND plus probes of installed packages and system properties,
 * and falls back to UnSupportDeviceUtil. The probe helpers read system properties through
 * ShellUtil or query PackageManager. getDisallowedRunningAppList builds the list of packages that
 * may not run under the current strategy. It combines the strategy saved in Hawk, a flag from
 * SharedPrefaceUtils and the per-app codes from the app database.
 */
package com.student.safeDesktop.utils.mobileControlUtils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.utils.BluetoothManager;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.ShellUtil;
import com.student.safeDesktop.utils.constant;
import com.vivo.enterprise.VivoEnterpriseFactory;

import java.util.ArrayList;
import java.util.List;

public class MobileControlUtil {
    /**
     * Cached delegate; volatile so that the double-checked locking in getDelegate publishes a
     * fully built instance to other threads.
     */
    private static volatile MobileControlDelegate mobileControlDelegate;

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the second check
     * inside the lock stops two threads from both choosing a delegate. The lock is the interface's
     * Class object.
     */
    public static MobileControlDelegate getDelegate() {
        if (mobileControlDelegate == null) {
            synchronized (MobileControlDelegate.class) {
                if (mobileControlDelegate == null) {
                    Log.e("Build.BRAND:", Build.BRAND.toLowerCase());
                    Log.e("Build.MODEL:", Build.MODEL);
                    // The brand switch runs only if isSupportDevice passes, so a device whose
                    // brand matches a case but fails that probe still gets UnSupportDeviceUtil.
                    if (isSupportDevice()) {
                        switch (Build.BRAND.toLowerCase()) {
                            case "huawei"://华为
                            case "honor": //荣耀
                            case "tianyi": //天翼手机
                            case "cmdc": //移动手机
                            case "hinova": //虹信诺华手机
                            case "liantong": //联通手机
                                mobileControlDelegate = HuaweiUtils.getInstance();
                                break;
                            case "vivo":
                                // For this brand, a custom device (judged by a system property)
                                // gets the customized SDK utility and any other device gets the
                                // enterprise one.
                                if (isVivoCustomDevice())
                                    mobileControlDelegate = VivoCustomizedSdkUtil.getInstance();
                                else
                                    mobileControlDelegate = VivoEnterpriseUtil.getInstance();
                                break;
                            case "xiaomi":
                            case "redmi":
                                mobileControlDelegate = MiuiEnterpriseSdkUtil.getInstance();
                                break;
                            case "oppo":
                                // If the enterprise management service package is installed, the
                                // enterprise utility is used; otherwise the customized one is
                                // used.
                                if (isSupportOppoDevice())
                                    mobileControlDelegate = OppoEnterpriseUtil.getInstance();
                                else
                                    mobileControlDelegate = OppoCustomizedUtil.getInstance();
                                break;
                            case "gionee":
                                mobileControlDelegate = GioneeEnterprise5Util.getInstance();
                                break;
                            case "alps":
                                mobileControlDelegate = Gionee507Util.getInstance();
                                break;
                            default:
                                // 不受支持的机型走这条线
                                mobileControlDelegate = UnSupportDeviceUtil.getInstance();
                                break;
                        }
                    } else {
                        mobileControlDelegate = UnSupportDeviceUtil.getInstance();
                    }
                }
            }
        }

        return mobileControlDelegate;
    }

    /**
     * Walks the DeviceDetector checks in order and stops at the first that matches. Two of the
     * checks also need an extra probe to pass: since isSupportOppoCustomDevice returns false, that
     * check passes only when the enterprise service is installed.
     */
    public static boolean isSupportDevice() {
        boolean isSupport = true;
        if (DeviceDetector.isHuawei()) {
            isSupport = true;
        } else if (DeviceDetector.isXiaomi()) {
            isSupport = true;
        } else if (DeviceDetector.isVivo() && isSupportVivoDevice()) {
            isSupport = true;
        } else if (DeviceDetector.isOppo() && (isSupportOppoDevice() || isSupportOppoCustomDevice())) {
            isSupport = true;
        } else if (DeviceDetector.isGionee()) {
            isSupport = true;
        } else if (DeviceDetector.isAlps()) {
            isSupport = true;
        } else {
            isSupport = false;
        }
        return isSupport;
    }

    /**
     * 判断OPPO手机是否安装了企业管理服务
     */
    public static boolean isSupportOppoDevice() {
        // Support is judged by whether PackageManager knows the service package; a
        // NameNotFoundException means it is not installed and falls through to false.
        PackageManager pm = BaseApplicationLike.getInstanceContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.oppo.enterprise.mdmcoreservice", PackageManager.GET_SERVICES);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装企业管理服务
        }
        return false;
    }

    /**
     * 判断是否OPPO定制版
     */
    public static boolean isSupportOppoCustomDevice() {
        return false;
    }

    public static String getColorOSVersion() {
        // Returns the raw response text that ShellUtil reports for the getprop call.
        return ShellUtil.execCommand("getprop ro.build.version.opporom", false).responseMsg;
    }

    /**
     * 判断是否受支持的vivo手机（定制机，或能获取到企业管理接口）
     */
    private static boolean isSupportVivoDevice() {
        // A custom device counts as supported without asking the factory; otherwise support means
        // the factory returns a non-null admin manager.
        if (isVivoCustomDevice()) return true;
        if (VivoEnterpriseFactory.getAdminManager() != null) {
            return true;
        }
        return false;
    }

    /**
     * vivo手机身份识别
     */
    public static boolean isVivoCustomDevice() {
        String value = ShellUtil.execCommand("getprop ro.vivo.oem.name", false).responseMsg;
        // True only when the property value contains the fixed marker string.
        return value.contains("AHT");
    }

    public static String getVivoRomVersion() {
        // Returns the placeholder UNKNOW when the detector does not match or the shell call
        // throws.
        if (!DeviceDetector.isVivo()) return "UNKNOW";
        try {
            return ShellUtil.execCommand("getprop ro.vivo.os.build.display.id", false).responseMsg;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "UNKNOW";
    }

    public static List<String> getDisallowedRunningAppList() {
        // Strategy saved under the Hawk key lastStrategy, or empty when none is saved; the boolean
        // read next decides which per-app code is compared with it.
        String strategy = Hawk.get("lastStrategy", "");
        boolean isInternal = SharedPrefaceUtils.getBoolean("mIn");

        List<String> packagesToKill = new ArrayList<>();
        try {
            List<UseAppEntity> useAppList = UseAppEntityDaoCst.getAllUseApp();
            // A null app list, or any exception inside the loop, gives an empty list rather than a
            // partial one.
            if (useAppList == null) {
                return new ArrayList<>();
            }
            for (UseAppEntity bean : useAppList) {
                String code = bean.getOutCode();
                String packageName = bean.getPackageName();

                // Each app carries two codes, and the flag picks the int code over the out code.
                if (isInternal) {
                    code = bean.getIntCode();
                }
                // State 3 keeps the app; only state 4 adds it to the result. The client package
                // itself stays at 3 and is never added.
                String state = "3";
                if (!"com.student.safeDesktop.client".equals(packageName)) {
                    // Under the blank-screen strategy every package except the client is added
                    // without looking at its code.
                    if (constant.STRATEGY_BLANK_SCREEN_MODE.equals(strategy)) {
                        if (!"com.student.safeDesktop.client".equals(packageName)) {
                            state = "4";
                        }
                    } else {
                        state = getState(code, strategy, packageName);
                    }
                }
                if (state.equals("4")) {
                    packagesToKill.add(packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return packagesToKill;
    }

    private static String getState(String code, String strategy, String packageName) {
        String state = "3";
        // Starts at 4 unless the app's code string contains the strategy string. For example, code
        // "12" with strategy "2" gives 3, and with strategy "5" gives 4. The checks below then
        // override this.
        if (!code.contains(strategy)) {
            state = "4";
        }
        // Settings always stays at 3, so it is never returned.
        if ("com.android.settings".equals(packageName)) {
            state = "3";
        } else if (constant.STRATEGY_SELF_STUDY_MODE.contains(strategy) &&
                ("com.android.dialer".equals(packageName)
                        || "com.android.contacts".equals(packageName)
                        || "com.huawei.contacts".equals(packageName)
                        || "com.android.mms".equals(packageName))) {
            // When the self-study constant contains the strategy, the dialer, contacts and
            // messaging packages are kept even if their code lacks the strategy.
            state = "3";
        } else if ("com.android.camera".equals(packageName) && constant.STRATEGY_BLANK_SCREEN_MODE.equals(strategy)) {
            // The camera is forced to 4 under the blank-screen strategy.
            state = "4";
        }
        // Applied last, so the client package is kept whatever matched above.
        if ("com.student.safeDesktop.client".equals(packageName)) {
            state = "3";
        }
        return state;
    }

    public static void removeBluetootPairDevice() {
        // Each call builds a new BluetoothManager and asks it to remove paired devices.
        BluetoothManager bluetoothManager = new BluetoothManager();
        bluetoothManager.removePairDevice();
    }

}

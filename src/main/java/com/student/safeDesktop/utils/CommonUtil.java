/*
 * Static helpers for a locked-down student launcher: two-point distances, coordinate conversion,
 * screen, service and home-screen checks, and turning the active time-slot policy into app-block
 * lists and call whitelists on the device. LockScreenStateLimitApp drives the main path.
 * timeSlotControlJudge reads the in-fence flag "mIn" and the Hawk "useTimeBottle" offset and looks
 * up the TimePocilyEntity for the current second. It then calls controlPhone and refreshAppList
 * with that policy's code before posting an arrival record. refreshAppList builds its list from
 * getDisallowedRunningList, getState and the Hawk "DisableSysApp" JSON, while refreshAppListAdd
 * merges newly installed packages into the list the device already blocks. The list and phone
 * methods catch and print any exception, so a failure partway leaves whatever the device
 * controllers were already given.
 */
package com.student.safeDesktop.utils;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.model.LatLng;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.bean.req.UserArriveTimeSaveReq;
import com.student.safeDesktop.bean.resp.DisableSysAppResp;
import com.student.safeDesktop.bean.resp.SafePolicyNewResp;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.eventbus.NewAppInstallEvent;
import com.student.safeDesktop.http.okhttp.OkHttpHelper;
import com.student.safeDesktop.http.okhttp.callback.ResultCallback;
import com.student.safeDesktop.receiver.MyPolicyReceiver;
import com.student.safeDesktop.service.utils.PhoneControlUtils;
import com.student.safeDesktop.utils.mobileControlUtils.HuaweiUtils;
import com.student.safeDesktop.utils.mobileControlUtils.MiuiEnterpriseSdkUtil;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonUtil {

    /**
     * 经纬度计算两点间距离（米），取整
     *
     */
    public static long measureDistance(LatLng latLng1, LatLng latLng2) {
        // Uses the haversine formula on a sphere: each latitude and longitude is turned into
        // radians, the half-angle sine terms are combined, and 2·asin(√a) is scaled by the radius
        // to give meters.
        double lng1 = latLng1.longitude;
        double lat1 = latLng1.latitude;
        double lng2 = latLng2.longitude;
        double lat2 = latLng2.latitude;

        // Sphere radius in meters; distance() uses the same value, so both methods give the same
        // distance for the same points.
        double earthRadius = 6378137.0;
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;

        double latDiff = radLat1 - radLat2;
        double lngDiff = lng1 * Math.PI / 180.0 - lng2 * Math.PI / 180.0;

        // Worked example: two points on the equator 0.001° of longitude apart give lngDiff ≈
        // 1.745e-5 rad, so the distance is about 6378137 × 1.745e-5 ≈ 111.3 m.
        double distance = 2.0D * Math.asin(
                Math.sqrt(Math.pow(Math.sin(latDiff / 2.0D), 2.0D) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(lngDiff / 2.0D), 2.0D))) * earthRadius;

        // Multiplying by 10000, rounding and dividing keeps four decimals (111.31949 → 1113194.9 →
        // 1113195 → 111.3195); the cast to long on return then drops the fraction, so this example
        // returns 111.
        distance *= 10000L;
        distance = Math.round(distance);
        distance /= 10000L;

        return (long) distance;
    }

    // 经纬度计算两点间距离（米），保留小数点后四位
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        // Arguments come in longitude, latitude order for each point, unlike LatLng in
        // measureDistance; swapping them gives a different result without any error.
        double radLng1 = radian(lng1);
        double radLat1 = radian(lat1);
        double radLng2 = radian(lng2);
        double radLat2 = radian(lat2);
        double latDiff = radLat1 - radLat2;
        double lngDiff = radLng1 - radLng2;
        double distance = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2), 2.0D) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(lngDiff / 2), 2.0D))) * 6378137.0D;
        // Same four-decimal rounding as measureDistance, but the double is returned as is, so
        // 111.31949 comes back as 111.3195.
        distance *= 10000L;
        distance = Math.round(distance);
        distance /= 10000L;
        return distance;
    }

    /**
     * Degrees to radians, e.g. 180 becomes π and 90 becomes π/2.
     */
    private static double radian(double d) {
        return d * Math.PI / 180.0D;
    }

    //bd加密算法
    static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 百度坐标加密
     * 将 GCJ-02（标准经纬度） 坐标转换成 BD-09 坐标
     *
     */
    public static Map<String, Double> bdEncrypt(double gg_lat, double gg_lon) {
        // Latitude comes first in the parameters but the result is keyed "lon" and "lat". The
        // point is put in polar form (z, theta), each part gets a small sine or cosine term scaled
        // by x_pi, and the constant offsets are added back after the conversion to Cartesian.
        double x = gg_lon, y = gg_lat;
        Map<String, Double> map = new HashMap<String, Double>();
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double latd = z * Math.sin(theta) + 0.006;
        double logd = z * Math.cos(theta) + 0.0065;
        // Both lines print to standard output on every call; they do not change the returned
        // values.
        System.out.println(logd + "," + latd);
        System.out.println(new BigDecimal(String.valueOf(logd)).doubleValue() + "," + new BigDecimal(String.valueOf(latd)).doubleValue());
        // Callers must read the result by the "lon" and "lat" keys; the map holds boxed Double
        // values.
        map.put("lon", new BigDecimal(String.valueOf(logd)).doubleValue());
        map.put("lat", new BigDecimal(String.valueOf(latd)).doubleValue());
        return map;
    }

    /**
     * 百度坐标解密
     * 将 BD-09 坐标转换成GCJ-02 坐标
     *
     */
    public static Map<String, Double> bd_decrypt(double bd_lat, double bd_lon) {
        // Reverses bdEncrypt: the offsets are subtracted first, then the perturbation terms are
        // subtracted in polar form. Those terms are evaluated on the shifted point rather than the
        // original one, so a round trip through bdEncrypt and back lands close to, but not exactly
        // on, the starting values.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        Map<String, Double> map = new HashMap<String, Double>();
        map.put("lon", gg_lon);
        map.put("lat", gg_lat);
        return map;
    }


    /**
     * 屏幕是否亮着
     *
     */
    public static boolean isScreenOnPower(Context context) {

        // Reads the power service at call time; nothing is cached, so each call reflects the
        // current screen state.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    /**
     * 判断服务是否开启
     *
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        // Compares each running service's fully qualified class name with serviceName, so a short
        // class name never matches.
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry the platform will report.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(Integer.MAX_VALUE);
        // A null or empty result is treated as not running, before serviceName is ever compared.
        if (myList == null || myList.size() == 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName();
            // The first exact match ends the loop; later entries are not examined.
            if (serviceName.equals(mName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    // 获取DevicePolicyManager
    public static DevicePolicyManager getDevicePolicyManager(Context mContext) {
        return (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }


    /**
     * Passes null for addAppList, so only the computed list and the fixed entries refreshAppList
     * adds itself are applied.
     */
    public static void refreshAppList(String policyCode) {
        refreshAppList(policyCode, null);
    }

    // 以App包名获取App名字
    private static String getApplicationNameByPackageName(String packageName) {
        // An empty return means the package is not installed; refreshAppList uses that to skip
        // system apps that are absent from this device.
        PackageManager packageManager = BaseApplicationLike.getInstanceContext().getPackageManager();
        String name = "";

        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            name = packageManager.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            name = "";
        }

        return name;
    }

    /**
     * Rebuilds the full block list for policyCode and sends it to the controller for this device
     * type. The database list comes first, then DisableSysApp adjustments, the fixed browser
     * entries and the caller's extras, and finally the device-specific additions and removals.
     */
    public static void refreshAppList(String policyCode, List<String> addAppList) {
        try {

            // The same "mIn" flag is read by getDisallowedRunningList and getState, so all three
            // agree on whether the in-fence or out-of-fence codes apply.
            boolean isIn = SharedPrefaceUtils.getBoolean("mIn");
            // Starting list: database packages whose state is "4" for this policy; it is empty if
            // the database read failed.
            List<String> mLockScreenAppList = getDisallowedRunningList(policyCode);
            // "DisableSysApp" holds a JSON array of DisableSysAppResp; when it is missing or
            // empty, no system-app adjustments are made.
            if (Hawk.contains("DisableSysApp") && !TextUtils.isEmpty(Hawk.get("DisableSysApp", ""))) {
                List<DisableSysAppResp> sysAppRespList = JSON.parseArray(Hawk.get("DisableSysApp", ""), DisableSysAppResp.class);
                for (DisableSysAppResp resp : sysAppRespList) {
                    if (!TextUtils.isEmpty(getApplicationNameByPackageName(resp.getPackageName()))) {
                        if (isIn) {
                            // Example: with inRailPolicyCode "A,B" and policyCode "C" the package
                            // is added and blocked; with "A,C" it is removed. A null code string
                            // also removes it, and the out-of-fence branch follows the same rule
                            // with getOutRailPolicyCode.
                            if (resp.getInRailPolicyCode() != null && !resp.getInRailPolicyCode().contains(policyCode)) {
                                mLockScreenAppList.add(resp.getPackageName());
                            } else {
                                mLockScreenAppList.remove(resp.getPackageName());
                            }
                        } else {
                            if (resp.getOutRailPolicyCode() != null && !resp.getOutRailPolicyCode().contains(policyCode)) {
                                mLockScreenAppList.add(resp.getPackageName());
                            } else {
                                mLockScreenAppList.remove(resp.getPackageName());
                            }
                        }
                    }
                }
            }

            // These two entries are added for every policy and every device, without a duplicate
            // check.
            mLockScreenAppList.add("com.uc.browser"); // 禁止使用UC浏览器
            mLockScreenAppList.add("com.UCMobile");

            // Caller-supplied packages are appended unchanged, after the DisableSysApp step, so
            // that step cannot remove them.
            if (addAppList != null) {
                mLockScreenAppList.addAll(addAppList);
            }

            // Every device without a branch of its own below (vivo, Gionee and the rest) goes through
            // the delegate.
            if (!DeviceDetector.isXiaomi() && !DeviceDetector.isOppo() && !DeviceDetector.isHuawei()) {
                // Reads the delegate's current list and removes it before adding the new one, so
                // the new list replaces the old one rather than adding to it.
                Log.e("hideAppTask", "禁用APP" + mLockScreenAppList.size());
                List<String> list = MobileControlUtil.getDelegate().getDisableAppList();
                if (list != null && list.size() > 0) {
                    MobileControlUtil.getDelegate().removeDisableAppList(list);
                }
                if (mLockScreenAppList != null && mLockScreenAppList.size() > 0) {
                    MobileControlUtil.getDelegate().addDisableAppList(mLockScreenAppList);
                }
            } else {
                if (DeviceDetector.isXiaomi()) {
                    LogUtils.e("mLockScreenAppList", mLockScreenAppList.toString());
                    // Passing null first clears the previous setting; the full list is then set
                    // again. The first two extra packages are always added, and the next three
                    // only when the policy is not STRATEGY_OPEN_MODE.
                    MiuiEnterpriseSdkUtil.getInstance().setDisallowedRunningAppList(null);
                    mLockScreenAppList.add("com.miui.greenguard");
                    mLockScreenAppList.add("com.miui.securityadd");
                    if (!constant.STRATEGY_OPEN_MODE.equals(policyCode)) {
                        mLockScreenAppList.add("com.android.quicksearchbox");//锁屏推荐应用
                        mLockScreenAppList.add("com.mfashiongallery.emag");//精彩画报
                        mLockScreenAppList.add("com.miui.voiceassist");//小爱同学
                    }
                    if (mLockScreenAppList != null && mLockScreenAppList.size() > 0) {
                        MiuiEnterpriseSdkUtil.getInstance().setDisallowedRunningAppList(mLockScreenAppList);
                    }
                } else if (DeviceDetector.isOppo()) {
                    // Unlike the other branches, nothing is read or removed first, so packages
                    // given to the delegate by an earlier call stay with it here.
                    if (!mLockScreenAppList.contains("com.coloros.familyguard"))
                        mLockScreenAppList.add("com.coloros.familyguard");
                    MobileControlUtil.getDelegate().addDisableAppList(mLockScreenAppList);
                } else if (DeviceDetector.isHuawei()) {
                    // Clears the current HuaweiUtils list, adds the fixed extras (two of them only
                    // outside STRATEGY_OPEN_MODE), then takes a fixed set of packages out so they
                    // are never passed on, even if the database or DisableSysApp named them.
                    List<String> list = HuaweiUtils.getInstance().getDisallowedRunningApp();
                    if (list != null && list.size() > 0) {
                        HuaweiUtils.getInstance().removeDisallowedRunningApp(list);
                    }
                    if (!policyCode.equals(constant.STRATEGY_OPEN_MODE)) {
                        if (!mLockScreenAppList.contains("com.huawei.pengine")) {
                            mLockScreenAppList.add("com.huawei.pengine");
                        }
                        if (!mLockScreenAppList.contains("com.huawei.scanner")) {
                            mLockScreenAppList.add("com.huawei.scanner");
                        }
                    }
                    if (!mLockScreenAppList.contains("com.android.emergency")) {
                        mLockScreenAppList.add("com.android.emergency");
                    }

                    if (!mLockScreenAppList.contains("com.huawei.parentcontrol")) {
                        mLockScreenAppList.add("com.huawei.parentcontrol");// 家长控制
                    }
                    if (mLockScreenAppList.contains("com.huawei.KoBackup")) {
                        mLockScreenAppList.remove("com.huawei.KoBackup");
                    }
                    if (mLockScreenAppList.contains("com.huawei.android.hwouc")) {
                        mLockScreenAppList.remove("com.huawei.android.hwouc");
                    }
                    if (mLockScreenAppList.contains("com.huawei.systemmanager")) {
                        mLockScreenAppList.remove("com.huawei.systemmanager");
                    }
                    if (mLockScreenAppList.contains("com.huawei.systemmanager")) {
                        mLockScreenAppList.remove("com.huawei.systemmanager");
                    }
                    if (mLockScreenAppList.contains("com.huawei.contacts")) {
                        mLockScreenAppList.remove("com.huawei.contacts");
                    }
                    if (mLockScreenAppList.contains("com.android.deskclock")) {
                        mLockScreenAppList.remove("com.android.deskclock");
                    }
                    if (mLockScreenAppList.contains("com.huawei.deskclock")) {
                        mLockScreenAppList.remove("com.huawei.deskclock");
                    }
                    if (mLockScreenAppList.contains("com.hihonor.deskclock")) {
                        mLockScreenAppList.remove("com.hihonor.deskclock");
                    }
                    if (mLockScreenAppList != null && mLockScreenAppList.size() > 0) {
                        HuaweiUtils.getInstance().addDisallowedRunningApp(mLockScreenAppList);
                    }
                    LogUtils.e("HuaweiUtils", "华为安全接口---->设置禁用APP");
                }
            }
        } catch (Exception e) {
            // An exception such as malformed DisableSysApp JSON stops the update where it
            // happened; calls already made to a device controller, including removals, are not
            // undone.
            e.printStackTrace();
        }
    }

    public static void refreshAppListAdd(String policyCode, List<String> newInstallAppList) {
        // A null list returns before the event is posted, so subscribers hear nothing.
        if (newInstallAppList == null) return;
        try {
            // The event carries the same list object that the branches below then append to and
            // remove from.
            EventBus.getDefault().post(new NewAppInstallEvent(newInstallAppList));
            // Merges the delegate's current list into the new packages, removes the old list, then
            // adds the merged one, so earlier blocks are kept and no policy-based rebuild is done
            // here.
            if (DeviceDetector.isVivo()) {
                Log.e("hideAppTask", "禁用APP" + newInstallAppList.size());
                List<String> list = MobileControlUtil.getDelegate().getDisableAppList();
                if (list != null && list.size() > 0) {
                    newInstallAppList.addAll(list);
                    MobileControlUtil.getDelegate().removeDisableAppList(list);
                }
                if (newInstallAppList != null && newInstallAppList.size() > 0) {
                    MobileControlUtil.getDelegate().addDisableAppList(newInstallAppList);
                }
            } else if (DeviceDetector.isXiaomi()) {
                // The current list is read from the delegate but written through
                // MiuiEnterpriseSdkUtil, after first clearing it with null.
                List<String> list = MobileControlUtil.getDelegate().getDisableAppList();
                if (list != null && list.size() > 0) {
                    newInstallAppList.addAll(list);
                }
                LogUtils.e("mLockScreenAppList", newInstallAppList.toString());
                MiuiEnterpriseSdkUtil.getInstance().setDisallowedRunningAppList(null);
                if (newInstallAppList != null && newInstallAppList.size() > 0) {
                    MiuiEnterpriseSdkUtil.getInstance().setDisallowedRunningAppList(newInstallAppList);
                }
            } else if (DeviceDetector.isOppo()) {
                // Passes null to removeDisableAppList before adding the merged list.
                List<String> list = MobileControlUtil.getDelegate().getDisableAppList();
                if (list != null && list.size() > 0) {
                    newInstallAppList.addAll(list);
                }
                MobileControlUtil.getDelegate().removeDisableAppList(null);
                MobileControlUtil.getDelegate().addDisableAppList(newInstallAppList);
            } else if (DeviceDetector.isHuawei()) {
                // Same exclusions as the matching branch in refreshAppList, but outside
                // STRATEGY_OPEN_MODE this branch also adds a third fixed package.
                List<String> list = HuaweiUtils.getInstance().getDisallowedRunningApp();
                if (list != null && list.size() > 0) {
                    newInstallAppList.addAll(list);
                    HuaweiUtils.getInstance().removeDisallowedRunningApp(list);
                }
                if (!policyCode.equals(constant.STRATEGY_OPEN_MODE)) {
                    if (!newInstallAppList.contains("com.huawei.pengine")) {
                        newInstallAppList.add("com.huawei.pengine");
                    }
                    if (!newInstallAppList.contains("com.huawei.scanner")) {
                        newInstallAppList.add("com.huawei.scanner");
                    }
                    if (!newInstallAppList.contains("com.huawei.hitouch")) {
                        newInstallAppList.add("com.huawei.hitouch");
                    }
                }
                if (!newInstallAppList.contains("com.android.emergency")) {
                    newInstallAppList.add("com.android.emergency");
                }
                if (!newInstallAppList.contains("com.huawei.parentcontrol")) {
                    newInstallAppList.add("com.huawei.parentcontrol");// 家长控制
                }
                if (newInstallAppList.contains("com.huawei.KoBackup")) {
                    newInstallAppList.remove("com.huawei.KoBackup");
                }
                if (newInstallAppList.contains("com.huawei.android.hwouc")) {
                    newInstallAppList.remove("com.huawei.android.hwouc");
                }
                if (newInstallAppList.contains("com.huawei.systemmanager")) {
                    newInstallAppList.remove("com.huawei.systemmanager");
                }
                if (newInstallAppList.contains("com.huawei.contacts")) {
                    newInstallAppList.remove("com.huawei.contacts");
                }
                if (newInstallAppList.contains("com.android.deskclock")) {
                    newInstallAppList.remove("com.android.deskclock");
                }
                if (newInstallAppList.contains("com.huawei.deskclock")) {
                    newInstallAppList.remove("com.huawei.deskclock");
                }
                if (newInstallAppList.contains("com.hihonor.deskclock")) {
                    newInstallAppList.remove("com.hihonor.deskclock");
                }
                if (newInstallAppList != null && newInstallAppList.size() > 0) {
                    HuaweiUtils.getInstance().addDisallowedRunningApp(newInstallAppList);
                }
                LogUtils.e("HuaweiUtils", "华为安全接口---->设置禁用APP");
            } else {
                // Any other device only gets the new packages added; the existing list is neither
                // read nor removed.
                MobileControlUtil.getDelegate().addDisableAppList(newInstallAppList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 禁用App列表
     *
     */
    private static List<String> getDisallowedRunningList(String policyCode) {
        // Each UseAppEntity gives its out-of-fence code string, or its in-fence one when "mIn" is
        // set; a state of "4" puts its package on the returned list.
        boolean isIn = SharedPrefaceUtils.getBoolean("mIn");
        List<String> stringList = new ArrayList<>();
        String packageName = "";
        try {
            List<UseAppEntity> useAppList = UseAppEntityDaoCst.getAllUseApp();
            // A null database result gives an empty list, so refreshAppList then blocks only the
            // entries it adds itself.
            if (useAppList == null) return new ArrayList<>();
            for (UseAppEntity appEntity : useAppList) {
                String policys = appEntity.getOutCode();
                packageName = appEntity.getPackageName();

                if (isIn) {
                    policys = appEntity.getIntCode();
                }

                String state = "";
                // The app's own client package gets "3" and is never blocked, whatever the policy.
                if ("com.student.safeDesktop.client".equals(packageName)) {
                    state = "3";
                } else {
                    // In STRATEGY_BLANK_SCREEN_MODE every other package is blocked without looking
                    // at its code string.
                    if (constant.STRATEGY_BLANK_SCREEN_MODE.equals(policyCode)) {
                        if ("com.student.safeDesktop.client".equals(packageName)) {
                            state = "3";
                        } else {
                            state = "4";
                        }
                    } else {
                        // A null code string makes getState throw; the catch below then returns an
                        // empty list for all entities, not just that one.
                        state = getState(policys, policyCode, packageName);
                    }
                }
                if ("4".equals(state)) {

                    stringList.add(packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return stringList;
    }

    public static String getState(String policys, String policyCode, String packageName) {
        // "3" leaves a package runnable and "4" makes getDisallowedRunningList block it. The base
        // rule is blocked unless policys contains policyCode; the checks below can override it.
        boolean isIn = SharedPrefaceUtils.getBoolean("mIn");
        String state = "3";
        // policys must not be null, or contains throws a NullPointerException.
        if (policys.contains(policyCode)) { // 包含当前策略
            state = "3";
        } else {
            state = "4";
        }
        // Example: package com.android.settings with policys "A,B" and policyCode "C" starts as
        // "4", but outside the fence ("mIn" false) it becomes "3".
        if ("com.android.settings".equals(packageName)) {
            if (!isIn) {
                state = "3";
            }
        } else if (constant.STRATEGY_SELF_STUDY_MODE.contains(policyCode) && ("com.android.dialer".equals(packageName) ||
                "com.android.contacts".equals(packageName) || "com.huawei.contacts".equals(packageName) || "com.android.mms".equals(packageName))) {
            // Dialer, contacts and messaging packages are only allowed again outside the fence;
            // inside it they keep the base result.
            if (!isIn) {
                state = "3";
            }
        } else if ("com.android.camera".equals(packageName) && constant.STRATEGY_BLANK_SCREEN_MODE.equals(policyCode)) {
            // The camera is always blocked in blank-screen mode, whatever its code string says.
            state = "4";
        }

        return state;
    }

    /**
     * 轮询回了锁屏界面进行限制
     *
     */
    public static void LockScreenStateLimitApp(Context mContext) {
        // timeSlotControlJudge catches its own exceptions and returns quietly when no policy
        // matches, so reportChildState still runs after it in those cases.
        try {
            timeSlotControlJudge(mContext);
            PhoneControlUtils.reportChildState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 判断是否在电子围栏，并根据策略调整参数
    private static void timeSlotControlJudge(Context mContext) {
        try {
            // fenceType "In" or "Out" is the key used to pick the time policy; the request below
            // encodes the same flag as "1" or "0".
            boolean isIn = SharedPrefaceUtils.getBoolean("mIn");
            String fenceType = "";
            if (isIn) {
                fenceType = "In";
            } else {
                fenceType = "Out";
            }
            // "useTimeBottle" is an offset in seconds taken off the lookup time. Example: with now
            // at 1,000,000 s and an offset of 300, the query uses 1,000,000 + 5 − 300 = 999,705.
            long time = Hawk.get("useTimeBottle", 0l);
            long currentTimeNum = System.currentTimeMillis() / 1000 + 5;
            if (time > 0) {
                currentTimeNum = currentTimeNum - time;
            }
            TimePocilyEntity timePolicy = TimePocilyEntityDaoCst.queryEntity(fenceType, currentTimeNum);
            // With no policy for this moment, nothing on the device changes and no request is
            // sent.
            if (timePolicy == null) {
                return;
            }
            // The offset is reset to 0 unless the matched policy's useBottle is "1", so later
            // polls use real time.
            if (!"1".equals(timePolicy.getUseBottle())) {
                Hawk.put("useTimeBottle", 0l);
            }
            // Phone rules are applied before the app list, and both are applied before the arrival
            // record is posted.
            controlPhone(timePolicy.getPocilyCode());
            UserArriveTimeSaveReq userArriveTimeSaveReq = new UserArriveTimeSaveReq();

            if (isIn) {
                // "1" means inside the fence and "0" means outside, in the request body only.
                userArriveTimeSaveReq.setFenceType("1");
            } else {
                userArriveTimeSaveReq.setFenceType("0");
            }

            userArriveTimeSaveReq.setPolicyCode(timePolicy.getPocilyCode());
            refreshAppList(timePolicy.getPocilyCode());
            // Both callbacks ignore the result, so a failed upload is not retried.
            OkHttpHelper.PostRequest("https://api.example/app/v1/schoolUser/userArriveTimeSave", userArriveTimeSaveReq.toJson(), new ResultCallback() {
                @Override
                public void onFailure(Object o) {

                }

                @Override
                public void onSuccess(Object o) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 控制拨打电话
     *
     */
    public static void controlPhone(String policyCode) {
        // Builds a whitelist and picks a call policy for policyCode; a code that matches no case
        // changes nothing. A null policyCode throws when the switch runs, and the catch below
        // swallows it.
        LogUtil.i("controlPhone", "policy--->" + policyCode);
        try {
            final ArrayList<String> callPhoneStateList = new ArrayList<>();
            // "GetSafePolicy" holds one ManagementListBean as JSON; empty means no emergency
            // number is added.
            final String safePolicy = SharedPrefaceUtils.getString("GetSafePolicy");

            final SafePolicyNewResp.ManagementListBean safePolicyResp;
            if (TextUtils.isEmpty(safePolicy)) {
                safePolicyResp = null;
            } else {
                safePolicyResp = JSON.parseObject(safePolicy, SafePolicyNewResp.ManagementListBean.class);
            }

            if (safePolicyResp != null) {
                // The emergency number is included only when the flag is exactly 1.
                if (safePolicyResp.getIsMemergencyCall() == 1) {
                    callPhoneStateList.add(safePolicyResp.getEmergencyCall());
                }
            }
            LogUtil.i("controlPhone", "callPhoneStateList--->" + callPhoneStateList.toString());
            switch (policyCode) {
                case constant.STRATEGY_OPEN_MODE:
                    // With policy 0, setWhitePhone installs an empty whitelist; the list passed
                    // here only matters for the MDM number removal on isHuawei devices.
                    setWhitePhone(0, callPhoneStateList);
                    break;
                case constant.STRATEGY_CLASSROOM_MODE:
                    // Classroom mode passes a new empty list, so even the emergency number is left
                    // out.
                    setWhitePhone(2, new ArrayList<String>());
                    break;
                case constant.STRATEGY_SELF_STUDY_MODE:
                    // Without a stored safe policy, self-study mode returns and leaves the phone
                    // settings as they were.
                    if (TextUtils.isEmpty(safePolicy)) {
                        return;
                    }
                    boolean isFamilyCall = false;
                    final String useTel = SharedPrefaceUtils.getString("UseTelList");
                    // An empty "UseTelList" also leaves the settings unchanged, because both
                    // setWhitePhone calls sit inside this check.
                    if (!TextUtils.isEmpty(useTel)) {
                        final UserTelResp resp = JSON.parseObject(useTel, UserTelResp.class);
                        // Only an isFamilyCall of 1 gathers family and public help numbers and
                        // picks policy 2; otherwise policy 0 is applied.
                        if (resp.getIsFamilyCall() == 1) {
                            isFamilyCall = true;
                            if (resp.getUserFamilyNumberList() != null && resp.getUserFamilyNumberList().size() > 0) {
                                for (UserTelResp.UserFamilyNumberListBean numberListBean : resp.getUserFamilyNumberList()) {
                                    // A number already in the list is not added again.
                                    if (!callPhoneStateList.contains(numberListBean.getPhoneNumber())) {
                                        callPhoneStateList.add(numberListBean.getPhoneNumber());
                                    }
                                }
                            }
                            // Public help numbers come after family numbers and are skipped when
                            // they are already in the list.
                            if (resp.getPublicHelpTelephone() != null && resp.getPublicHelpTelephone().size() > 0) {
                                for (UserTelResp.UserFamilyNumberListBean numberListBean : resp.getPublicHelpTelephone()) {
                                    if (!callPhoneStateList.contains(numberListBean.getPhoneNumber())) {
                                        callPhoneStateList.add(numberListBean.getPhoneNumber());
                                    }
                                }
                            }
                        }

                        if (isFamilyCall) {
                            setWhitePhone(2, callPhoneStateList);
                        } else {
                            setWhitePhone(0, callPhoneStateList);
                        }
                    }
                    break;
                case constant.STRATEGY_BLANK_SCREEN_MODE:
                    // Blank-screen mode gathers numbers whatever isFamilyCall says.
                    final String useTel2 = SharedPrefaceUtils.getString("UseTelList");
                    if (!TextUtils.isEmpty(useTel2)) {
                        final UserTelResp resp = JSON.parseObject(useTel2, UserTelResp.class);
                        if (resp.getUserFamilyNumberList() != null && resp.getUserFamilyNumberList().size() > 0) {
                            for (UserTelResp.UserFamilyNumberListBean numberListBean : resp.getUserFamilyNumberList()) {
                                if (!callPhoneStateList.contains(numberListBean.getPhoneNumber())) {
                                    callPhoneStateList.add(numberListBean.getPhoneNumber());
                                }
                            }
                        }
                        if (resp.getPublicHelpTelephone() != null && resp.getPublicHelpTelephone().size() > 0) {
                            for (UserTelResp.UserFamilyNumberListBean numberListBean : resp.getPublicHelpTelephone()) {
                                if (!callPhoneStateList.contains(numberListBean.getPhoneNumber())) {
                                    callPhoneStateList.add(numberListBean.getPhoneNumber());
                                }
                            }
                        }
                    }

                    // Policy 2 is applied even when "UseTelList" is empty; the whitelist then
                    // holds at most the emergency number.
                    setWhitePhone(2, callPhoneStateList);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setWhitePhone(int policy, ArrayList<String> whiteList) {
        // Removes the whole current whitelist before adding the new one, so numbers from the
        // previous policy never carry over.
        MobileControlUtil.getDelegate().removeCallPhoneWhiteList(MobileControlUtil.getDelegate().getCallPhoneWhiteList());
        // Policy 0 always gets an empty whitelist, whatever list was passed in.
        MobileControlUtil.getDelegate().addCallPhoneWhiteList(policy != 0 ? whiteList : new ArrayList<String>());
        MobileControlUtil.getDelegate().setCallPhonePolicy(policy);
        // SMS is disabled for every non-zero policy and enabled for 0.
        MobileControlUtil.getDelegate().setSMSDisabled(policy != 0);
        // On isHuawei devices the same numbers also go to the MDM number list: added for a
        // non-zero policy and removed for 0.
        if (DeviceDetector.isHuawei()) {
            if (policy != 0) {
                HuaweiUtils.getInstance().addMdmNumberList(whiteList);
            } else {
                HuaweiUtils.getInstance().removeMdmNumberList(whiteList);
            }
        }

    }

    /**
     * 设置默认桌面
     *
     */
    public static void toLauncher(Context mContext, boolean policyCode) {
        LogUtils.i("toLauncher", "设置默认桌面");

        // Starts the Launcher activity from the application context; FLAG_ACTIVITY_NEW_TASK is
        // needed because that context is not an activity.
        Intent startMain = new Intent(BaseApplicationLike.getInstanceContext(), Launcher.class);
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplicationLike.getInstanceContext().startActivity(startMain);
    }

    /**
     * 获取String
     *
     */
    public static String isNull(String str) {
        // Never returns null: both null and "" come back as "", and any other string is returned
        // unchanged.
        return TextUtils.isEmpty(str) ? "" : str;
    }


    /**
     * 判断是否是默认桌面
     *
     */
    public static boolean isDefaultHome(Context mContext) {
        // Resolves the default HOME activity. When several launchers are installed and none is the
        // default, the platform resolves to its chooser, whose package differs from this app's, so
        // the result is false.
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo resolveInfo = mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return mContext.getPackageName().equals(resolveInfo.activityInfo.packageName);
    }

    /**
     * 适配小米的设置默认桌面
     *
     */
    public static void setDefaultLauncher(Context mContext) {
        try {
            // Does anything only on isXiaomi devices that are not in the SDK's customization
            // state.
            if (!DeviceDetector.isXiaomi()) return;
            if (MiuiEnterpriseSdkUtil.getInstance().isCustomization()) return;
            // The service is named by a string, so renaming that class without updating this
            // string breaks both enable calls.
            ComponentName componentName = new ComponentName(mContext, "com.student.safeDesktop.service.NewAccessibilityService");
            if (!isDefaultHome(mContext)) {

                // 清除 powerkeeper 的用户数据
                MiuiEnterpriseSdkUtil.getInstance().clearApplicationUserData("com.miui.powerkeeper");

                // When this app is not the default home, the accessibility service is enabled and
                // the launcher settings activity on the intent is opened so the user can choose
                // the default home.
                MiuiEnterpriseSdkUtil.getInstance().enableAccessibilityService(componentName, true);
                Intent intent = new Intent();
                intent.setClassName("com.miui.home", "com.miui.home.settings.MiuiHomeSettingActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                // Once this app is the default home, the same accessibility service is turned off
                // again.
                MiuiEnterpriseSdkUtil.getInstance().enableAccessibilityService(componentName, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

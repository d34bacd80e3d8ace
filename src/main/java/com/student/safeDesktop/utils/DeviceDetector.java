/*
 * Static helpers that identify the device: brand checks compare Build.BRAND against fixed strings
 * ignoring case, and the identifier readers get a MAC address from a network interface or an IMSI,
 * IMEI or MEID from TelephonyManager. A last helper checks whether a service class is running. The
 * telephony readers get their Context from BaseApplicationLike.getInstanceContext(). The IMSI and
 * IMEI readers return an empty string when READ_PHONE_STATE is not granted.
 */
package com.student.safeDesktop.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.List;

public class DeviceDetector {
    /**
     * True when the brand matches any of the six listed strings, ignoring case.
     */
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND)||
                "Tianyi".equalsIgnoreCase(Build.BRAND) || "CMDC".equalsIgnoreCase(Build.BRAND) ||
                "Liantong".equalsIgnoreCase(Build.BRAND) || "Hinova".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "redmi".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isSouLycin() {
        return "SouLycin".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isGionee() {
        return Build.BRAND.toLowerCase().equalsIgnoreCase("gionee");
    }

    public static boolean isAlps() {
        return Build.BRAND.toLowerCase().equalsIgnoreCase("alps");
    }


    /**
     * Returns the value cached under the Hawk key "macAddress" when it is non-empty. Otherwise it
     * builds the wlan0 hardware address as uppercase hex with no separators, or returns an empty
     * string on failure. This method reads that cache but never writes it.
     */
    public static String getMacAddress() {
        try {
            if (!TextUtils.isEmpty(Hawk.get("macAddress",""))){
                return Hawk.get("macAddress","");
            }
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            StringBuilder macSb = new StringBuilder();
            try {
                // If the interface or its address is missing, the exception is caught here and the
                // digits built so far, usually none, are returned.
                byte[] macByte = ni.getHardwareAddress();
                char[] hex = "0123456789ABCDEF".toCharArray();
                for (int i = 0; i < macByte.length; i++) {
                    // Each byte becomes two hex digits, high nibble first. Masking after promotion
                    // to int removes sign extension, so byte -1 gives (-1 & 0xF0) >> 4 = 15 and -1
                    // & 0x0F = 15, which produces "FF".
                    macSb.append(hex[(macByte[i] & 0xF0) >> 4]);
                    macSb.append(hex[macByte[i] & 0x0F]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i("TelephonyManager","macSb="+macSb.toString());
            return macSb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取IMSI号，国际移动用户识别码（IMSI：International Mobile Subscriber Identification Number）是区别移动用户的标志，
     * 储存在SIM卡中，可用于区别移动用户的有效信息。
     * IMSI由MCC、MNC、MSIN组成，其中MCC为移动国家号码，由3位数字组成，唯一地识别移动客户所属的国家，我国为460；
     * MNC为网络id，由2位数字组成，用于识别移动客户所归属的移动网络，中国移动为00，中国联通为01,中国电信为03；
     * MSIN为移动客户识别码，采用等长11位数字构成。
     * 唯一地识别国内GSM移动通信网中移动客户。
     * 所以要区分是移动还是联通，只需取得SIM卡中的MNC字段即可
     */
    public static String getDeviceIMSI() {
        TelephonyManager mTelephonyMgr = (TelephonyManager) BaseApplicationLike.getInstanceContext().getSystemService(Context.TELEPHONY_SERVICE);
        // From API 24 the manager is scoped to the default subscription, so on a multi-SIM device
        // the value comes from that SIM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTelephonyMgr = mTelephonyMgr.createForSubscriptionId(SubscriptionManager.getDefaultSubscriptionId());
        }
        if (ActivityCompat.checkSelfPermission(BaseApplicationLike.getInstanceContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return mTelephonyMgr.getSubscriberId();
    }


    public static String getDeviceIMEI() {
        TelephonyManager mTelephonyMgr = (TelephonyManager) BaseApplicationLike.getInstanceContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTelephonyMgr = mTelephonyMgr.createForSubscriptionId(SubscriptionManager.getDefaultSubscriptionId());
        }
        if (ActivityCompat.checkSelfPermission(BaseApplicationLike.getInstanceContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String imei = "";
        // API 26 and later use getImei; older versions fall back to getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei = mTelephonyMgr.getImei();
        } else {
            imei = mTelephonyMgr.getDeviceId();
        }
        return imei;

    }


//   MEID，全球唯一代码
    public static String getDeviceMeid() {

        TelephonyManager tm = (TelephonyManager) BaseApplicationLike.getInstanceContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            // Looks up getDeviceId(int) by reflection and calls it with 2. Any failure leaves
            // deviceId null, so unlike the other readers this one can return null. No permission
            // check is made first.
            Method method = tm.getClass().getMethod("getDeviceId", int.class);
            deviceId = (String) method.invoke(tm, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Scans all running services, with no practical cap from Integer.MAX_VALUE. Returns true at
     * the first one whose class name equals className; the package is not compared.
     */
    public static boolean isRunService(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceInfos) {
            ComponentName componentName = runningServiceInfo.service;
            if (className.equals(componentName.getClassName())) {
                return true;
            }
        }
        return false;
    }



}

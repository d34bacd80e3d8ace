/*
 * A long-running foreground service that turns push actions into server requests and stores the
 * answers, checks for newer app versions, and tracks location against the school fence. PushUtils
 * posts a sticky PushServiceEvent. onPushServiceEvent acknowledges the MsgId and calls the
 * matching presenter request, whose success callback hands the result to Launcher.
 * onLocationChanged tests each fix against the fence polygon in Hawk "gpsRail". When the in/out
 * state flips, it saves "mIn", reapplies the limits and refetches the allowed apps. EventBus
 * registration and the location client start in onCreate and end in onDestroy.
 */
package com.student.safeDesktop.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.bean.resp.CanUseAppResp;
import com.student.safeDesktop.bean.resp.ChildNewestAppInfoResp;
import com.student.safeDesktop.bean.resp.PlatformPolicyResp;
import com.student.safeDesktop.bean.resp.SafePolicyNewResp;
import com.student.safeDesktop.bean.resp.SchoolRailRespNew;
import com.student.safeDesktop.bean.resp.SchoolUseAppResp;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.eventbus.PushServiceEvent;
import com.student.safeDesktop.eventbus.UpdateSchoolRail;
import com.student.safeDesktop.http.response.HolidaysResp;
import com.student.safeDesktop.mvp.pushservice.PushServiceContract;
import com.student.safeDesktop.mvp.pushservice.PushServicePresenter;
import com.student.safeDesktop.mvp.updatesafeappservice.UpdateSafeAppServiceContract;
import com.student.safeDesktop.mvp.updatesafeappservice.UpdateSafeAppServicePresenter;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.GetPhoneInfoUtil.BuildHelper;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护服务: a foreground service started through MDMServiceManager. It acts on the parents' push
 * messages (PushServiceEvent from PushUtils), keeps each answer where the Launcher keeps it, checks
 * for a newer version of the app, and follows the phone's location against the school fence
 * (Hawk "gpsRail") to keep SharedPreferences "mIn".
 */
public class MDMService extends Service implements PushServiceContract.View,
        UpdateSafeAppServiceContract.View, AMapLocationListener {
    private static final String TAG = "MDMService";
    /**
     * The id stays fixed, so every startForeground call updates the same ongoing notification
     * instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "channel_mdm";
    /** How often the location is taken for the school fence. */
    private static final long LOCATION_INTERVAL = 60 * 1000L;

    /**
     * Returned from onBind, so bound clients can reach this instance through getService.
     */
    private final IBinder mBinder = new MDMBinder();
    private PushServicePresenter mPushServicePresenter;
    private UpdateSafeAppServicePresenter mUpdateSafeAppServicePresenter;
    private AMapLocationClient mLocationClient;

    public class MDMBinder extends Binder {
        public MDMService getService() {
            return MDMService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i(TAG, "onCreate");
        // The service enters the foreground as soon as it exists. onStartCommand repeats this for
        // each start request.
        startForeground(NOTIFICATION_ID, createNotification());
        mPushServicePresenter = new PushServicePresenter(this);
        mUpdateSafeAppServicePresenter = new UpdateSafeAppServicePresenter(this);
        // EventBus delivers sticky events during register itself. The presenters must therefore
        // already exist, because onPushServiceEvent uses them at once.
        EventBus.getDefault().register(this);
        initLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService: it must be in the foreground again.
        startForeground(NOTIFICATION_ID, createNotification());
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null; this method never reads it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        // Unregistering stops events from reaching the destroyed service and releases EventBus's
        // reference to it.
        EventBus.getDefault().unregister(this);
        // Stops the updates and frees the SDK client. The field is nulled so the released client
        // is never used again.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        stopForeground(true);
    }

    /**
     * Builds the ongoing notification that the foreground state requires. The low-importance
     * channel keeps it silent. Re-creating the channel on every call is harmless because its id
     * stays the same.
     */
    private Notification createNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.mdm_service_running))
                .setSmallIcon(R.mipmap.icon_logo)
                .setOngoing(true)
                .build();
    }

    /**
     * Asks for high-accuracy fixes every LOCATION_INTERVAL, without an address lookup, since only
     * coordinates are compared with the fence. The fixes arrive in onLocationChanged.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(LOCATION_INTERVAL);
        mLocationOption.setNeedAddress(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Returns "In" when "mIn" is true and "Out" otherwise. It is read on every call, so it always
     * follows the latest fence change.
     */
    private String getFenceType() {
        return SharedPrefaceUtils.getBoolean("mIn") ? "In" : "Out";
    }

    /*********************** push messages ***********************/

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushServiceEvent(PushServiceEvent event) {
        // Removed at once, so a later registration, such as after the service is recreated, does
        // not replay the same message.
        EventBus.getDefault().removeStickyEvent(event);
        // The text is the whole message that PushUtils posted. PushUtils posts only when
        // ActionName is non-empty, so the switch below gets a real action on that path.
        JSONObject custom = JSON.parseObject(event.getMsg());
        String actionName = custom.getString("ActionName");
        String msgId = custom.getString("MsgId");
        LogUtils.i(TAG, "onPushServiceEvent:" + actionName);
        // Receipt is acknowledged to the server before the action runs, and only when the message
        // carries an id.
        if (!TextUtils.isEmpty(msgId)) {
            mPushServicePresenter.ReceiveMsgCallback(msgId);
        }
        switch (actionName) {
            case BaseEvent.TIME_OUT_GET_USER_POLICY:
                mPushServicePresenter.GetUserPolicy(this);
                break;
            case BaseEvent.TIME_OUT_GET_SAFE_POLICY:
                mPushServicePresenter.GetSafePolicy(this);
                break;
            case BaseEvent.TIME_OUT_GET_CAN_USE_APP_LIST:
                // The allowed app list depends on whether the phone is inside the school fence.
                mPushServicePresenter.GetCanUseAppList(this, getFenceType());
                break;
            case BaseEvent.TIME_OUT_GET_USER_TEL_LIST:
                mPushServicePresenter.GetUserTelList(this);
                break;
            case BaseEvent.TIME_OUT_GET_HOLIDAYS:
                mPushServicePresenter.GetHolidays();
                break;
            case "AppVpnDisabled":
                mPushServicePresenter.AppVpnDisabled();
                break;
            case "GetDisableSysAppList":
                mPushServicePresenter.GetDisableSysAppList();
                break;
            case "GetDisallowedUninstallPackages":
                mPushServicePresenter.GetDisallowedUninstallPackages();
                break;
            case "GetPlatformPolicy":
                mPushServicePresenter.GetPlatformPolicy(this);
                break;
            case BaseEvent.GET_LATEST_VERSION_SAFE_APP_EVENT:
                // Sends the studentId stored in Hawk and "brand|model". The answer arrives in
                // getChildNewestAppInfoSuccess.
                mUpdateSafeAppServicePresenter.getChildNewestAppInfo(Hawk.get("studentId"),
                        BuildHelper.getBrand() + "|" + BuildHelper.getModel());
                break;
            // An unknown action is still acknowledged above but otherwise ignored.
            default:
                break;
        }
    }

    /*********************** PushServiceContract.View ***********************/

    @Override
    public void GetUserTelListSuccess(UserTelResp userTelResp) {
        // Every success callback stores its result through Launcher, the same store the launcher
        // screen reads.
        Launcher.keepUserTelList(userTelResp);
    }

    @Override
    public void GetSchoolAppListSuccess(List<SchoolUseAppResp> schoolUseAppResps) {
        Launcher.keepSchoolAppList(schoolUseAppResps);
    }

    @Override
    public void GetCanUseAppListSuccess(List<CanUseAppResp> canUseAppResps) {
        Launcher.keepCanUseAppList(canUseAppResps);
        // In school the school's own list is added to the rows just kept, as the Launcher does.
        if (SharedPrefaceUtils.getBoolean("mIn")) {
            mPushServicePresenter.GetSchoolAppList(this);
        }
    }

    @Override
    public void GetSafePolicySuccess(List<SafePolicyNewResp.ManagementListBean> managementListBeans) {
        Launcher.keepSafePolicy(managementListBeans);
    }

    @Override
    public void GetPlatformPolicySuccess(PlatformPolicyResp platformPolicyResp) {
        // This result is applied through Launcher, not just stored.
        Launcher.applyPlatformPolicy(platformPolicyResp);
    }

    @Override
    public void GetHolidaysSuccess(HolidaysResp holidaysResp) {
        Launcher.keepHolidays(holidaysResp);
    }

    @Override
    public void GetHolidaysError(String msg) {
        // The failure is only logged; nothing stored is changed here.
        LogUtils.e(TAG, "GetHolidaysError: " + msg);
    }

    /*********************** UpdateSafeAppServiceContract.View ***********************/

    @Override
    public void getChildNewestAppInfoSuccess(ChildNewestAppInfoResp resp) {
        // Downloads only a strictly newer version that has a URL. For example, server version 12
        // against installed 11 starts a download saved as "studentSafeDesktop12.apk", while 11
        // against 11 does nothing. PkgName is this app's own package.
        if (resp != null && resp.getVersionCode() > constant.getVersionCode()
                && !TextUtils.isEmpty(resp.getDownloadUrl())) {
            Intent intent = new Intent(this, DownloadIntentService.class);
            intent.putExtra("Url", resp.getDownloadUrl());
            intent.putExtra("AppName", "studentSafeDesktop" + resp.getVersionCode() + ".apk");
            intent.putExtra("PkgName", getPackageName());
            startService(intent);
        }
    }

    @Override
    public void getChildNewestAppInfoError(String err) {
        // The failure is only logged. No new check happens until the version action is pushed
        // again.
        LogUtils.e(TAG, "getChildNewestAppInfoError: " + err);
    }

    /*********************** the school fence ***********************/

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Missing or failed fixes are ignored, and "mIn" keeps its last value.
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        // With no fence stored there is nothing to compare against, so the state is left
        // unchanged.
        String gpsRail = Hawk.get("gpsRail", "");
        if (TextUtils.isEmpty(gpsRail)) {
            return;
        }
        SchoolRailRespNew rail = new Gson().fromJson(gpsRail, SchoolRailRespNew.class);
        if (rail == null || rail.getFence() == null || rail.getFence().size() == 0) {
            return;
        }
        List<PointD> polygon = new ArrayList<>();
        // Points are built as (longitude, latitude), the same order used for the current fix
        // below.
        for (SchoolRailRespNew.FenceBean point : rail.getFence()) {
            polygon.add(new PointD(point.getLongitude(), point.getLatitude()));
        }
        boolean inRail = PointD.IsWithin(new PointD(aMapLocation.getLongitude(), aMapLocation.getLatitude()), polygon, false);
        // Acts only on a change. For example, if the stored value is true and the fix is now
        // outside, it saves false, reapplies the limits and refetches with "Out". The same answer
        // every minute does nothing.
        if (inRail != SharedPrefaceUtils.getBoolean("mIn")) {
            LogUtils.i(TAG, "mIn:" + inRail);
            // Saved before getFenceType runs below, so the refetch uses the new fence type.
            SharedPrefaceUtils.saveBoolean("mIn", inRail);
            // The fence's own time segment and apps take effect.
            CommonUtil.LockScreenStateLimitApp(this);
            mPushServicePresenter.GetCanUseAppList(this, getFenceType());
            // The event is sticky, so a screen that registers later still learns that the fence
            // state changed.
            EventBus.getDefault().postSticky(new UpdateSchoolRail(BaseEvent.UPDATE_SCHOOL_RAIL));
        }
    }
}

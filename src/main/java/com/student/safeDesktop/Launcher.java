/*
 * Runs the home screen of a bound phone and keeps the parents' policies in force. loadData asks
 * the presenter for every policy and report: at most every two hours on resume, after boot, or
 * when the server answers again. Each Success callback stores its answer in Hawk,
 * SharedPreferences or the greenDAO tables, and applies it when a time segment is in force (Hawk
 * "lastStrategy"). refreshStrategy picks the segment for the present time. Sticky EventBus events
 * from receivers and services drive refreshes, reports and unbinding.
 */
package com.student.safeDesktop;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.bean.req.ChildReportReq;
import com.student.safeDesktop.bean.req.ListNotStatusReq;
import com.student.safeDesktop.bean.req.UserArriveTimeSaveReq;
import com.student.safeDesktop.bean.resp.AccessibilityServicePlanResp;
import com.student.safeDesktop.bean.resp.CanUseAppResp;
import com.student.safeDesktop.bean.resp.NegativeScreenResp;
import com.student.safeDesktop.bean.resp.PlatformPolicyResp;
import com.student.safeDesktop.bean.resp.SafePolicyNewResp;
import com.student.safeDesktop.bean.resp.SchoolUseAppResp;
import com.student.safeDesktop.bean.resp.UserPolicyResp;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.ASPRDataDaoCst;
import com.student.safeDesktop.db.dao.TimePocilyEntityDaoCst;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.eventbus.AlarmReceiverEvent;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.eventbus.FinishActivityDialog;
import com.student.safeDesktop.eventbus.UpdateSchoolRail;
import com.student.safeDesktop.http.network.NetStateChangeObserver;
import com.student.safeDesktop.http.network.NetStateChangeReceiver;
import com.student.safeDesktop.http.network.NetworkType;
import com.student.safeDesktop.http.request.MobilePowerStateReqEntity;
import com.student.safeDesktop.http.request.PolicyChangeLogReqEntity;
import com.student.safeDesktop.http.request.SaveTuiClientIDReqEntity;
import com.student.safeDesktop.http.response.HolidaysResp;
import com.student.safeDesktop.mvp.launcher.LauncherContract;
import com.student.safeDesktop.mvp.launcher.LauncherPresenter;
import com.student.safeDesktop.negativepage.NegativePageController;
import com.student.safeDesktop.receiver.AlarmReceiver;
import com.student.safeDesktop.receiver.HomeAndTaskReceiver;
import com.student.safeDesktop.service.MDMServiceManager;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.TimeUtil;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlDelegate;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;
import com.student.safeDesktop.views.XStudentInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The home screen: the weather header and the negative page. As LauncherContract.View it fetches
 * the parents' policies and keeps each answer where its readers look, and reports the phone's
 * state.
 */
public class Launcher extends AppCompatActivity implements LauncherContract.View, NetStateChangeObserver {

    private static final String TAG = "Launcher";

    /**
     * True while the Launcher is in front (between onResume and onPause).
     */
    public static boolean isFront = false;

    /**
     * The data is fetched again on resume once the last load is this old; BootBroadcastReceiver
     * and PushServicePresenter move Hawk "launcher_load_time" back to ask for it.
     */
    private static final long RELOAD_INTERVAL = 2 * 60 * 60 * 1000L;

    private LauncherPresenter mPresenter;
    private NegativePageController mNegativePageController;
    private XStudentInfoView mStudentInfoView;
    private HomeAndTaskReceiver mHomeAndTaskReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        mStudentInfoView = findViewById(R.id.studentInfoView);
        // The flag stays false while this Launcher lives; onDestroy sets it to true.
        SharedPrefaceUtils.saveBoolean("isDestroy", false);
        // The presenter gets this activity as its LauncherContract.View and calls back the methods
        // below.
        mPresenter = new LauncherPresenter(this);

        mNegativePageController = new NegativePageController();
        // The negative page's fragments go into the negative_page container through the support
        // fragment manager.
        mNegativePageController.init(getSupportFragmentManager(), R.id.negative_page);
        // Registered before the page's sync is posted: that post replaces a sticky BaseEvent
        // (such as the boot one) this Launcher has still to receive.
        EventBus.getDefault().register(this);
        // Network changes arrive through onNetConnected and onNetDisconnected.
        NetStateChangeReceiver.registerObserver(this);
        // The Home and recents keys' broadcast reaches only receivers registered at run time.
        mHomeAndTaskReceiver = new HomeAndTaskReceiver();
        registerReceiver(mHomeAndTaskReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        mNegativePageController.syncState();
        MDMServiceManager.getInstance().startService(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        // With no load time kept, the default 0 makes the difference the whole clock, so the first
        // resume always loads. A load at 10:00 is repeated only on a resume at 12:00 or later
        // (7,200,000 ms).
        if (System.currentTimeMillis() - Hawk.get("launcher_load_time", 0L) >= RELOAD_INTERVAL) {
            loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFront = false;
        // Undoes onCreate's registrations one by one; each unregister must pair with a register
        // there, as unregisterReceiver throws for a receiver that is not registered.
        SharedPrefaceUtils.saveBoolean("isDestroy", true);
        EventBus.getDefault().unregister(this);
        NetStateChangeReceiver.unRegisterObserver(this);
        unregisterReceiver(mHomeAndTaskReceiver);
        if (mStudentInfoView != null) {
            mStudentInfoView.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The home screen stays; back does nothing here.
    }

    /**
     * Fetches every policy and sends the reports, for a bound phone only.
     */
    private void loadData() {
        // An absent IsBinding key counts as unbound; the load time is then left alone, so the next
        // resume checks again.
        if (!(Hawk.contains("IsBinding") && Hawk.get("IsBinding", false))) {
            return;
        }
        // Stamped before any request is sent, so a failed fetch is not retried on resume until the
        // interval has passed; pollingNet is the other way back.
        Hawk.put("launcher_load_time", System.currentTimeMillis());
        mPresenter.GetUserPolicy();
        mPresenter.GetSafePolicy(this);
        mPresenter.GetUserTelList(this);
        // The can-use list is asked for under the fence type in force when the request is made.
        mPresenter.GetCanUseAppList(this, getFenceType());
        mPresenter.GetSchoolRail();
        mPresenter.getDisallowAppFromServer();
        mPresenter.getDisableSysAppList();
        mPresenter.getDisallowedUninstallPackages();
        mPresenter.getAccessibilityServicePlan();
        mPresenter.GetPlatformPolicy(this);
        mPresenter.GetHolidays();

        String clientId = Hawk.get("clientId", "");
        if (!TextUtils.isEmpty(clientId)) {
            // Reported only when a push client id is kept.
            mPresenter.savePushClinetID(new SaveTuiClientIDReqEntity(clientId, getPackageName()), this);
        }
        mPresenter.SaveAllAppPkgList(getInstalledApps());
        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // The battery level in percent, sent as decimal text such as "87".
        mPresenter.updateBattery(String.valueOf(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
        // Power times are sent only when a power-on time is kept; the power-off time is added when
        // present, and both are formatted by formatTime.
        if (Hawk.contains("power_on_phone")) {
            MobilePowerStateReqEntity powerStateReq = new MobilePowerStateReqEntity();
            powerStateReq.setPowerOnTime(formatTime(Hawk.get("power_on_phone", 0L)));
            if (Hawk.contains("power_off_phone")) {
                powerStateReq.setPowerOffTime(formatTime(Hawk.get("power_off_phone", 0L)));
            }
            mPresenter.MobilePowerState(powerStateReq);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo vpnInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        // 1 when a VPN network exists and is connected; otherwise 0, including when no VPN network
        // is reported at all.
        mPresenter.modifyVPNStatus(vpnInfo != null && vpnInfo.isConnected() ? 1 : 0);
        mPresenter.reportChildState(new ChildReportReq());
    }

    /**
     * Applies the time segment in force (call rules, app blocking) and keeps its code as Hawk
     * "lastStrategy", then refreshes the negative page.
     */
    private void refreshStrategy() {
        CommonUtil.LockScreenStateLimitApp(this);
        long useTimes = Hawk.get("useTimeBottle", 0L);
        // Seconds, five ahead of the clock; time granted by used bottles (useTimeBottle, in
        // seconds) moves the lookup back. With the clock at 1,000,000 s and 600 s of bottles, the
        // segment is looked up at 1,000,005 − 600 = 999,405.
        long nowTime = System.currentTimeMillis() / 1000 + 5;
        if (useTimes > 0) {
            nowTime = nowTime - useTimes;
        }
        // Segments are kept per fence type, the same In or Out key that the can-use list is
        // fetched with.
        TimePocilyEntity entity = TimePocilyEntityDaoCst.queryEntity(getFenceType(), nowTime);
        if (entity != null) {
            // The segment's code becomes the key that every keep method and CommonUtil call below
            // works from.
            Hawk.put("lastStrategy", entity.getPocilyCode());
        } else {
            // With no segment in force the key is removed, so the keep methods below store answers
            // without applying them.
            Hawk.delete("lastStrategy");
        }
        mNegativePageController.syncState();
    }

    private String getFenceType() {
        // "mIn" false or absent gives "Out".
        return SharedPrefaceUtils.getBoolean("mIn") ? "In" : "Out";
    }

    private String formatTime(long millis) {
        // A new formatter is made on each call, as SimpleDateFormat is not thread-safe; the text
        // is in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * The apps a person can open on this phone, one entry per package.
     */
    private List<ListNotStatusReq> getInstalledApps() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ListNotStatusReq> apps = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Only launcher activities are queried, so only apps with an icon to open are listed; an
        // app with several such activities is listed once, under the label of the first one
        // returned.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packages.contains(packageName)) continue;
            packages.add(packageName);
            ListNotStatusReq app = new ListNotStatusReq();
            app.setAppName(info.loadLabel(pm).toString());
            app.setPackageName(packageName);
            apps.add(app);
        }
        return apps;
    }

    /*********************** LauncherContract.View ***********************/

    @Override
    public void pollingNet() {
        // The server answers again: fetch what was missed.
        loadData();
    }

    @Override
    public void SaveAllAppPkgListSuccess(List<ListNotStatusReq> rspList, List<ListNotStatusReq> reqList) {
        // Chained: once the full list is saved, the same request list is sent again as the
        // client's app list.
        mPresenter.SaveClientAppList(reqList);
    }

    @Override
    public void SaveAllAppPkgListError(String msg) {
        Log.e(TAG, "SaveAllAppPkgListError: " + msg);
    }

    @Override
    public void SaveClientAppListSuccess() {
        Log.i(TAG, "SaveClientAppListSuccess");
    }

    @Override
    public void SaveClientAppListError(String msg) {
        Log.e(TAG, "SaveClientAppListError: " + msg);
    }

    @Override
    public void GetCanUseAppListSuccess(List<CanUseAppResp> canUseApps) {
        keepCanUseAppList(canUseApps);
        // In school the school's own list is added to the rows just kept.
        if (SharedPrefaceUtils.getBoolean("mIn")) {
            mPresenter.GetSchoolAppList(this);
        }
    }

    /*
     * The keep* methods below keep each answer where its readers look and apply it; MDMService keeps
     * the answers to the pushed messages through them too.
     */

    public static void keepCanUseAppList(List<CanUseAppResp> canUseApps) {
        // The table is emptied first, even for a null answer, so a fetch that returns nothing
        // leaves it empty.
        UseAppEntityDaoCst.deleteUseAppEntityAll();
        List<UseAppEntity> entities = new ArrayList<>();
        if (canUseApps != null) {
            for (CanUseAppResp app : canUseApps) {
                // A null id lets the database assign one; the creation time is in seconds.
                entities.add(new UseAppEntity(null, app.getPackageName(), app.getInRailPolicyCode(),
                        app.getOutRailPolicyCode(), "", System.currentTimeMillis() / 1000));
            }
        }
        UseAppEntityDaoCst.insertEntity(entities);
        String lastStrategy = Hawk.get("lastStrategy", "");
        if (!TextUtils.isEmpty(lastStrategy)) {
            // The app list is applied again only while a segment is in force.
            CommonUtil.refreshAppList(lastStrategy);
        }
        // Tells listeners that the app table has changed.
        EventBus.getDefault().post(new BaseEvent("GetCanUseAppListEvent"));
    }

    @Override
    public void GetCanUseAppListError(String msg) {
        Log.e(TAG, "GetCanUseAppListError: " + msg);
    }

    @Override
    public void GetSafePolicySuccess(List<SafePolicyNewResp.ManagementListBean> managementList) {
        keepSafePolicy(managementList);
    }

    public static void keepSafePolicy(List<SafePolicyNewResp.ManagementListBean> managementList) {
        // CommonUtil.controlPhone reads one ManagementListBean.
        if (managementList != null && managementList.size() > 0) {
            // Only the first management entry is kept; an empty or null list stores an empty
            // string.
            SharedPrefaceUtils.saveString("GetSafePolicy", JSON.toJSONString(managementList.get(0)));
        } else {
            SharedPrefaceUtils.saveString("GetSafePolicy", "");
        }
        String lastStrategy = Hawk.get("lastStrategy", "");
        if (!TextUtils.isEmpty(lastStrategy)) {
            CommonUtil.controlPhone(lastStrategy);
        }
    }

    @Override
    public void GetSafePolicyError(String msg) {
        Log.e(TAG, "GetSafePolicyError: " + msg);
    }

    @Override
    public void GetUserTelListSuccess(UserTelResp telResp) {
        keepUserTelList(telResp);
    }

    public static void keepUserTelList(UserTelResp telResp) {
        // The whole answer is kept as JSON, then the call rules are applied again for the segment
        // in force.
        SharedPrefaceUtils.saveString("UseTelList", JSON.toJSONString(telResp));
        String lastStrategy = Hawk.get("lastStrategy", "");
        if (!TextUtils.isEmpty(lastStrategy)) {
            CommonUtil.controlPhone(lastStrategy);
        }
    }

    @Override
    public void GetUserTelListError(String msg) {
        Log.e(TAG, "GetUserTelListError: " + msg);
    }

    @Override
    public void GetSchoolAppListSuccess(List<SchoolUseAppResp> schoolList) {
        keepSchoolAppList(schoolList);
    }

    public static void keepSchoolAppList(List<SchoolUseAppResp> schoolList) {
        // An empty answer changes nothing. Rows are appended without clearing, so the can-use rows
        // kept just before stay, with the school's beside them.
        if (schoolList == null || schoolList.size() == 0) return;
        List<UseAppEntity> entities = new ArrayList<>();
        for (SchoolUseAppResp app : schoolList) {
            entities.add(new UseAppEntity(null, app.getPackageName(), app.getInRailPolicyCode(),
                    app.getOutRailPolicyCode(), "", System.currentTimeMillis() / 1000));
        }
        UseAppEntityDaoCst.insertEntity(entities);
        String lastStrategy = Hawk.get("lastStrategy", "");
        if (!TextUtils.isEmpty(lastStrategy)) {
            CommonUtil.refreshAppList(lastStrategy);
        }
    }

    @Override
    public void GetSchoolAppListError(String msg) {
        Log.e(TAG, "GetSchoolAppListError: " + msg);
    }

    @Override
    public void GetHolidaysSuccess(HolidaysResp holidays) {
        keepHolidays(holidays);
    }

    public static void keepHolidays(HolidaysResp holidays) {
        // A null answer leaves the holidays kept before; otherwise only the result list is kept,
        // as JSON.
        if (holidays != null && holidays.getDataresult() != null) {
            Hawk.put("Holidays", JSON.toJSONString(holidays.getDataresult()));
        }
    }

    @Override
    public void GetHolidaysError(String msg) {
        Log.e(TAG, "GetHolidaysError: " + msg);
    }

    @Override
    public void UserArriveTimeSaveSuccess() {
        Log.i(TAG, "UserArriveTimeSaveSuccess");
    }

    @Override
    public void UserArriveTimeSaveError(String msg) {
        Log.e(TAG, "UserArriveTimeSaveError: " + msg);
    }

    @Override
    public void AccessibilityServiceSuccess(AccessibilityServicePlanResp resp) {
        // The package data is inserted only when the answer carries it.
        if (resp != null && resp.getPgkDataBean() != null) {
            ASPRDataDaoCst.insertEntity(resp.getPgkDataBean());
        }
    }

    @Override
    public void InsertSchoolMobileErr(String msg) {
        Log.e(TAG, "InsertSchoolMobileErr: " + msg);
    }

    @Override
    public void MobilePowerStateSuccess() {
        // Each power-on time is reported once.
        Hawk.delete("power_on_phone");
        Hawk.delete("power_off_phone");
    }

    @Override
    public void GetUserPolicySuccess(List<UserPolicyResp> userPolicyList) {
        // All time segments are replaced: the table is emptied, then each policy's tp entries
        // become rows under that policy's type t; a policy with no entries adds nothing.
        TimePocilyEntityDaoCst.deleteTimeEntityAll();
        if (userPolicyList != null) {
            for (UserPolicyResp resp : userPolicyList) {
                if (resp != null && resp.getTp() != null && resp.getTp().size() > 0) {
                    List<TimePocilyEntity> insertList = new ArrayList<>();
                    for (UserPolicyResp.TpBean bean : resp.getTp()) {
                        TimePocilyEntity entity = new TimePocilyEntity();
                        entity.setCreateTime(System.currentTimeMillis() / 1000);
                        entity.setType(resp.getT());
                        entity.setPocilyCode(bean.getP());
                        entity.setStartTime(bean.getS());
                        entity.setEndTime(bean.getE());
                        entity.setUseBottle(bean.getUb());
                        // The show type is stored as text, so 2 becomes "2".
                        entity.setShowType(String.valueOf(bean.getT()));
                        insertList.add(entity);
                    }
                    TimePocilyEntityDaoCst.insertEntity(insertList);
                }
            }
        }
        // Alarms are set from the rows just written, and then the segment in force is picked
        // again; both need the new rows, so they come after the inserts.
        AlarmReceiver.setPolicyAlarms(this);
        refreshStrategy();
    }

    @Override
    public void GetPlatformPolicySuccess(PlatformPolicyResp platformPolicyResp) {
        applyPlatformPolicy(platformPolicyResp);
    }

    public static void applyPlatformPolicy(PlatformPolicyResp platformPolicyResp) {
        if (platformPolicyResp == null) return;
        // Each switch the platform sets ("1" allows) goes to the device-management delegate.
        MobileControlDelegate delegate = MobileControlUtil.getDelegate();
        if (platformPolicyResp.getInterfaceDebugging() != null) {
            // A null field keeps its setting; "1" enables the feature and any other value disables
            // it, so getUsbData "0" calls disableUsbTransfer(true).
            delegate.disableUsbDebug(!"1".equals(platformPolicyResp.getInterfaceDebugging()));
        }
        if (platformPolicyResp.getSystemUpgrade() != null) {
            delegate.disableSystemUpdate(!"1".equals(platformPolicyResp.getSystemUpgrade()));
        }
        if (platformPolicyResp.getFactorySettings() != null) {
            delegate.disableRestoreFactory(!"1".equals(platformPolicyResp.getFactorySettings()));
        }
        if (platformPolicyResp.getTimeSetting() != null) {
            delegate.disableModifyTime(!"1".equals(platformPolicyResp.getTimeSetting()));
        }
        if (platformPolicyResp.getUsbData() != null) {
            delegate.disableUsbTransfer(!"1".equals(platformPolicyResp.getUsbData()));
        }
    }

    /*********************** events ***********************/

    /**
     * AlarmReceiver at a policy segment's start or end, or asking for a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAlarmReceiverEvent(AlarmReceiverEvent event) {
        // Removed first, so a Launcher registering later does not get the same sticky event again.
        EventBus.getDefault().removeStickyEvent(event);
        refreshStrategy();
        // Only the policy-segment alarm reports the arrival. The fence is "1" when in and "0" when
        // out, and the code is the event's segment or else the kept one.
        if ("com.student.safeDesktop.strategyAction".equals(event.getAction())) {
            UserArriveTimeSaveReq req = new UserArriveTimeSaveReq();
            req.setFenceType(SharedPrefaceUtils.getBoolean("mIn") ? "1" : "0");
            req.setPolicyCode(TextUtils.isEmpty(event.getStrategy()) ? Hawk.get("lastStrategy", "") : event.getStrategy());
            mPresenter.UserArriveTimeSave(req, this);
        }
    }

    /**
     * A time bottle was used (content = its id) or the time policy was fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateSchoolRail(UpdateSchoolRail event) {
        EventBus.getDefault().removeStickyEvent(event);
        refreshStrategy();
        if (!TextUtils.isEmpty(event.getContent())) {
            PolicyChangeLogReqEntity req = new PolicyChangeLogReqEntity();
            req.setDate(formatTime(System.currentTimeMillis()));
            // The mode type is the first element of TimeUtil's current policy time.
            req.setModeType(TimeUtil.getCurrentPolicyTime()[0]);
            req.setRailState(SharedPrefaceUtils.getBoolean("mIn") ? "1" : "0");
            req.setPolicyCode(Hawk.get("lastStrategy", ""));
            // The bottles are kept as a JSON array; the one whose id matches the event's content
            // sets the change value, which stays unset when none matches.
            List<NegativeScreenResp.ScreenListBean> bottles = JSON.parseArray(Hawk.get("UserTimeBonus", "[]"), NegativeScreenResp.ScreenListBean.class);
            for (NegativeScreenResp.ScreenListBean bottle : bottles) {
                if (event.getContent().equals(bottle.getId())) {
                    req.setChangeValue(bottle.getDuration());
                }
            }
            // Total bottle time in whole minutes: 1,800 s gives "30", and 90 s gives "1", as the
            // division drops the rest.
            req.setTotalValue(String.valueOf(Hawk.get("useTimeBottle", 0L) / 60));
            mPresenter.PolicyChangeLog(req);
        }
    }

    /**
     * Closes the dialogs over the home page before AlarmReceiver goes home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFinishActivityDialog(FinishActivityDialog event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Only BaseFragment children of this activity are reached; each closes the one dialog it
        // keeps.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).dismissDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseEvent(BaseEvent event) {
        // Only the three known actions are removed from the sticky store; any other BaseEvent
        // stays there and reaches later subscribers too.
        switch (event.getAction()) {
            case "BootPhoneRegetDataEvent":
                EventBus.getDefault().removeStickyEvent(event);
                // BootBroadcastReceiver set UserState to "0"; a bound phone is logged in again.
                if (Hawk.get("IsBinding", false)) {
                    Hawk.put("UserState", "1");
                }
                // Loads regardless of the two-hour interval, which only onResume checks.
                loadData();
                break;
            case "remove_binding":
                EventBus.getDefault().removeStickyEvent(event);
                // Unbound: the settings made for the parents' policies are undone, and the kept
                // policy goes.
                MobileControlUtil.getDelegate().clearSetting();
                TimePocilyEntityDaoCst.deleteTimeEntityAll();
                UseAppEntityDaoCst.deleteUseAppEntityAll();
                Hawk.delete("lastStrategy");
                // The negative page is redrawn without a segment.
                mNegativePageController.syncState();
                break;
            case "download_intent_service_succee":
                EventBus.getDefault().removeStickyEvent(event);
                // An app was installed: the server gets the new list of apps.
                if (Hawk.get("IsBinding", false)) {
                    mPresenter.SaveAllAppPkgList(getInstalledApps());
                }
                break;
            default:
                break;
        }
    }

    /*********************** NetStateChangeObserver ***********************/

    @Override
    public void onNetDisconnected() {
        // Nothing is fetched while offline; onNetConnected starts the catch-up.
        Log.i(TAG, "onNetDisconnected");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // Whether the server answers again is checked first; pollingNet then reloads.
        mPresenter.checkNetStatus();
    }
}

/*
 * An accessibility service that enforces a stored app policy by sending the user to the launcher
 * when a blocked package shows a window. Each event takes one of two paths, chosen by
 * MobileControlUtil.isSupportDevice(). On both paths, events from this app's own package rebuild
 * the allowed and disallowed package lists through getControl when the stored strategy changed,
 * and events from other packages are checked against those lists. The lists, the policy and
 * UseAccessibilityBack are shared fields filled from Hawk storage and the local database, and
 * EventBus events can extend or rebuild them. On supported devices, per-package and per-activity
 * rules from the database can also click a named button or leave the screen.
 */
package com.student.safeDesktop.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.accessibility.autostep.LauncherMaskFloat;
import com.student.safeDesktop.bean.resp.DisableSysAppResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.db.bean.ASPRActivityDataEntity;
import com.student.safeDesktop.db.bean.ASPRPkgDataEntity;
import com.student.safeDesktop.db.bean.UseAppEntity;
import com.student.safeDesktop.db.dao.ASPRDataDaoCst;
import com.student.safeDesktop.db.dao.UseAppEntityDaoCst;
import com.student.safeDesktop.eventbus.BaseEvent;
import com.student.safeDesktop.eventbus.NewAppInstallEvent;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.DeviceDetector;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;
import com.student.safeDesktop.utils.constant;
import com.student.safeDesktop.welcome.SettingPermissionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 无障碍服务类
 */
public class NewAccessibilityService extends AccessibilityService {

    private String TAG = this.getClass().getSimpleName();

    private static NewAccessibilityService newAccessibilityService;

    /**
     * Keyed by package name and loaded on the first qualifying event in supportDeviceAction. Until
     * then, per-package rules are not applied.
     */
    Map<String, ASPRPkgDataEntity> pkgMap = null;
    /**
     * Keyed by the event's class name. It is loaded together with pkgMap.
     */
    Map<String, ASPRActivityDataEntity> activityMap = null;
    /**
     * Both lists stay null until getControl first runs, and the checks that read them skip
     * themselves while they are null. Each getControl call replaces them with new lists.
     */
    List<String> mAllowedRunningList = null;
    List<String> mDisAllowedRunningList = null;
    /**
     * Replaced by the "lastStrategy" value stored in Hawk whenever an event from this app's own
     * package finds that the strategy changed.
     */
    String policy = constant.STRATEGY_OPEN_MODE;
    /**
     * Created while the service is constructed on the main thread, so posted toasts run there.
     */
    Handler handler = new Handler();
    /**
     * When true, the blank-screen check that blocks packages outside the allowed list is skipped.
     * It is reloaded from Hawk after each rebuild.
     */
    boolean UseAccessibilityBack = false;
    /**
     * Read only on the unsupported-device path, where it lets the settings-related packages pass
     * in blank-screen mode.
     */
    public boolean allowSettingRun = false;
    /**
     * Updated on the unsupported-device path only, so onCanUseAppUpdate can recheck the app that
     * was last in front.
     */
    private String currentPackage= "";
    /**
     * Created lazily the first time the OPPO launcher package appears, then reused.
     */
    private LauncherMaskFloat launcherMaskFloat;
    public static NewAccessibilityService getInstance() {
        return newAccessibilityService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored so other code can reach the running service through getInstance, which returns
        // null until onCreate runs and after onDestroy.
        newAccessibilityService = this;
        EventBus.getDefault().register(this);
        /**
         * 判断绑定状态
         */
        if (Hawk.contains("IsBinding")) {
            // A bound device reports its login and is taken to the launcher as soon as the service
            // starts.
            MobileControlUtil.getDelegate().loginSuccess();
            CommonUtil.toLauncher(this, false);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the static instance is cleared, so no event handler runs on a
        // service that getInstance no longer returns.
        EventBus.getDefault().unregister(this);
        newAccessibilityService = null;
        super.onDestroy();
    }


    /**
     * 关闭自身辅助服务
     */
    private void stopService() {
        // disableSelf exists only from API 24; older versions fall back to stopSelf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            disableSelf();
        } else {
            stopSelf();
        }
    }

    //接收新安装应用，加入禁止运行列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAppInstall(NewAppInstallEvent event){
        // Events that arrive before the lists are built are dropped. Packages added here last only
        // until the next getControl call, which rebuilds the list from scratch.
        if (mDisAllowedRunningList != null) {
            mDisAllowedRunningList.addAll(event.getList());
        }
    }

    //接收服务 获取更新的可用应用和不可用应用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanUseAppUpdate(BaseEvent myEvent) {
        // Only the "GetCanUseAppListEvent" action is handled, and only on unsupported devices,
        // because supported devices rebuild only through window events.
        if (myEvent.getAction().equals("GetCanUseAppListEvent")) {
            if (!MobileControlUtil.isSupportDevice()) {
                getControl();
                Logger.d(currentPackage);
                // getControl always creates mDisAllowedRunningList before anything that can throw,
                // so the list is non-null here. If the app in front is now blocked, the user is
                // sent away at once.
                if(null != currentPackage && mDisAllowedRunningList.contains(currentPackage)){
                    CommonUtil.toLauncher(getApplicationContext(), true);
                }
            }
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event){
        if (MobileControlUtil.isSupportDevice()) supportDeviceAction(event); else unSupportDeviceAction(event);
    }

    /**
     * 支持设备的处理
     */
    private void supportDeviceAction(AccessibilityEvent event){
        int eventType = event.getEventType();
        AccessibilityNodeInfo rootWindow = event.getSource();
        // Events without a source node are ignored before any policy check.
        if (rootWindow == null) {
            Log.e(TAG, "rootWindow == null");
            return;
        }
        if (eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED || eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Events from this app refresh the policy only when the stored strategy changed,
            // "updateApps" is set or the lists are not built yet. The flag is cleared before the
            // rebuild, so one request triggers a single refresh.
            if ("com.student.safeDesktop.client".equals(event.getPackageName().toString())) {
                String laststrategy = Hawk.get("lastStrategy", "");//上一个模式
                boolean updateApps = Hawk.get("updateApps", false);
                if (TextUtils.isEmpty(laststrategy)) return;
                // policy starts as "1001", so the lists not yet built also trigger the first build.
                if (!policy.equals(laststrategy) || updateApps || mAllowedRunningList == null) {
                    Hawk.put("updateApps", false);
                    policy = Hawk.get("lastStrategy", constant.STRATEGY_OPEN_MODE);
                    getControl();
                    UseAccessibilityBack = Hawk.get("UseAccessibilityBack", false);
                }
            } else {
                /**
                 * 当前模式为空直接返回
                 */
                if (TextUtils.isEmpty(policy)) return;
                //当运行的App为仅仅禁止运行的应用时，直接打开launcher
                if (mDisAllowedRunningList != null && mDisAllowedRunningList.contains(event.getPackageName().toString())) {
                    // The disallowed list is checked before the blank-screen rule, so a package
                    // that is in both lists is still blocked.
                    showDialogWithText("当前模式限制该应用使用");
                    CommonUtil.toLauncher(getApplicationContext(), true);
                    return;
                }

                //运行不在仅运行应用列表的应用时，先判断是否开启无障碍回退之后再决定是否需要跳转Launcher
                if (constant.STRATEGY_BLANK_SCREEN_MODE.equals(policy) && mAllowedRunningList != null && !UseAccessibilityBack && !mAllowedRunningList.contains(event.getPackageName().toString())) {
                    showDialogWithText("当前模式限制该应用使用");
                    CommonUtil.toLauncher(getApplicationContext(), true);
                    return;
                }
                Log.e(TAG, "isAccessibility =" + BaseApplicationLike.isAccessibility);
                // 首次启用无障碍时，初始化
                if (!BaseApplicationLike.isAccessibility || pkgMap == null) {
                    BaseApplicationLike.isAccessibility = true;
                    pkgMap = ASPRDataDaoCst.queryPgkEntity();
                    activityMap = ASPRDataDaoCst.queryAvtivityEntity();
                    return;
                }
                String pkgName = event.getPackageName().toString();
                if (TextUtils.isEmpty(pkgName)) return;
                // Only packages that have an entry in pkgMap reach the binding check and the
                // per-activity rules.
                if (!pkgMap.containsKey(pkgName)) return;//是自动步骤扫描的包名就继续

                // Per-package and per-activity rules apply only once the device is bound.
                boolean isBinding = Hawk.get("IsBinding", false);
                if (!isBinding) return;

                // A package entry of type "back" sends the whole package to the launcher,
                // without checking activities.
                if ("back".equals(pkgMap.get(pkgName).getType())) {
                    showDialogWithText("当前模式限制该应用使用");
                    CommonUtil.toLauncher(getApplicationContext(), true);
                    return;
                }
                String className = event.getClassName().toString();
                if (TextUtils.isEmpty(className)) return;
                // Only activities with a stored rule are acted on.
                if (!activityMap.containsKey(className)) return;
                ASPRActivityDataEntity dataEntity = activityMap.get(className);
                // 根据类型做进一步操作
                switch (dataEntity.getType()) {
                    case "activityJump":
                        // 跳转操作
                        List<AccessibilityNodeInfo> nodes = rootWindow.findAccessibilityNodeInfosByText(dataEntity.getButtonName());
                        if (nodes.size() > 0) {
                            for (AccessibilityNodeInfo n : nodes) {
                                performAction(n);
                            }
                        }

                        break;
                    case "activityBack":
                        // 退出提示
                        showDialogWithText(dataEntity.getTipMessage());
                        CommonUtil.toLauncher(getApplicationContext(), true);
                        break;
                }
            }
        }
    }

    /**
     * 非支持设备的处理
     * @param event
     */
    private void unSupportDeviceAction(AccessibilityEvent event) {
        int eventType = event.getEventType();
        AccessibilityNodeInfo rootWindow = event.getSource();
        // Set before the null-source check, so events without a source still update the package
        // that onCanUseAppUpdate rechecks.
        this.currentPackage = event.getPackageName().toString();
        if (rootWindow == null) {
            Log.e(TAG, "rootWindow == null");
            return;
        }
        /**
         * 如果是授权
         */
        if(SettingPermissionActivity.currentAction>0){
            return;
        }
        /**
         *  如果是SystemUi 提示
         */
        if(event.getPackageName().equals("com.android.systemui") ||
                TextUtils.isEmpty(Hawk.get("lastStrategy", ""))){//防止绑定需要
            return;
        }

        if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {

            if (!TextUtils.isEmpty(Hawk.get("lastStrategy", ""))) {//防止绑定需要

                // On OPPO devices getControl puts this launcher in the disallowed list, so its
                // windows get the mask and are then sent to the launcher by the disallowed check
                // below.
                if (event.getPackageName().equals("com.oppo.launcher")){
                    if(launcherMaskFloat == null){
                        launcherMaskFloat = new LauncherMaskFloat(this);
                        launcherMaskFloat.create();
                        launcherMaskFloat.show();
                    }else{
                        launcherMaskFloat.show();
                    }
                }else{
                    // The mask is hidden for every other window. The one exception is a
                    // RelativeLayout class event from this app's own package.
                    if(launcherMaskFloat != null && (!event.getPackageName().equals("com.student.safeDesktop.client") || !event.getClassName().equals("android.widget.RelativeLayout"))){
                        launcherMaskFloat.gone();
                    }
                }
            }
            if ("com.student.safeDesktop.client".equals(event.getPackageName().toString())) {
                String laststrategy = Hawk.get("lastStrategy", "");//上一个模式
                boolean updateApps = Hawk.get("updateApps", false);
                if (TextUtils.isEmpty(laststrategy)) return;
                if (!policy.equals(laststrategy) || updateApps || mAllowedRunningList == null) {
                    Hawk.put("updateApps", false);
                    policy = Hawk.get("lastStrategy", constant.STRATEGY_OPEN_MODE);
                    getControl();
                    UseAccessibilityBack = Hawk.get("UseAccessibilityBack", false);
                }
            }
            else {
                /**
                 * 当前模式为空直接返回
                 */
                if (TextUtils.isEmpty(policy)) return;

                // The settings package list is built once, on the first event that is enforced
                // here.
                initLockScreenAllowList();

                //允许设置时，设置相关应用直接放行
                if(lockScreenAllowPackageList.contains(currentPackage) && allowSettingRun && policy.equalsIgnoreCase(constant.STRATEGY_BLANK_SCREEN_MODE)){
                    return;
                }

                //当运行的App为仅仅禁止运行的应用时，直接打开launcher
                if (mDisAllowedRunningList != null && mDisAllowedRunningList.contains(event.getPackageName().toString())) {
                    showDialogWithText("当前模式限制该应用使用");
                    CommonUtil.toLauncher(getApplicationContext(), true);
                    return;
                }

                if (constant.STRATEGY_BLANK_SCREEN_MODE.equals(policy)) {
                    //运行不在仅运行应用列表的应用时，先判断是否开启无障碍回退之后再决定是否需要跳转Launcher
                    if (mAllowedRunningList != null && !UseAccessibilityBack && !mAllowedRunningList.contains(event.getPackageName().toString())) {
                        showDialogWithText("当前模式限制该应用使用");
                        CommonUtil.toLauncher(getApplicationContext(), true);
                    }
                }
            }
        }
    }
    /**
     * Stays null until initLockScreenAllowList runs, and is then fixed.
     */
    private ArrayList<String> lockScreenAllowPackageList;
    private void initLockScreenAllowList() {
        if(lockScreenAllowPackageList != null){
            return;
        }
        lockScreenAllowPackageList = new ArrayList<>();
        lockScreenAllowPackageList.add("com.android.settings");
        lockScreenAllowPackageList.add("com.coloros.safecenter");
        lockScreenAllowPackageList.add("com.coloros.wirelesssettings");
        lockScreenAllowPackageList.add("com.coloros.simsettings");
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * Rebuilds both lists from the current policy. Callers set policy first, because getHuaweiDis
     * and getSysApp read it as well.
     */
    private void getControl() {

        mAllowedRunningList = new ArrayList<>();

        mDisAllowedRunningList = new ArrayList<>();
        //避免拦截为空的时候，systemui拦截下拉和锁屏
        mAllowedRunningList.add("com.android.systemui");
        if(DeviceDetector.isOppo()){
            mDisAllowedRunningList.add("com.oppo.launcher");
        }
        //如果为白名单模式，需要一些辅助性的应用一直允许使用
        if (constant.STRATEGY_BLANK_SCREEN_MODE.equals(policy)) {
            mAllowedRunningList.add("com.android.settings");
            mAllowedRunningList.add("com.android.dialer");
            mAllowedRunningList.add("com.android.contacts");
            mAllowedRunningList.add("com.huawei.contacts");
            mAllowedRunningList.add("com.huawei.android.thememanager");
            mAllowedRunningList.add("com.huawei.systemmanager");
            mAllowedRunningList.add("com.huawei.android.hwouc");
            mAllowedRunningList.add("com.hicloud.android.clone");
            mAllowedRunningList.add("com.huawei.KoBackup");
            mAllowedRunningList.add("com.huawei.hiviewtunnel");
            mAllowedRunningList.add("com.android.incallui");
            mAllowedRunningList.add("com.android.phone");
            return;
        }
        // Chooses which stored code each app uses: getIntCode when the "mIn" flag is set,
        // getOutCode otherwise. getSysApp follows the same choice.
        boolean inRail = SharedPrefaceUtils.getBoolean("mIn");
        try {
            List<UseAppEntity> useAppEntities = UseAppEntityDaoCst.getAllUseApp();
            String packageName;
            if(null == useAppEntities){
                return;
            }
            // The incallui, Huawei and getSysApp steps run once, after the per-app states, also
            // when there are no rows. If the query returns null, none of these steps run.
            for (UseAppEntity useAppEntity : useAppEntities) {
                String policyCodes = useAppEntity.getOutCode();
                packageName = useAppEntity.getPackageName();
                // Each row starts allowed. Only getState, or the blank-screen branch, can switch
                // it to "4".
                String state = "3";
                if (inRail) {
                    policyCodes = useAppEntity.getIntCode();
                }
                if (!"com.student.safeDesktop.client".equals(packageName)) {
                    if (constant.STRATEGY_BLANK_SCREEN_MODE.equals(policy)) {//如果是白名单模式，直接禁止所有
                        if (!"com.student.safeDesktop.client".equals(packageName)) {
                            state = "4";
                        } else {
                            state = "3";
                        }
                    } else {
                        state = getState(policyCodes, policy, packageName);
                    }
                } else {
                    state = "3";
                }
                // A package with state "3" goes into the allowed list and one with "4" into the
                // disallowed list.
                if (state.equals("3")) {
                    mAllowedRunningList.add(packageName);
                } else if (state.equals("4")) {
                    mDisAllowedRunningList.add(packageName);
                }
            }
            //默认允许来电使用Incallui
            mAllowedRunningList.add("com.android.incallui");
            // These additions come after the per-app loop, so a package that a row allowed can
            // still end up disallowed.
            if (DeviceDetector.isHuawei()) {
                getHuaweiDis(policy);
            }
            // getSysApp runs last, so its additions and removals decide the final disallowed list
            // for the packages it names.
            getSysApp(policy, inRail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * contains checks keep the disallowed list free of duplicates. Two packages are blocked under
     * every policy, and four more under any policy other than open mode.
     */
    private void getHuaweiDis(String policy) {
        if (!mDisAllowedRunningList.contains("com.android.emergency"))
            mDisAllowedRunningList.add("com.android.emergency");
        if (!mDisAllowedRunningList.contains("com.huawei.parentcontrol"))
            mDisAllowedRunningList.add("com.huawei.parentcontrol");
        if (!policy.equals(constant.STRATEGY_OPEN_MODE)) {
            if (!mDisAllowedRunningList.contains("com.huawei.pengine"))
                mDisAllowedRunningList.add("com.huawei.pengine");
            if (!mDisAllowedRunningList.contains("com.huawei.vassistant"))
                mDisAllowedRunningList.add("com.huawei.vassistant");
            if (!mDisAllowedRunningList.contains("com.huawei.scanner"))
                mDisAllowedRunningList.add("com.huawei.scanner");
            if (!mDisAllowedRunningList.contains("com.huawei.hitouch"))
                mDisAllowedRunningList.add("com.huawei.hitouch");
        }
        // Added without checks, so repeated calls can list the same package more than once.
        // Membership tests are unaffected.
        mAllowedRunningList.add("com.huawei.android.thememanager");
        mAllowedRunningList.add("com.huawei.systemmanager");
        mAllowedRunningList.add("com.huawei.android.hwouc");
        mAllowedRunningList.add("com.hicloud.android.clone");
        mAllowedRunningList.add("com.huawei.KoBackup");
        mAllowedRunningList.add("com.huawei.hiviewtunnel");
        mAllowedRunningList.add("com.baidu.input_huawei");
    }

    private void getSysApp(String policy, boolean inRail) {
        // The "DisableSysApp" value is a JSON array of DisableSysAppResp entries that must be
        // non-empty. An entry whose code is null, or whose code contains the policy, is removed
        // from the disallowed list; any other code adds it.
        if (Hawk.contains("DisableSysApp") && !TextUtils.isEmpty(Hawk.get("DisableSysApp", ""))) {
            List<DisableSysAppResp> disableSysAppRespList = JSON.parseArray(Hawk.get("DisableSysApp", ""), DisableSysAppResp.class);
            for (DisableSysAppResp disableSysAppResp : disableSysAppRespList) {
                if (inRail) {
                    if (disableSysAppResp.getInRailPolicyCode() == null) {
                        // List.remove(Object) removes only the first occurrence, so a package
                        // listed twice stays blocked.
                        mDisAllowedRunningList.remove(disableSysAppResp.getPackageName());
                    } else {
                        // A substring test. With codes "1001,1002" and policy "1002" the package
                        // is removed, and with policy "1003" it is added.
                        if (!disableSysAppResp.getInRailPolicyCode().contains(policy)) {
                            mDisAllowedRunningList.add(disableSysAppResp.getPackageName());
                        } else
                            mDisAllowedRunningList.remove(disableSysAppResp.getPackageName());
                    }
                } else {
                    if (disableSysAppResp.getOutRailPolicyCode() == null) {
                        mDisAllowedRunningList.remove(disableSysAppResp.getPackageName());
                    } else {
                        if (!disableSysAppResp.getOutRailPolicyCode().contains(policy)) {
                            mDisAllowedRunningList.add(disableSysAppResp.getPackageName());
                        } else
                            mDisAllowedRunningList.remove(disableSysAppResp.getPackageName());
                    }
                }
            }
        }
    }

    /**
     * The match is a substring test. Codes of "1001,1003" allow the app under policy "1003".
     * The later checks run in order and override that result, and the own package is checked last
     * so it is always allowed.
     */
    private static String getState(String policyCodes, String policy, String packageName) {
        String state;
        if (policyCodes.contains(policy)) {
            state = "3";//可以运行
        } else {
            state = "4";//禁止运行
        }

        // Settings is allowed whatever the codes say.
        if ("com.android.settings".equals(packageName)) {
            state = "3";
        }
        if (constant.STRATEGY_SELF_STUDY_MODE.contains(policy) && ("com.android.dialer".equals(packageName) || "com.android.contacts".equals(packageName) || "com.huawei.contacts".equals(packageName) || "com.android.mms".equals(packageName))) {
            state = "3";
        }
        // The camera is blocked in blank-screen mode even if its codes allow it.
        if ("com.android.camera".equals(packageName) && constant.STRATEGY_BLANK_SCREEN_MODE.equals(policy)) {
            state = "4";
        }

        if ("com.student.safeDesktop.client".equals(packageName)) {
            state = "3";
        }
        return state;
    }

    /**
     * Posted to the main-thread handler. The toast view is inflated once and reused, and each call
     * only changes its text and shows it again.
     */
    private void showDialogWithText(final String text) {
        handler.post(() -> {
            if (toast == null) {
                View tvView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.common_tip_dialog_toast, null, false);
                toastIcon = tvView.findViewById(R.id.ivTipImg);
                toastText = tvView.findViewById(R.id.tvMessage);
                toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(tvView);
            }
            toast.show();
            // The icon is hidden on every call, so only the text line is shown.
            toastIcon.setVisibility(View.GONE);
            toastText.setVisibility(View.VISIBLE);
            toastText.setText(text);
        });
    }

    /**
     * These three fields are created lazily together and touched only inside the posted task, on
     * the main thread.
     */
    private Toast toast;
    private TextView toastText;
    private ImageView toastIcon;

    /**
     * 如果节点不可点击，向上查找父节点，直到可点击为止后，执行节点点击操作
     */
    private void performAction(AccessibilityNodeInfo nodeInfo) {
        // Climbs through the parents until it finds a clickable node. If none is clickable,
        // nodeInfo ends as null and nothing is clicked.
        while (nodeInfo != null) {
            if (nodeInfo.isClickable()) {
                break;
            } else {
                nodeInfo = nodeInfo.getParent();
                continue;
            }
        }

        if (nodeInfo != null) {
            nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }
}

/*
 * Holds the app's shared string constants: mostly short key names whose text is what other code
 * sees, server endpoint strings built by appending paths to URL, and file paths under external
 * storage. Literal strings and URL-based concatenations are compile-time constants, so Java copies
 * them into calling classes and reading them does not initialise this class. The path fields and
 * the two version fields are computed when the class is initialised, in textual order. The first
 * read of any of them therefore runs getVersionName and getVersionCode, so the context from
 * BaseApplicationLike must already be available.
 */
package com.student.safeDesktop.utils;

import android.content.pm.PackageManager;
import android.os.Environment;

import com.student.safeDesktop.Base.BaseApplicationLike;

/**
 * 常量类---存放常量
 */

public class constant {


    /************************************** 行为轨迹常量为一类 **************************************/
    public static final String last_using_app_data = "last_using_app_data"; // 停留时间信息
    /**
     * Paired with last_using_app_data above: one names the raw stay-time record and this one the
     * processed form, so the two values must stay different.
     */
    public static final String last_using_app_data_json = "last_using_app_data_json"; // 停留时间 - 已经处理的数据
    public static final String saveAppUseData = "saveAppUseData";
    public static final String saveAppDate = "saveAppDate";//最后一次存储数据的时间


    /************************************** 推送相关常量为一类 **************************************/
    public static final String record_post_error = "record_post_error";
    // 记录上一次上传到Redis的包名和时间
    public static final String last_saveRedis = "last_saveRedis";

    /**
     * Only the key names for the platform's location-time and websocket policy settings are fixed
     * here; what is kept under them is decided by the code that uses them.
     */
    public static final String platform_policy_gps_location_time = "platform_policy_gps_location_time";
    public static final String platform_policy_websocket = "platform_policy_websocket";

    public static final String last_location_time = "last_location_time";
    /**
     * The field is upper-case but the string is lower-case upush_id, and string matching is
     * case-sensitive, so the value is what has to match.
     */
    public static final String UPUSH_ID = "upush_id";

    public static final String refreshPolicyTextTime = "refreshPolicyTextTime";
    public static final String switchModeTipDone = "switchModeTipDone";

    /************************************** 蓝牙相关常量为一类 **************************************/
    // 记录上一次当前的连接的设备MAC和名称
    public static final String BleMAC = "BleMAC";
    public static final String BleName = "BleName";
    public static final String ChooseValueModel = "ChooseValueModel";

    /************************************** 引导相关常量为一类 **************************************/
    // 引导模块的键
    public static final String HELP_INFO_FloatWindow = "FloatWindow";                // 悬浮窗
    public static final String HELP_INFO_NotificationBar = "NotificationBar";        // 通知栏
    public static final String HELP_INFO_PolicyMode = "PolicyMode";                  // 策略模式
    /**
     * All eight guide key values are distinct, so they can share one map or store without
     * colliding; note that this value is AppUsageState, not AppUsage.
     */
    public static final String HELP_INFO_AppUsage = "AppUsageState";                 // 应用使用情况
    public static final String HELP_INFO_AutoBoot = "AutoBoot";                      // 自启动
    public static final String HELP_INFO_BatteryOp = "BatteryOp";                    // 忽略电池优化
    public static final String HELP_INFO_ScanBind = "ScanBind";                      // 扫码绑定
    public static final String HELP_INFO_TimeReward = "TimeReward";                  // 时长奖励弹窗

    /************************************** 微信小程序相关模块 **************************************/

    public static final String WCHAT_APPBRAND_SWITCH = "wchatAppBrandSwitch";


    // 设备状态
    public static final String dpmStatus = "dpmStatus";

    public static final String USERSTATE = "UserState";            //  用户的状态

    /**
     * 步数
     * 开机步数
     */
    public static final String step_number_now = "step_number_now";//开机时的步数
    public static final String step_number_date = "step_number_date";//开机时的时间
    public static final String step_number_last = "step_number_last";//app关闭前的步数
    public static final String step_power_on_time = "step_power_on_time";

    public static final String power_off_phone = "power_off_phone";//关机
    public static final String power_on_phone = "power_on_phone";//开机

    /**
     * 开机启动 sp的key
     */
    public static final String end_not_net = "end_not_net";//结束进入没网
    public static final String start_not_net = "start_not_net";//开机
    public static final String base_station_numbers = "base_station_numbers";//基站数
    public static final String base_station_number = "base_station_number";//基站id
    public static final String update_app_data = "update_app_data";//获取更新数据时间
    public static final String virtual = "virtual";
    public static final String keep_alive_time = "keep_alive_time";
    public static final String launcher_load_time = "launcher_load_time";
    public static final String entrance_school_time = "entrance_school_time";
    public static final String lastAppPck = "lastAppPck";
    public static final String sos_id = "sos_id";
    public static final String sos_msg_post_error = "sos_msg_post_error";
    public static final String sos_file_path = "sos_file_path";


    public static final String apps_old = "apps_old";

    /**
     * 离园和用于学习APP的开始时间
     **/
    public static final String entrance_play_date = "entrance_play_date";

    public static final String code_401 = "code_401";
    public static final String code_70001 = "code_70001";

    // 保存设备ID的文件路径
    public static final String deviceIDpathOld=Environment.getExternalStorageDirectory().getPath() + "/studyguard/myCode.txt"; // 旧的保存设备ID的文件
    /**
     * Both device-ID paths are resolved from the external storage directory once, at class
     * initialisation, and stay fixed for the process; deviceIDpathOld differs only in its file
     * name, so both files live in the same studyguard folder.
     */
    public static final String deviceIDpath=Environment.getExternalStorageDirectory().getPath() + "/studyguard/device.txt"; // 保存设备ID的文件

    /**
     * 城市名称
     */
    public static final String CITY = "city";

    /************************************** 全局常量 **************************************/

    public static final String APIHOSTNAME = "studyguard";//
    public static final int dev = 0;//
    /**
     * Base for every endpoint below; each endpoint is a constant concatenation, so the joined
     * strings are built at compile time and copied into callers, and a change here needs those
     * callers recompiled too.
     */
    public static final String URL = "https://guardian-api.example";
    /**
     * Only a key name, not an address: unlike URL, its value is the text BaseUrl itself.
     */
    public static final String BaseUrl = "BaseUrl";
    public static final String JqueryUploadUrl = URL + "/api/UpLoadFile/UpLoadImgFile";

    /**
     * API
     */
    public static final String BASEURL_STUDENT_LOGIN = URL + "/api/Mobile/DeviceLogin";
    public static final String BASEURL_BIND_QRCODE = URL + "/api/Mobile/GetBindCode";
    public static final String BASEURL_GET_QRCODE = URL + "/api/Mobile/GetCodeData";

    /**
     * Ends in a query parameter named command with an empty value, so callers append the command
     * name directly, as in BASEURL + name giving ...command=name.
     */
    public static final String BASEURL = URL + "/WiseChild/HandleChild.ashx?command=";


    //获取是否有推送数据
    public final static String BASEURL_GET_MSG = URL + "/api/Push/GetHasPush?cid=";

    /**
     * Same text as BASEURL_NEW_API_MOBILE; both end with a slash, so the action name is appended
     * without a leading slash.
     */
    public final static String BASEURL_UPDATE = URL + "/api/Mobile/";

    public final static String BASEURL_NEW_API_MOBILE = URL + "/api/Mobile/";
    /**
     * The User and ManageApp bases follow the same trailing-slash rule as the Mobile base.
     */
    public final static String BASEURL_NEW_API_USER = URL + "/api/User/";
    public final static String BASEURL_NEW_API_ManageApp = URL + "/api/ManageApp/";


    /**
     * 策略模式
     */
    public static final String SWITCHER_MODEL_STATE = "switcher_model_state";//启动离校模式开关状态,
    public static final String USETELLIST = "UseTelList";//允许拨打家长的号码
    public static final String GPSRAIL = "gpsRail";// 安全围栏
    public static final String EYEDESTANCE = "eyeDestance";// 护眼距离

    public static final String UseTimeBonusError = "UseTimeBonusError";
    public static final String STUDENTID = "studentId";//保存的学生UID
    public static final String CALLINPHONENUMBER = "CallInPhoneNumber";//呼入的电话号码
    public static final String PHONENUMBER = "PhoneNumber";
    public static final String THEMEFILENMAME = "themeFileName";
    public static final String HOLIDAYS = "Holidays";//节假日
    public static final String ISSTRATEGYTIMEOUT = "isStrategyTimeOut";
    public static final String BUID_VERSION = "BUID_VERSION";//
    public static final String EASYPOLICYSUBJECT = "EasyPolicySubject";//简单策略的科目
    public static final String PushInterval = "PushInterval";//上报的时间间隔

    /**
     * Ends with a slash so a file name can be appended directly, whereas apk_file_path,
     * theme_file_path and the img paths have none and need one added; toString on the storage File
     * gives the same path text as the getPath used for the device-ID files.
     */
    public static final String recorder_file_path = Environment.getExternalStorageDirectory().toString() + "/campuslink/recorder/";

    /************************************** 版本号，apk的路径  **************************************/
    public static final String versionName = getVersionName();
    /**
     * Read once at class initialisation, right after versionName, and kept for the life of the
     * process; 0 means the package lookup failed.
     */
    public static final int versioncode = getVersionCode();
    /**
     * Key names for a newer version's code and name, kept apart from the installed values held in
     * versionName and versioncode.
     */
    public static final String NEW_VERSION_CODE = "NewVersionCode";
    public static final String NEW_VERSION_NAME = "NewVersionName";
    public static final String activateLater = "activateLater";

    public static final String apk_file_path = Environment.getExternalStorageDirectory().toString() + "/campuslink/apk";

    /**
     * The leading dot in .theme and .img2 marks these as hidden directories by Unix naming
     * convention, which most file browsers follow; img_file_path has no dot.
     */
    public static final String theme_file_path = Environment.getExternalStorageDirectory().toString() + "/campuslink/.theme";
    public static final String img_file_path = Environment.getExternalStorageDirectory().toString() + "/campuslink/img";
    public static final String img_file_path2 = Environment.getExternalStorageDirectory().toString() + "/campuslink/.img2";
    /**
     * A content URI, not a file path: it addresses the ThemeDetails path of a content provider in
     * another package.
     */
    public final static String themeUri = "content://com.anhuitong.themesstore/ThemeDetails";

    public static final String LAUNCHERISDESTROY = "isDestroy";
    public static final String CLIENTID = "clientId";
    public static final String deviceID = "deviceID";
    public static final String USERID = "userId";
    public static final String TOKEN = "Token";
    public static final String userStartTime = "userStartTime";
    public static final String userEndTime = "userEndTime";
    public static final String PHONEAPPADDSTUDYAPPLIST = "PhoneAppAddStudyAppList";


    /**
     * 存储课堂模式answer key
     */
    public static final String CLASSROOMANSWERKEY = "ClassRoomAnswerkey";
    // 存储上一次进入的模式
    public static final String LASTSTRATEGY = "lastStrategy";
    public static final String POSITION = "position";
    public static final String SAVE_EXECUTESTRATEGY = "SAVE_EXECUTESTRATEGY";//当前执行的策略的uid
    public static final String UserTimeBonus = "UserTimeBonus";


    public static final String LOCATIONADDRESS = "locationAddress";
    public static final String LOCATIONLATITUDE = "locationLatitude";
    public static final String LOCATIONLONGITUDE = "locationLongitude";
    /**
     * The value mixes case and key lookups are case-sensitive, so it must be written exactly as
     * mIn.
     */
    public static final String MIN = "mIn";
    public static final String arriveTimeSaveSuccess = "ArriveTimeSaveSuccess";//存储按本地时间计算的时间
    public static final String ALLAPPS = "allApps";
    public static final String STUTYAPPLIST = "StutyAppList";
    public static final String DisableSysApp = "DisableSysApp";
    public static final String DisallowAPP = "DisallowAPP";
    public static final String POLOCY = "polocy";
    public static final String ScreenOnData = "ScreenOnData";
    public static final String ScreenOnDate = "ScreenOnDate";

    /*************************************** 上报用到的字段****************************/
    public static final String AccessibilityData = "AccessibilityData";        //存储日志信息
    public static final String AccessibilityFlag = "AccessibilityFlag";

    public static final String URLSPOLICYTYPE = "urls_PolicyType";

    public static final String ModeType = "ModeType";

    // 策略模式的编号
    public static final String STRATEGY_OPEN_MODE = "1001";
    /**
     * Mode codes are strings rather than ints, so compare them with equals, not ==, and do not
     * rely on arithmetic between them.
     */
    public static final String STRATEGY_CLASSROOM_MODE = "1002";
    public static final String STRATEGY_SELF_STUDY_MODE = "1003";
    public static final String STRATEGY_BLANK_SCREEN_MODE = "1005";

    public static final String GETSAFEPOLICY = "GetSafePolicy";
    public static final String IsBinding = "IsBinding";
    public static final String rebinding = "rebinding";
    public static final String LOCKSCREENCTR = "LockScreenCtr";    // 守护者超时锁屏开关
    public static final String ALARMDATA = "alarmData";

    public static final String alerm_policy = "alerm_policy";            // 策略的偏好

    public static final String WChat_AppBrandUI = "com.tencent.appbrandui";//微信AppBrandUI的APK包名

    /**
     * Like WChat_AppBrandUI, these and the later com.android and famanager entries hold Android
     * package names, not key names, so they must match a package name exactly.
     */
    public static final String MIUI_HYHRID = "com.miui.hybrid";
    public static final String HUAWEI_FASTAPP = "com.huawei.fastapp";

    /************************************** 发送短信时使用  **************************************/
    public static final String MMS = "com.android.mms";

    public static final String INCALLUI = "com.android.incallui";


    /**
     * By contrast, VIVO_PACKAGES is a key name whose value equals the field name, not a package
     * name.
     */
    public static final String VIVO_PACKAGES = "VIVO_PACKAGES";
    public static final String HUAWEI_FAMANAGER = "com.huawei.ohos.famanager";

    public static final String NEGATIVE_POLICY_DATA = "NegativePolicyData";    // 存放未入库的 策略的
    public static final String NEGATIVE_PARENTS_MSG_DATA = "NegativeParentsMsgData";    // 存放未入库的 ParentsMsg 消息

    public static final String MACADDRESS = "macAddress";    // 解绑手表 存储的Mac

    public static final String school_app_download = "school_app_download"; // app下载地址

    /**
     * 应用商店使用的常量
     */
    public static final String UserArea = "UserArea";

    // 录音
    public static final String ONRECORDFILENAME = "onRecordFileName";
    public static final String UploadFile = "UploadFile";    //录音
    public static final String DownloadFile = "DownloadFile";    // 下载文件

    public static final String APPSIZE = "APPSIZE";
    public static final String IS_FIRST = "isFirst";
    public static final String isLockScreenReloadData = "isLockScreenReloadData";//手动刷新锁屏数据
    public static final String outside_policy_model = "outside_policy_model";
    public static final String outside_play_time_sum = "outside_play_time_sum";
    public static final String outside_loose_model_data = "outside_loose_model_data";
    public static final String outside_policy_model_loose = "outside_policy_model_loose";        //离校松散模式
    public static final String outside_policy_model_preciseness = "outside_policy_model_preciseness";        //离校精准模式

    public static final String isLockScreen = "isLockScreen";
    public static final String huawei_push_token = "huawei_push_token";    // 华为推送方式
    public static final String xiaomi_push_token = "xiaomi_push_token";    // 小米推送方式

    /**
     * Distinct from POSITION, whose value is plain position, so the two never overwrite each other
     * in one store.
     */
    public static final String STRATEGY_POSITION = "strategy_position";
    public static final String serverConnetError = "serverConnetError";

    public static final String save_setting_classname = "save_setting_classname";

    public static final String switch_gps_run_time = "switch_gps_run_time"; // 最后一次切换 gps了结束时间
    /**
     * The value is switch_gps_WakeLock in mixed case, so lookups must use that exact text.
     */
    public static final String switch_gps_wake_lock = "switch_gps_WakeLock"; // gps 的 wakelock 的对象
    public static final String switch_gps_loop_time = "switch_gps_loop_time"; // gps 下一个指向

    /**
     * 获取当前应用的版本名，取不到时返回 null
     */
    public static String getVersionName() {
        // Looks up this app's own PackageInfo with flags 0, because only the basic record holding
        // versionName is needed.
        PackageManager pm = BaseApplicationLike.getInstanceContext().getPackageManager();
        String versionName = null;
        try {
            versionName = pm.getPackageInfo(BaseApplicationLike.getInstanceContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays null when NameNotFoundException is caught; the stack trace is only printed.
        return versionName;
    }

    /**
     * 获取当前应用的版本号，取不到时返回 0
     */
    public static int getVersionCode() {
        // Same lookup as getVersionName but reads the int versionCode; it runs during class
        // initialisation for versioncode, so it must not read versioncode or versionName itself,
        // which would still hold default values then.
        PackageManager pm = BaseApplicationLike.getInstanceContext().getPackageManager();
        int versionCode = 0;
        try {
            versionCode = pm.getPackageInfo(BaseApplicationLike.getInstanceContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns 0 when the package lookup throws.
        return versionCode;
    }
}

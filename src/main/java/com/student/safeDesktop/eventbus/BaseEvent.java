/*
 * Defines a general event that carries an action string plus optional message and policy-type
 * strings, and collects as string constants the action names and payload codes used with it. A
 * sender picks a constant as the action and adds a msg and policyType where needed; a receiver
 * reads them back through the getters. Several constant values repeat the simple names of the
 * single-purpose event classes in this package, such as LockScreenEvent and StrategyChangeEvent.
 */
package com.student.safeDesktop.eventbus;

public class BaseEvent {

	/**
	 * The identifier and its value spell the word differently, so search by the value string when
	 * tracing where it is used.
	 */
	public static final String SUBIT_LOCAL_POINT = "SubmitLocalPoint";

	/**
	 * These fields default to the empty string, so a getter returns "" rather than null for any
	 * part a shorter constructor leaves out, unless null is passed in explicitly.
	 */
	private String action = "";
	private String msg = "";
	private String policyType = "";

	/**
	 * Each action value works as a key; two constants with equal values could not be told apart by
	 * comparing actions.
	 */
	public static final String PLATFORM_POLICY_SINGLE_TIME = "platform_policy_single_time";
	public static final String POLICY_TIME_OUT_EVENT = "PolicyTimeOutEvent";

	public static final String POLICY_EYE_PROTECT_UPDATE = "policy_eye_protect_update";


	public static final String REMOVE_EXTRA_EMPTY_SCREEN = "removeExtraEmptyScreen";
	/**
	 * The identifiers mix upper snake case with camel and lower case; only the string values
	 * matter when actions are compared.
	 */
	public static final String QRCodeMessage = "QRCodeMessage";
	public static final String restart_login = "restart_login";
	public static final String restart_qr_code = "restart_qr_code";
	public static final String stop_restart_qr_code = "stop_restart_qr_code";
	public static final String webSocketConnect = "webSocketConnect";
	public static final String webSocketClose = "webSocketClose";
	public static final String DOWNLOAD_INTENT_SERVICE_SUCCEE = "download_intent_service_succee";
	public static final String UPLOAD_INTENT_SERVICE_SUCCEE = "upload_intent_service_succee";
	public static final String UPDATE_MIN_VESION_PLAN = "UPDATE_MIN_VESION_PLAN";
	public static final String REFRESH_WALL_PAGE = "refreshWallPager";
	public static final String REMOVE_BINDING = "remove_binding";
	public static final String BIND_CHILDREN_PHONE_SMS_EVENT = "BindChildrenPhoneSMSEvent";
	public static final String net_state_update = "net_state_update";
	public static final String vpn_open = "vpn_open";
	public static final String vpn_close = "vpn_close";
	public static final String BLACK_SCREEN_EVENT = "blackScreenEvent";
	public static final String TIME_UPDATA = "time_update";

	/**
	 * 统一开关屏
	 */
	public static final String LOCK_SCREEN_EVENT = "LockScreenEvent";

	public static final String unbind_user = "unbind_user";

	public static final String BOOT_PHONE_REGET_DATA_EVENT = "BootPhoneRegetDataEvent";
	public static final String GET_EMERGENCY_PHONE_EVENT = "EmergencyPhoneEvent";
	public static final String GET_LATEST_VERSION_SAFE_APP_EVENT = "getLatestVersionSafeApp";

	/**
	 * 接收推送通知更新健康安全策略(退出登录)
	 */
	public static final String CAN_FACTORY_RESET_EVENT = "CanfactoryResetEvent";
	/**
	 * These single-digit codes are not action names. The value "1" here also appears among the
	 * ringer-mode codes below, so a code's meaning depends on the action it comes with.
	 */
	public static final String CAN_FACTORY_RESET_EVENT_OPEN = "0";//不允许退出登录
	public static final String CAN_FACTORY_RESET_EVENT_CLOSE = "1";//允许退出登录

	public static final String FACTORY_RESET_PHONE_EVRNT = "factoryResetPhoneEvrnt";

	public static final String CLIENT_RING_CTR_EVENT = "Client_Ring_Ctr_Event";

	public static final String CLIENT_RING_CTR_EVENT_RINGER_MODE_NORMAL = "1";//正常

	public static final String CLIENT_RING_CTR_EVENT_RINGER_MODE_SILENT = "2";//静音

	public static final String CLIENT_RING_CTR_EVENT_RINGER_MODE_VIBRATE = "3";//震动

	//动态密码事件
	public static final String TOKEN_OVER_TIME_EVENT = "TokenOverTimeEvent";

	/**
	 * The TIME_OUT_ values are bare names without an Event suffix.
	 * TIME_OUT_GET_LATEST_VERSION_SAFE_APP differs from GET_LATEST_VERSION_SAFE_APP_EVENT only in
	 * the case of its first letter, so a case-insensitive comparison would treat the two as the
	 * same action.
	 */
	public static final String TIME_OUT_APP_MEM_LOGIN_IMEI = "AppMemLoginIMEI";
	public static final String TIME_OUT_APP_MEM_LOGIN = "AppMemLogin";
	public static final String TIME_OUT_TAHUSER_ARRIVE_TIME_SAVE = "TAHUserArriveTimeSave";
	public static final String TIME_OUT_TAH_USER_PATH_SAVE = "TAHUserPathSave";
	public static final String TIME_OUT_GET_CAN_USE_APP_LIST = "GetCanUseAppList";

	public static final String TIME_OUT_GET_USER_TEL_LIST = "GetUserTelList";
	public static final String TIME_OUT_JQUERY_UPLOAD = "JqueryUpload";
	public static final String TIME_OUT_TAHSAVE_CLIENT_APP_LIST = "TAHSaveClientAppList";
	public static final String TIME_OUT_TAHGPS_RAIL_GET = "TAHGPSRailGet";
	public static final String TIME_OUT_TAHGPS_RAIL_SAVE = "TAHGPSRailSave";
	public static final String TIME_OUT_CLIENT_SAVE_ANSWER = "ClientSaveAnswer";
	public static final String TIME_OUT_APPLY_VISIT_URL = "ApplyVisitUrl";
	public static final String TIME_OUT_CACHE_CLIENT_INFO = "CacheClientInfo";
	public static final String TIME_OUT_GET_EMERGENCY_CONTACT_LIST = "GetEmergencyContactList";
	public static final String TIME_OUT_GET_HOLIDAYS = "GetHolidays";
	public static final String TIME_OUT_GET_LATEST_VERSION_SAFE_APP = "GetLatestVersionSafeApp";
	public static final String TIME_OUT_GET_SAFE_POLICY = "GetSafePolicy";
	public static final String TIME_OUT_GET_STUDY_APP_LIST = "GetStudyAppList";
	public static final String TIME_OUT_GET_URL_LIST = "GetUrlList";
	public static final String TIME_OUT_GET_USER_POLICY = "GetUserPolicy";
	public static final String TIME_OUT_SET_GETUI_CLIENT_ID = "SetGeTuiClientID";

	public static final String GET_CAN_USE_TEL_LIST_EVENT = "GetCanUseTelListEvent";

	public static final String GET_CAN_USE_APP_LIST_EVENT = "GetCanUseAppListEvent";
	public static final String UPDATE_STUDY_APP_LIST_EVENT = "UpdateStudyAppListEvent";

	/**
	 * url黑名单监听
	 */
	public static final String URL_BLACK_LIST_EVENT = "URLBlackListEvent";

	/**
	 * 防护眼睛策略
	 */
	public static final String UPDATE_EYEPOLICY_EVENT = "UpdateEyePolicy";
	public static final String SET_EYE_POLICY_VALUE = "SetEyePolicyValue";


	public static final String UPDATE_PATH_UPLOAD_POLICY = "UpdatePathUploadPolicy";


	/**
	 * 更新安全策略
	 */
	public static final String UPDATE_SAFE_POLICY = "UpdateSafePolicy";
	public static final String UPDATE_SAFE_POLICY_ESY = "UpdateSafePolicy_ESY";

	public static final String UPDATE_SOS_VOICE = "UpdateSosVoice";
	/**
	 * 策略改变事件
	 */
	public static final String STRATEGY_CHANGE_EVENT = "StrategyChangeEvent";
	/**
	 * Each sub-value is the parent action followed by an underscore and a suffix. A prefix test on
	 * "StrategyChangeEvent" therefore matches all three values, while an exact comparison
	 * separates them. CHECK_GPS_EVENT and CLEAR_BACK_TASK_EVENT below follow the same pattern.
	 */
	public static final String STRATEGY_CHANGE_EVENT_ENTER = "StrategyChangeEvent_EnterTheFence";//围栏进入
	public static final String STRATEGY_CHANGE_EVENT_LEAVE = "StrategyChangeEvent_LeaveTheFence";//离开围栏

	/**
	 * 关闭GPS定位
	 */
	public static final String CHECK_GPS_EVENT = "CheckGPSEvent";
	public static final String CHECK_GPS_EVENT_OPEN = "CheckGPSEvent_Open";//开启
	public static final String CHECK_GPS_EVENT_CLOSE = "CheckGPSEvent_Close";//关闭

	/**
	 * 清除其他组件后台任务
	 */
	public static final String CLEAR_BACK_TASK_EVENT = "ClearBackTaskEvent";
	public static final String CLEAR_BACK_TASK_EVENT_OPEN_ACCESSIBILITY = "ClearBackTaskEvent_OpenAccessibility";//开启
	public static final String CLEAR_BACK_TASK_EVENT_CLOSE_ACCESSIBILITY = "ClearBackTaskEvent_CloseAccessibility";//关闭


	//活动倒计时，剩多少秒关闭页面
	public static final String FINISH_ACTIVITY_DIALOG_EVENT = "finishActivityDialogEvent";
	/*开始计数的广播*/
	public static final String STARTMEASUREMENT = "mMeasurementTempIndex";
	/**
	 * Unlike these neighbours, STARTMEASUREMENT's value does not echo its identifier, so look up
	 * that one by its value string.
	 */
	public static final String FINISH_ACTIVITY_MEASUREMENT_EVENT = "finishActivityMeasurementDialogEvent";
	public static final String NOT_UPDATE_MEASUREMENT_EVENT = "NotUpdateMeasurementEvent";

	/**
	 * 计步传感器变化改变事件
	 */
	public static final String STEP_COUNTER_SENSOR_CHANGE_EVENT = "StepCounterSensorChangeEvent";


	public static final String RELOSD_APPS_EVENT = "reloadAppsEvent";
	public static final String UPDATE_NOTITY = "updateNotity";
	public static final String showUpdateDialog = "showUpdateDialog";
	public static final String UPDATE_APP_SIZE = "updateAppSize";

	public static final String mdm_service_restart = "mdm_service_restart";
	//vivo 负一屏同步事件
	public static final String negative_screen_sync = "negative_screen_sync";

	public static final String UPDATE_SCHOOL_RAIL = "UpdateSchoolRail";

	/**
	 * Only the action is set; msg and policyType keep their empty-string defaults.
	 */
	public BaseEvent(String action) {
		this.action = action;
	}

	/**
	 * policyType keeps its empty-string default.
	 */
	public BaseEvent(String action, String msg) {
		this.action = action;
		this.msg = msg;
	}

	/**
	 * Sets all three parts; passing null for any of them replaces its empty-string default with
	 * null.
	 */
	public BaseEvent(String action, String msg, String policyType) {
		this.action = action;
		this.msg = msg;
		this.policyType = policyType;
	}

	public String getAction() {
		return action;
	}

	public String getMsg() {
		return msg;
	}

	public String getPolicyType() {
		return policyType;
	}

}

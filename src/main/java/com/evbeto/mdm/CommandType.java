package com.evbeto.mdm;

/**
 * 定义命令类型
 *
 */
public class CommandType {
	/**
	 * 1.禁用APP
	 */
	public static final int CMD_DISABLE_APPS = 1;
	
	/**
	 * 2.解禁APP
	 */
	public static final int CMD_ENABLE_APPS = 2;
	
	/**
	 * 3.获取禁用列表
	 */
	public static final int CMD_GET_DISABLED_APP_LIST = 3;
	
	/**
	 * 4.清后台进程
	 */
	public static final int CMD_CLEAR_BACKGROUND_PROCESS = 4;
	
	/**
	 * 5.获取WIFI开关状态
	 */
	public static final int CMD_GET_WIFI_ENABLE_STATE = 5;
	
	/**
	 * 6.开启WIFI开关
	 */
	public static final int CMD_ENABLE_WIFI = 6;
	
	/**
	 * 7.获取GPS开关状态
	 */
	public static final int CMD_GET_GPS_ENABLE_STATE = 7;
	
	/**
	 * 8.开启GPS开关
	 */
	public static final int CMD_ENABLE_GPS = 8;
	
	/**
	 * 9.设置通信白名单
	 */
	public static final int CMD_SET_COMMUNICATION_WHITE_LIST = 9;
	
	/**
	 * 10.获取通信白名单
	 */
	public static final int CMD_GET_COMMUNICATION_WHITE_LIST = 10;
	
	/**
	 * 11.设置强制自动同步时间
	 */
	public static final int CMD_ENFORCE_TIME_AUTO_SYNC = 11;
	
	/**
	 * 12.获取强制自动时间同步开关状态
	 */
	public static final int CMD_GET_ENFORCE_TIME_AUTO_SYNC_STATE = 12;
	
	/**
	 * 13.关闭强制自动时间同步开关
	 */
	public static final int CMD_DISENFORCE_TIME_AUTO_SYNC = 13;
	
	/**
	 * 14.开启无障碍
	 */
	public static final int CMD_ENABLE_ACCESSIBILITY = 14;
	
	/**
	 * 15.关闭无障碍功能
	 */
	public static final int CMD_DISABLE_ACCESSIBILITY = 15;
	
	/**
	 * 16.隐藏状态栏、导航栏，和关闭系统角功能
	 */
	public static final int CMD_DISABLE_STATUSBAR_NAV = 16;
	
	/**
	 * 17.显示状态栏、导航栏，和开启系统角功能
	 */
	public static final int CMD_ENABLE_STATUSBAR_NAV = 17;
	
	/**
	 * 18.设置禁止卸载APP
	 */
	public static final int CMD_SET_DISUNINSTALL_APPS = 18;
	/**
	 * 19.获取禁止卸载APP列表
	 */
	public static final int CMD_GET_DISUNINSTALL_APPS = 19;
	/**
	 * 20.关闭应用分身模式
	 */
	public static final int CMD_DISABLE_MULTI_APP_MODE = 20;
	/**
	 * 21.开启应用分身模式
	 */
	public static final int CMD_ENABLE_MULTI_APP_MODE = 21;
	/**
	 * 22.获取应用分身模式状态
	 */
	public static final int CMD_GET_MULTI_APP_MODE_STATUS = 22;
	/**
	 * 23.设置禁止设置
	 */
	public static final int CMD_DISALLOW_USER_RESTRICTION = 23;
	/**
	 * 24.重启固件
	 */
	public static final int CMD_REBOOT = 24;
	/**
	 * 25.设置通信黑名单
	 */
	public static final int CMD_SET_BLOCK_COMMUNICATION_STATE = 25;
	/**
	 * 26.解禁通信黑名单
	 */
	public static final int CMD_SET_UNBLOCK_COMMUNICATION_STATE = 26;
	
	
	/**
	 * 0.服务连接
	 */
	public static final int CMD_SERVICE_INIT = 0;
}

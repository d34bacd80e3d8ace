package com.i3.mdm;

import android.content.ComponentName;

import java.util.List;

/**
 * Contract for device-policy controls. IMdmProxy forwards each call to whichever implementation
 * init() installed. The service-backed implementation never throws from these methods. On failure
 * it returns false from boolean methods and null from getDisableApps(), so a false result may mean
 * either "no" or "call failed".
 */
public interface IMdmInterface {
	/**
	 * 静默安装接口
	 * @param apkPath 安装包路径
	 * @param flag
	 * @return 安装成功与否
	 */
    boolean silentInstall(String apkPath, boolean flag);

    /**
     * 定位开关
     * @param state
     */
    void setLocationEnabled(boolean state);

    /**
     * wifi是否被禁用
     * @return true 已禁用
     */
    boolean isWifiDisabled();

    /**
     * 禁用wifi
     * @param state
     */
    void setWifiDisabled(boolean state);

    /**
     * 获取搜索索引设置
     * @return disable true
     */
    boolean isSearchIndexDisabled();

    /**
     * 设置搜索索引
     * @param state
     * @return set success true
     */
    boolean setSearchIndexDisabled(boolean state);

    /**
     * 禁用状态栏
     * @param state
     */
    void setStatusBarExpandPanelDisabled(boolean state);

    /**
     * 禁用导航栏
     * @param state
     */
    void setNavigationBarDisabled(boolean state);

    /**
     * 设置为设备管理器
     * @param component
     */
    void setActiveAdmin(ComponentName component);

    /**
     * 禁用app权限相关
     * @param pkgName
     */
    void setAppOps(String pkgName);

    /**
     * 控制多用户相关
     * @param state
     */
    void setMultipleUsersDisabled(boolean state);

    /**
     * 禁用恢复出厂设置
     * @param state
     */
    void setResetPhoneDisabled(boolean state);

    /**
     * 获取被禁用的APP列表
     * @return app list
     */
    List<String> getDisableApps();

    /**
     * 设置app使能
     * @param pkgName
     * @param state
     */
    void setApplicationEnabled(String pkgName, boolean state);

    /**
     * 黑名单添加
     * @param phone
     */
    void addBlockedNumber(String phone);

    /**
     * 黑名单删除
     * @param phone
     */
    void deleteBlockedNumber(String phone);

    /**
     * 清理后台
     */
    void cleanBackgroundProcess();

    /**
     * 设置无障碍服务状态
     * @param componentName
     * @param state
     */
    void setAccessibilityServiceState(ComponentName componentName, boolean state);

    /**
     * adb开关
     * @param state
     */
    void setAdbEnable(boolean state);
}

package com.student.safeDesktop.utils.mobileControlUtils;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * Each device family has its own implementation, chosen in MobileControlUtil.getDelegate by
 * Build.BRAND. An implementation may leave a method empty, so a call is not a guarantee that the
 * setting changed.
 */
public interface MobileControlDelegate {
    /**
     * OppoCustomizedUtil ignores lockValue and only passes onOrOff on.
     */
    public void turnOnGps(boolean onOrOff, boolean lockValue);

    public void disableLocation(boolean disable);

    //判断手机是不是设备管理员 是返回true ,否则返回false
    public boolean setDeviceAdmin(ComponentName admin);

    /**
     * OppoCustomizedUtil leaves this empty, so the admin is not removed on that device.
     */
    void removeDeviceAdmin(ComponentName admin);

    public void setDefaultLauncher(ComponentName defaultLauncher, boolean takeOverHome);

    /**
     * In OppoCustomizedUtil this first requests device ownership, then applies GPS, usage access
     * and keep-alive only if admin or owner rights are held.
     */
    public void loginSuccess();

    //退出登录后恢复各项设置
    public void clearSetting();

    /**
     * Implementations check device ownership for the client package, not for the admin component.
     */
    public boolean isDeviceOwner();

    // 清除当前手机的数据 ，重置手机
    public void clearDeviceData();

    /*********************** 应用控制***********************/
    void addKeepAliveApp(List<String> packageNames);

    List<String> getKeepAliveApp();

    void removeKeepAliveApp(List<String> packageNames);

    /**
     * OppoCustomizedUtil ignores the argument and clears the whole disallowed-running list.
     */
    void removeDisableAppList(List<String> packageNames);

    // 添加禁止运行的应用
    public void addDisableAppList(List<String> packageNames);

    public List<String> getDisableAppList();
    // 结束应用
    void killApp(List<String> packageNames);

    // 清空应用数据
    void clearAppData(String packageName);

    // 清除后台任务
    void clearRecentTask(boolean isClearEmbedApp);


    /************************* 手机系统功能禁用*****************************/
    void disableBackButton(boolean disable);

    void disableMenuButton(boolean disable);

    void disableHomeButton(boolean disable);

    void disableTaskButton(boolean disable);

    void disableStatusBarExpand(boolean disable);

    //限制USB传输 禁用 true，启用  false，
    public void disableUsbTransfer(boolean disable);

    // 禁用USB调试
    void disableUsbDebug(boolean disable);

    // 禁用安全模式
    void disableSafeMode(boolean disable);

    // 禁用恢复出厂
    void disableRestoreFactory(boolean disable);

    // 禁用硬恢复
    void disableHardRestoreFactory(boolean disable);

    /************************** 网卡控制********************************/
    // 禁用WLAN设置　禁用 true，启用  false，
    void disableWifi(boolean disable);

    // 禁用蓝牙设置　禁用 true，启用  false，
    void setBluetoothDisabled(boolean disable);

    // 禁用VPN　禁用 true，启用  false，
    void disableVpn(boolean disable);

    /**************************企业安全功能 ********************************/
    // 禁用USB工程模式／多用户模式　禁用 true，启用  false，
    void disableMultiUserMode(boolean disable);

    // 禁止修改系统时间　禁用 true，启用  false，
    void disableModifyTime(boolean disable);

    // 禁用系统更新　禁用 true，启用  false，
    void disableSystemUpdate(boolean disable);

    // 禁用发送短信　禁用 true，启用  false，
    void setSMSDisabled(boolean disable);

    /**************************系统操作********************************/
    // 重启
    void reboot();

    // 关机
    void shutdown();

    /**************************应用安装********************************/
    // 安装应用
    void installPackage(String path, String packageName, int installFlag);

    // 卸载应用
    void removePackage(String packageName, int deleteFlag);

    // 设置电话策略  电话黑名单/白名单
    void setCallPhonePolicy(int policyValue);

    void addCallPhoneWhiteList(List<String> numbers);

    List<String> getCallPhoneWhiteList();

    /**
     * OppoCustomizedUtil ignores the numbers and empties both number lists.
     */
    void removeCallPhoneWhiteList(List<String> numbers);
    //断网增加网络名单
    public void addNetworkBlackList(ArrayList<String> networkName);

    // 获取gps状态
    int getGpsState();

    // 添加禁止卸载的应用
    public void addDisUninstallPackages(List<String> packageNames);

    /**
     * Reports whether the list was cleared. OppoCustomizedUtil always returns false.
     */
    boolean clearNetworkList();

    // 设置菜单项
    void setSettingsMenu(List<String> menuItems);
}

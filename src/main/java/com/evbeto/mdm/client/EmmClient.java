/*
 * Abstract contract for a device-management client. init and deInit bracket its use. Commands that
 * change device state take an IEmmProcessCallBack for their outcome, while query methods return
 * state directly. MDMManager forwards each of its public calls to one instance of this type, which
 * ClientFactory creates.
 */
package com.evbeto.mdm.client;

import com.evbeto.emm.IEmmProcessCallBack;

import java.util.List;

/**
 * 版本相关接口抽象类型,为各个版本协议实现统一的接口。
 *
 * @hide
 */
public abstract class EmmClient {
	/**
	 * Starts use of the client and receives the callback for the connection result; FakeEmmClient
	 * reports that result under CMD_SERVICE_INIT.
	 */
	public abstract boolean init(IEmmProcessCallBack callBack);

	/**
	 * Ends use of the client; in FakeEmmClient, later commands throw IllegalStateException until
	 * init is called again.
	 */
	public abstract boolean deInit();

	public abstract void enableApps(List<String> packageList,
			IEmmProcessCallBack callback);

	public abstract void disableApps(List<String> packageList,
			IEmmProcessCallBack callback);

	/**
	 * FakeEmmClient returns its stored list itself, which successful disableApps and enableApps
	 * calls update.
	 */
	public abstract List<String> getDisabledAppList();

	public abstract void enableGPS(IEmmProcessCallBack callback);

	public abstract boolean isGPSEnabled();

	public abstract void enableWifi(IEmmProcessCallBack callback);

	public abstract boolean isWifiEnabled();

	/**
	 * 设置通信白名单。
	 */
	public abstract void setCommunicationWhiteList(List<String> numberList, IEmmProcessCallBack callBack);

	/**
	 * FakeEmmClient returns the numbers stored by the last successful setCommunicationWhiteList.
	 */
	public abstract List<String> getCommunicationWhiteList();

	/**
     * 清理后台进程
     */
	public abstract void clearRunProcess(IEmmProcessCallBack callBack);

	/**
	 * 强制启用自动同步
	 */
	public abstract void enforceTimeAutoSync(IEmmProcessCallBack callBack);

	/**
	 * 禁用自动同步时间功能
	 */
	public abstract void disEnforceTimeAutoSync(IEmmProcessCallBack callBack);

	/**
	 * 获取强制自动同步时间状态
	 */
	public abstract boolean isEnforceTimeAutoSync();

	/**
	 * 开启无障碍
	 */
	public abstract void enableAccessibility(IEmmProcessCallBack callBack);

	/**
	 * 关闭无障碍功能
	 */
	public abstract void disableAccessibility(IEmmProcessCallBack callBack);

	/**
	 * 隐藏状态栏、导航栏，和关闭系统角功能
	 */
	public abstract void disableStatusBarNav(IEmmProcessCallBack callBack);

	/**
	 * 显示状态栏、导航栏，和开启系统角功能
	 */
	public abstract void enableStatusBarNav(IEmmProcessCallBack callBack);

	/**
	 * 设置屏蔽卸载列表
	 */
	public abstract void setBlockUninstallList(List<String> packageList,
			IEmmProcessCallBack callBack);

	/**
	 * 获取屏蔽卸载列表
	 */
	public abstract List<String> getBlockUninstallList();

	/**
	 * 关闭应用分身模式
	 */
	public abstract void disableMultiAppMode(IEmmProcessCallBack callBack);

	/**
	 * 开启应用分身模式
	 */
	public abstract void enableMultiAppMode(IEmmProcessCallBack callBack);

	/**
	 * 查询应用分身模式开启状态
	 *
	 * @return isEnabled
	 */
	public abstract boolean isMultiAppModeEnabled();

    /**
     * 设置通信黑名单
     * */
	public abstract void setBlockCommunicationState(boolean isBlock,IEmmProcessCallBack callBack);
	/**
	 * 设置禁止设置
	 */
	public abstract void setUserRestriction(String key,boolean enable,IEmmProcessCallBack callBack);
}

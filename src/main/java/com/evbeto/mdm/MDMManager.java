package com.evbeto.mdm;

import android.content.Context;

import com.evbeto.emm.IEmmProcessCallBack;
import com.evbeto.mdm.client.ClientFactory;
import com.evbeto.mdm.client.EmmClient;

import java.util.List;

/**
 * <ul>
 * <p><b>使用说明：</b>
 * <li>通过调用 {@method getInstance()} 获取 MDMManager 实例；</li>
 * <li>调用 {@method init()} 进行初始化；</li>
 * <li>之后可调用对应的外部接口实现配置；</li>
 * <li>当前 MDM 相关功能使用完毕后，调用 {@method deInit()} 进行反初始化。</li>
 * </ul>
 * <p>
 * 说明：
 * <ul>
 * <li>若未进行前提初始化直接调用外部接口，会抛出 {@link IllegalStateException}；</li>
 * <li>若不需要使用此类后需要调用 {@method deInit()} 进行反初始化清理；</li>
 * <li>非手动进行反初始化后则无法继续调用外部接口。</li>
 * </ul>
 */
public final class MDMManager {
    /**
     * Every public method below forwards to client; this class keeps no device state of its own.
     */
    private static final String TAG = "ssui-" + MDMManager.class.getSimpleName();

    /**
     * Created once by getInstance and never reset here, so deInit leaves it in place.
     */
    private static volatile MDMManager instance = null;
    private EmmClient client = null;

    /**
     * A null context is rejected before any client is created.
     */
    private MDMManager(Context context) {
        if (null == context) {
            throw new IllegalArgumentException("context is null");
        }
        this.initClient(context);
    }

    private void initClient(Context ctx) {
        // ClientFactory picks the concrete client; the field is set once and never replaced.
        this.client = ClientFactory.create(ctx);

    }

    /**
     * 进行初始化，获取实例。
     *
     * @param ctx 上下文
     * @return 若初始化成功则返回实例，否则抛出对应异常
     */
    public static MDMManager getInstance(Context ctx) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore ctx, even when it is null.
        if (null == instance) {
            synchronized (MDMManager.class) {
                if (null == instance) {
                    instance = new MDMManager(ctx);
                }
            }
        }

        return instance;
    }

    /**
     * 此方法是异步方法，成功调用结果返回码为 CMD_SERVICE_INIT；调用失败时包含返回码及错误异常
     *
     * @param callback 连接服务回调
     * @return Initialize Result
     */
    public boolean init(final IEmmProcessCallBack callback) {
        // The boolean is the client's immediate answer; the connection result reaches the callback
        // with CMD_SERVICE_INIT as the command id.
        return this.client.init(callback);
    }

    /**
     * 释放此 MDMManager 实例占用的资源
     *
     * @return Uninitialize Result
     */
    public boolean deInit() {
        // getInstance keeps returning this same object after deInit, so init must be called again
        // before further use.
        return this.client.deInit();
    }


    /**
     * 获取版本信息
     *
     * @return Version String
     */
    public String getVersion() {

        // Read from this library's BuildConfig without calling the client, so it works before init
        // and after deInit.
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 强制使能APP
     *
     * @param packageList 需要使能的APP包名列表
     * @param callback    调用结果回调
     */
    public void enableApps(List<String> packageList, final IEmmProcessCallBack callback) {
        this.client.enableApps(packageList, callback);
    }

    public void disableApps(List<String> packageList, final IEmmProcessCallBack callback) {
        this.client.disableApps(packageList, callback);
    }

    /**
     * Returns the client's list as is; FakeEmmClient hands out its own internal list, not a copy.
     */
    public List<String> getDisabledAppList() {

        return this.client.getDisabledAppList();
    }

    public void enableGPS(final IEmmProcessCallBack callback) {
        this.client.enableGPS(callback);
    }

    /**
     * A synchronous query answered by the client directly, unlike the setters, which report
     * through a callback.
     */
    public boolean isGPSEnabled() {

        return this.client.isGPSEnabled();

    }

    public void enableWifi(final IEmmProcessCallBack callback) {
        this.client.enableWifi(callback);
    }

    /**
     * A synchronous query like isGPSEnabled, with no callback.
     */
    public boolean isWifiEnabled() {

        return this.client.isWifiEnabled();
    }

    public void clearRunProcess(final IEmmProcessCallBack callback) {
        this.client.clearRunProcess(callback);
    }

    /**
     * The same method both blocks and unblocks; isBlock picks which.
     */
    public void setBlockCommunicationState(final boolean isBlock,
                                           final IEmmProcessCallBack callback) {
        this.client.setBlockCommunicationState(isBlock,callback);

    }
    
    /**
     * 设置通信白名单
     *
     * @param numberList 需要屏蔽的白名单名单列表(白名单，屏蔽列表)
     * @param callback   调用结果回调
     */
    public void setCommunicationWhiteList(List<String> numberList, final IEmmProcessCallBack callback) {
        this.client.setCommunicationWhiteList(numberList,callback);

    }

    /**
     * 获取通信白名单名单列表
     *
     * @return 通信白名单名单列表
     */
    public List<String> getCommunicationWhiteList() {
        return this.client.getCommunicationWhiteList();
    }

    /**
     * 强制启用自动同步
     *
     * @param callback 调用结果回调
     */
    public void enforceTimeAutoSync(final IEmmProcessCallBack callback) {
        this.client.enforceTimeAutoSync(callback);
    }

    /**
     * 关闭强制自动同步开关
     *
     * @param callback 调用结果回调
     */
    public void disEnforceTimeAutoSync(final IEmmProcessCallBack callback) {
        this.client.disEnforceTimeAutoSync(callback);
    }

    /**
     * 获取强制自动同步开关状态
     *
     * @return 强制自动同步开关状态
     */
    public boolean isEnforceTimeAutoSync() {

        return this.client.isEnforceTimeAutoSync();
    }

    /**
     * 开启无障碍
     *
     * @param callback 调用结果回调
     */
    public void enableAccessibility(final IEmmProcessCallBack callback) {
        this.client.enableAccessibility(callback);
    }

    /**
     * 关闭无障碍功能
     *
     * @param callback 调用结果回调
     */
    public void disableAccessibility(final IEmmProcessCallBack callback) {

        this.client.disableAccessibility(callback);
    }

    /**
     * 隐藏状态栏和导航栏，关闭系统角功能
     *
     * @param callback 调用结果回调
     */
    public void disableStatusBarNav(final IEmmProcessCallBack callback) {
        this.client.disableStatusBarNav(callback);
    }

    /**
     * 显示状态栏、导航栏，和开启系统角功能
     *
     * @param callback 调用结果回调
     */
    public void enableStatusBarNav(final IEmmProcessCallBack callback) {
        this.client.enableStatusBarNav(callback);
    }

    /**
     * 设置禁止卸载应用
     *
     * @param packageList 需要禁止卸载的应用包名列表（添加禁止卸载应用表）
     * @param callback    调用结果回调
     */
    public void setBlockUninstallList(List<String> packageList, final IEmmProcessCallBack callback) {
        this.client.setBlockUninstallList(packageList,callback);
    }

    /**
     * 获取禁止卸载的应用列表
     *
     * @return List
     */
    public List<String> getBlockUninstallList() {
        return this.client.getBlockUninstallList();
    }

    /**
     * 关闭应用分身模式
     *
     * @param callback 调用结果回调
     */
    public void disableMultiAppMode(final IEmmProcessCallBack callback) {
        this.client.disableMultiAppMode(callback);
    }

    /**
     * 开启应用分身模式
     *
     * @param callback 调用结果回调
     */
    public void enableMultiAppMode(final IEmmProcessCallBack callback) {
        this.client.enableMultiAppMode(callback);
    }

    /**
     * 获取应用分身模式开关权限
     *
     * @return boolean state
     */
    public boolean isMultiAppModeEnabled() {
        return this.client.isMultiAppModeEnabled();
    }

    /**
     * 设置禁止设置
     *
     * @param key      禁止Key
     * @param enable   是否禁止
     * @param callback 调用结果回调
     */
    public void setUserRestriction(String key, boolean enable, IEmmProcessCallBack callback) {
        // key and enable are passed to the client unchanged; this class does not check them.
        this.client.setUserRestriction(key, enable, callback);
    }

}

/*
 * Binds to a system service that answers the EMM control action, keeps the resulting proxy, and
 * forwards each device-policy request through it. init starts the bind. When the client is already
 * connected, init instead queues a success at once. onServiceConnected wraps the binder, links a
 * death watcher and queues a success or failure Command, which CommandHandler delivers to the
 * stored callback on a dedicated HandlerThread. When the binder dies, the proxy is cleared and
 * init is run again after one second with the last callback. Every request method needs a non-null
 * proxy and swallows exceptions from the remote call, returning a default from getters.
 */
package com.evbeto.mdm.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evbeto.emm.IEmmProcessCallBack;
import com.evbeto.emm.IEmmProxy;
import com.evbeto.mdm.CommandType;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Client that binds to the EMM control service and forwards requests to it.
 * Results of init are delivered to the callback on a worker thread.
 */

public class EmmClient2 extends EmmClient {
    /**
     * Message codes read by CommandHandler: MSG_RESULT carries a Command whose outcome goes to a
     * callback, and MSG_RECONNECT re-runs init after the service has died.
     */
    private static final int MSG_RESULT = 0x101;
    private static final int MSG_RECONNECT = 0x102;
    /**
     * Static, so one lock is shared by every instance; it wraps assigning the proxy and linking
     * the death watcher in onServiceConnected.
     */
    private static final Object CONNECTION_LOCK = new Object();

    private ContextHolder contextHolder;
    private EmmServiceConnection serviceConnection;
    /**
     * Set by onServiceConnected. Cleared by a disconnect, a binder death, deInit or a failed death
     * link. checkInit uses it as the sign that the client is ready.
     */
    private IEmmProxy emmProxy;
    private CommandHandler commandHandler;
    private final String tag;
    /**
     * Last callback given to init; postSuccess, postFailure and the reconnect after a death all
     * report to this field, not to a per-request callback.
     */
    private IEmmProcessCallBack callback;
    
    /**
     * Throws IllegalArgumentException for a null context; otherwise it prepares helpers and the
     * worker thread but does not bind, so init must run before any request.
     */
    public EmmClient2(Context context) {
        tag = "ssui-" + EmmClient2.class.getSimpleName();
        if(context == null){
            throw new IllegalArgumentException("context is null");
        }
        setupComponents(context);
    }

    /**
     * Queues a failed CMD_SERVICE_INIT result for the worker thread, addressed to whatever
     * callback the most recent init stored.
     */
    private void postFailure(int errorCode, String error) {
        Command command = new Command(CommandType.CMD_SERVICE_INIT, false, errorCode, error,callback);
        Message msg = commandHandler.obtainMessage(MSG_RESULT, command);
        commandHandler.sendMessage(msg);
    }

    /**
     * Holds the context weakly; getContext returns null once it has been collected, which deInit
     * checks before unbinding.
     */
    private class ContextHolder implements ContextProvider{
        private WeakReference<Context> contextRef;
        
        ContextHolder(Context context){
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public Context getContext(){
            return contextRef.get();
        }
    }
        
    private void setupComponents(Context context) {
        // The application context is stored rather than the caller's, so the weak reference does
        // not point at a short-lived component.
        this.contextHolder = new ContextHolder(context.getApplicationContext());
        // Must exist before any connection, because onServiceConnected links this same instance to
        // each new binder.
        this.deathWatcher = new DeathWatcher();
        this.serviceConnection = new EmmServiceConnection();
        startWorkerThread();
        // the service itself is bound in init
    }

    /**
     * ServiceUtils throws UnsupportedOperationException when no matching system service resolves,
     * and a false from bindService becomes an IOException; init catches both and returns false.
     */
    private void bindEmmService(EmmServiceConnection connection)throws IOException {
        Intent intent = new Intent(ServiceUtils.EMM_CONTROL_ACTION);
        intent.setComponent(ServiceUtils.getEmmClientComponent(this.contextHolder.getContext(), ServiceUtils.EMM_CONTROL_ACTION));
        boolean result = this.contextHolder.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!result) {
            throw new IOException("ssui-, Connection emmclient failure");
        }
    }

    /**
     * Queues a successful CMD_SERVICE_INIT result with error code 0 and no message.
     */
    private void postSuccess() {
        Command command = new Command(CommandType.CMD_SERVICE_INIT, true, 0, null,callback);
        Message msg = this.commandHandler.obtainMessage(MSG_RESULT, command);
        this.commandHandler.sendMessage(msg);
    }

    /**
     * Check for init before doing any operations that require a service connection.
     * @throws IllegalStateException when the emmClient has not been initialized yet.
     */
    private void checkInit() {
        // After a death or disconnect the proxy is null until a rebind succeeds, so requests made
        // in that window throw here instead of waiting.
        if (emmProxy == null) {
            throw new IllegalStateException("ssui---not init yet!!!");
        }
    }

    /**
     * All init results and reconnect attempts run on this one thread, in the order they were
     * posted.
     */
    private void startWorkerThread() {
        HandlerThread handlerthread = new HandlerThread("ssui-realemmclient");
        handlerthread.start();
        commandHandler = new CommandHandler(handlerthread.getLooper());
    }

        /**
         * One init outcome, with the callback captured when it is queued, so a later init changing
         * the callback field does not redirect a result already in the queue.
         */
        private class Command {

        int code;
        boolean success;
        int errorCode;
        String errorMessage;
        IEmmProcessCallBack callback;

        Command(int code, boolean success, int errorCode, String errorMessage,IEmmProcessCallBack callback) {
            super();
            this.code = code;
            this.success = success;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.callback = callback;
        }

    }

    private class CommandHandler extends Handler {

        CommandHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_RESULT:
                Command command = (Command) msg.obj;
                if(command == null){
                    Log.e(tag, "no cmd result");
                    return;
                }
                // Exceptions thrown by the callback, remote ones included, are caught and logged
                // so the worker thread keeps processing messages.
                IEmmProcessCallBack commandCallback  = command.callback;
                if(commandCallback != null){
                    try{
                        if (command.success) {
                            commandCallback.onSuccess(command.code);
                        } else {
                            commandCallback.onFailed(command.code, command.errorCode, command.errorMessage);
                        }
                    }catch(Exception ce){
                        Log.e(tag, "process callback exception: "+ ce);
                    }
                }else{
                    Log.e(tag, "no call back");
                }
                break;
            case MSG_RECONNECT:
                // Uses the stored callback, so whoever last called init learns the outcome of the
                // rebind.
                EmmClient2.this.init(EmmClient2.this.callback);
                break;
            default:
                Log.d(tag, "handleMessage, ignore this msg: " + msg.what);
            }
        }
    }

    /**
     * One instance is reused for every linkToDeath and unlinkToDeath call, which lets the failure
     * path unlink exactly what was linked.
     */
    DeathWatcher deathWatcher;

    private class DeathWatcher implements IBinder.DeathRecipient {
        public DeathWatcher() {
            super();
        }

        @Override
        public void binderDied() {
            Log.e(tag, "emm client died!!!");
            // With the proxy cleared, checkInit rejects new requests; 1000 ms later init sees a
            // null proxy and binds again.
            emmProxy = null;
            commandHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 1000);
        }
    }

    /**
     * Pattern shared by every forwarding method below: checkInit throws IllegalStateException when
     * not connected, and any exception from the remote call is only logged, so the passed callback
     * may never be invoked.
     */
    @Override
    public void clearRunProcess(IEmmProcessCallBack callBack) {
        checkInit();
        try {
            emmProxy.clearRunProcess(callBack);
        } catch(Exception e){
            Log.e(tag, "clearRunProcess exception: " + e);
        }
    }

    @Override
    public void setUserRestriction(String key, boolean isEnable, IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.setUserRestriction(key, isEnable, callBack);
        } catch(Exception e){
            Log.e(tag, "setUserRestriction exception: " + e);
        }
    }

    @Override
    public void disableApps(List<String> pkgs, IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.disableApps(pkgs, callBack);
        } catch(Exception e){
            Log.e(tag, "disableApps exception: " + e);
        }
    }

    @Override
    public void setBlockCommunicationState(boolean isEnable, IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.setBlockCommunicationState(isEnable, callBack);
        } catch(Exception e){
            Log.e(tag, "setBlockCommunicationState exception: " + e);
        }
    }

    /**
     * Returns true early once the connection is null, so repeated calls are harmless. If the
     * context has been collected, the unbind is skipped but the fields are still cleared.
     */
    @Override
    public boolean deInit() {
        if(serviceConnection == null){
            return true;
        }
        Context context = contextHolder.getContext();
        if(context == null){
            Log.e(tag, "context become null!!!");
        } else {
            context.unbindService(serviceConnection);
        }
        // With the connection gone, the next init builds a fresh EmmServiceConnection before
        // binding.
        serviceConnection = null;
        emmProxy = null;
        return true;
    }

    @Override
    public List<String> getBlockUninstallList() {
        checkInit();
        // Stays null when the remote call throws, so callers must handle a null list; the other
        // list getters behave the same way.
        List<String> result = null;
        try{ 
            result = emmProxy.getBlockUninstallList();
        } catch(Exception e){
            Log.e(tag, "getBlockUninstallList exception: " + e);
        }
        return result;
    }

    @Override
    public void disEnforceTimeAutoSync(IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.disEnforceTimeAutoSync(callBack);
        } catch(Exception e){
            Log.e(tag, "disEnforceTimeAutoSync exception: " + e);
        }
    }

    @Override
    public void enableApps(List<String> pkgs, IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.enableApps(pkgs, callBack);
        } catch(Exception e){
            Log.e(tag, "enableApps exception: " + e);
        }
    }

    @Override
    public List<String> getCommunicationWhiteList() {
        checkInit();
        List<String> result = null;
        try{ 
            result = emmProxy.getCommunicationWhiteList();
        } catch(Exception e){
            Log.e(tag, "getCommunicationWhiteList exception: " + e);
        }
        return result;
    }

    @Override
    public void disableAccessibility(IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.disableAccessibility(callBack);
        } catch(Exception e){
            Log.e(tag, "disableAccessibility exception: " + e);
        }
    }

    @Override
    public void setBlockUninstallList(List<String>  pkgs, IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.setBlockUninstallList(pkgs, callBack);
        } catch(Exception e){
            Log.e(tag, "setBlockUninstallList exception: " + e);
        }
    }

    @Override
    public List<String> getDisabledAppList() {
        checkInit();
        List<String> result = null;
        try{ 
            result = emmProxy.getDisabledAppList();
        } catch(Exception e){
            Log.e(tag, "getDisabledAppList exception: " + e);
        }
        return result;
    }

    @Override
    public void disableMultiAppMode(IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.disableMultiAppMode(callBack);
        } catch(Exception e){
            Log.e(tag, "disableMultiAppMode exception: " + e);
        }
    }

    @Override
    public void setCommunicationWhiteList(List<String> whiteList,IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.setCommunicationWhiteList(whiteList, callBack);
        } catch(Exception e){
            Log.e(tag, "setCommunicationWhiteList exception: " + e);
        }
    }
    @Override
	public void disableStatusBarNav(IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.disableStatusBarNav(callBack);
        } catch(Exception e){
            Log.e(tag, "disableStatusBarNav exception: " + e);
        }
    }

    @Override
    public boolean isEnforceTimeAutoSync() {
        checkInit();
        // Defaults to false when the remote call throws, as do isGPSEnabled and isWifiEnabled.
        boolean result = false;
        try{ 
            result = emmProxy.isEnforceTimeAutoSync();
        } catch(Exception e){
            Log.e(tag, "isEnforceTimeAutoSync exception: " + e);
        }
        return result;
    }

    @Override
    public void enableAccessibility(IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.enableAccessibility(callBack);
        } catch(Exception e){
            Log.e(tag, "enableAccessibility exception: " + e);
        }
    }

    @Override
    public boolean isGPSEnabled() {
        checkInit();
        boolean result = false;
        try{ 
            result = emmProxy.isGPSEnabled();
        } catch(Exception e){
            Log.e(tag, "isGPSEnabled exception: " + e);
        }
        return result;
    }

    @Override
    public void enableGPS(IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.enableGPS(callBack);
        } catch(Exception e){
            Log.e(tag, "enableGPS exception: " + e);
        }
    }

    @Override
    public boolean isMultiAppModeEnabled() {
        checkInit();
        // Unlike the other boolean getters, this one defaults to true when the remote call throws.
        boolean result = true;
        try{ 
            result = emmProxy.isMultiAppModeEnabled();
        } catch(Exception e){
            Log.e(tag, "isMultiAppModeEnabled exception: " + e);
        }
        return result;
    }

    @Override
    public void enableMultiAppMode(IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.enableMultiAppMode(callBack);
        } catch(Exception e){
            Log.e(tag, "enableMultiAppMode exception: " + e);
        }
    }

	@Override
	public boolean isWifiEnabled() {
		checkInit();
        boolean result = false;
        try{ 
            result = emmProxy.isWifiEnabled();
        } catch(Exception e){
            Log.e(tag, "isWifiEnabled exception: " + e);
        }
        return result;
	}

	@Override
	public void enableStatusBarNav(IEmmProcessCallBack callBack) {
		checkInit();
        try{ 
            emmProxy.enableStatusBarNav(callBack);
        } catch(Exception e){
            Log.e(tag, "enableStatusBarNav exception: " + e);
        }
		
	}

	@Override
	public void enableWifi(IEmmProcessCallBack callBack) {
		checkInit();
        try{ 
            emmProxy.enableWifi(callBack);
        } catch(Exception e){
            Log.e(tag, "enableWifi exception: " + e);
        }
	}

    @Override
    public void enforceTimeAutoSync(IEmmProcessCallBack callBack) {
        checkInit();
        try{ 
            emmProxy.enforceTimeAutoSync(callBack);
        } catch(Exception e){
            Log.e(tag, "enforceTimeAutoSync exception: " + e);
        }
    }

    /**
     * The system calls these methods on the process's main thread, not on the worker thread;
     * results are handed to the worker through postSuccess and postFailure.
     */
    public class EmmServiceConnection implements ServiceConnection {
        public EmmServiceConnection() {
            super();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(tag, "onServiceConnected, service = " + service);
            // A null binder is reported as a failure without changing the proxy or the connection.
            if (service == null) {
                Log.e(tag, "onServiceConnected, service is null");
                postFailure(IEmmProcessCallBack.FAILED_FOR_COMMON_REASON, "service is null");
                return;
            }
            try {
                synchronized (CONNECTION_LOCK) {
                    emmProxy = IEmmProxy.Stub.asInterface(service);
                    // The link is made in the same locked block as the assignment; if linking
                    // throws, for example because the service is already dead, the catch below
                    // undoes the partial setup.
                    emmProxy.asBinder().linkToDeath(deathWatcher, 0);
                }
                postSuccess();
            }catch(Exception e){
                Log.e(tag, "onServiceConnected exception: " + e);
                try{
                    // Unlinking throws if the link was never made; that is logged and ignored so
                    // cleanup continues.
                    if(emmProxy != null) {
                        emmProxy.asBinder().unlinkToDeath(deathWatcher, 0);
                    }
                }catch(Exception ex){
                    Log.e(tag, "init emmclient exception2: " + ex);
                }
                // Unbinding and dropping the connection mean the next init starts a completely new
                // bind.
                if (serviceConnection != null) {
                    contextHolder.getContext().unbindService(serviceConnection);
                }
                serviceConnection = null;
                emmProxy = null;
                postFailure(IEmmProcessCallBack.FAILED_FOR_COMMON_REASON, "link to death exception");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(tag, "onServiceDisconnected");
            // Only the proxy is dropped; the binding stays in place, so with BIND_AUTO_CREATE the
            // system may call onServiceConnected again when the service comes back.
            emmProxy = null;
        }
    }

    /**
     * init emm client; the result is reported to the callback
     * @param cb the callback
     * @return false if an exception has occurred while binding the service
     */
    @Override
    public boolean init(IEmmProcessCallBack cb) {
    	// Stored first, so the connection result and any later reconnect report to this callback.
    	this.callback = cb;
        if (emmProxy == null) {
            try{
                Log.d(tag, "begin init");
                // deInit and a failed death link drop the connection; a fresh one binds again.
                if (serviceConnection == null) {
                    serviceConnection = new EmmServiceConnection();
                }
                // A true return here means only that binding started; success or failure arrives
                // later through onServiceConnected on the worker thread.
                bindEmmService(serviceConnection);
            } catch(Exception e){
                Log.e(tag, "init emmclient exception: " + e);
                return false;
            }
        } else {
            Log.d(tag, "already inited");
            // When already connected, success is queued for cb straight away, so the result still
            // arrives on the worker thread rather than inline.
            Command command = new Command(CommandType.CMD_SERVICE_INIT, true, 0, null,cb);
            Message msg = this.commandHandler.obtainMessage(MSG_RESULT, command);
            this.commandHandler.sendMessage(msg);
        }
        return true;
    }

}

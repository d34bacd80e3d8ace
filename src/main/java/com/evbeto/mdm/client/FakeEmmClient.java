/*
 * Stands in for a device-management service without touching the device. Each command takes its
 * outcome from ServiceUtils.randomBoolean() and applies any state change at once on the caller's
 * thread. It then posts a CommandMessage to a ResultHandler on its own HandlerThread, which calls
 * onSuccess or onFailed there. Fields record what successful commands set, and the getters return
 * that state. init must precede every other call except deInit; otherwise ensureInitialized throws
 * IllegalStateException, and deInit brings that check back until init runs again.
 */
package com.evbeto.mdm.client;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evbeto.emm.IEmmProcessCallBack;
import com.evbeto.mdm.CommandType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
* 模拟客户端，命令结果通过后台线程的 Handler 异步回调
* @hide
*/
public class FakeEmmClient extends EmmClient{
	private final String TAG = "ssui-" + FakeEmmClient.class.getSimpleName();
	private IEmmProcessCallBack callback;
	/**
	 * Holds only the application context, through a weak reference, so this client does not keep
	 * it alive.
	 */
	private ContextHolder contextHolder;
	/**
	 * Tag for every result message; ResultHandler drops messages with any other what value.
	 */
	private static final int COMMAND_RESULT_WHAT = 0x0101;
	/**
	 * Created in the constructor, so it is non-null whenever a public method runs; callbacks
	 * execute on its looper thread.
	 */
	private ResultHandler handler;
	/**
	 * Set by init and cleared by deInit; ensureInitialized reads it.
	 */
	private boolean initialized = false;
	/**
	 * Packages from the last successful disableApps, minus those removed by later successful
	 * enableApps calls.
	 */
	private List<String> disabledApps = new ArrayList<String>();
	/**
	 * Numbers from the last successful setCommunicationWhiteList, returned as is by
	 * getCommunicationWhiteList.
	 */
	private List<String> blockedNumbers = new ArrayList<String>();
	/**
	 * Changes only when sendCommand reports success for the enforce or disenforce command.
	 */
	private boolean enforceTimeAutoSync = false;
	private List<String> blockUninstallList = new ArrayList<String>();
	/**
	 * Starts true, so isMultiAppModeEnabled reports enabled until a successful
	 * disableMultiAppMode.
	 */
	private boolean multiAppModeEnabled = true;

	public FakeEmmClient(Context context){
		// Rejects null before setup, because setup dereferences the context to get its application
		// context.
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}

		this.setup(context);
	}

	private void setup(Context context) {
		// Keeps the application context rather than the one passed in, so an Activity given here
		// is not referenced.
		this.contextHolder = new ContextHolder(context.getApplicationContext());

		// The handler must exist before any command, since every command and init posts to it.
		this.startHandlerThread();
	}

	/**
	 * Implements ContextProvider over the weak reference; getContext yields null once the context
	 * has been collected.
	 */
	private class ContextHolder implements ContextProvider{
		private WeakReference<Context> contextRef;
	
		ContextHolder(Context context){
			this.contextRef = new WeakReference<Context>(context);
		}
	
		@Override
		public Context getContext() {
			return this.contextRef.get();
		}
	}

	/**
	 * Shared path for commands that carry no list. It takes the outcome from
	 * ServiceUtils.randomBoolean(), fills in an error code and message only when that is false,
	 * and posts the result for later delivery. It returns the same outcome so the caller can
	 * update local state at once; for example, enforceTimeAutoSync sets its flag only on true.
	 */
	private boolean sendCommand(int commandId, IEmmProcessCallBack callback) {
		CommandMessage cmdMsg;
		boolean result = ServiceUtils.randomBoolean();
		int errorCode = 0;
		String errorMsg = null;
		if (!result) {
			errorCode = IEmmProcessCallBack.FAILED_FOR_COMMON_REASON;
			errorMsg = "test";
		}
		cmdMsg = new CommandMessage(commandId,result,errorCode,errorMsg,callback);

		// obtainMessage binds the message to this handler, so sendMessage queues it for
		// ResultHandler's thread and returns before the callback runs.
		Message msg = this.handler.obtainMessage(COMMAND_RESULT_WHAT, cmdMsg);
		this.handler.sendMessage(msg);
		return result;
	}

	/**
	 * Guard at the start of every public method except init and deInit.
	 */
	private void ensureInitialized(){
		if (!this.initialized) {
			throw new IllegalStateException("not init yet!!!");
		}
	}

	private void startHandlerThread() {
		HandlerThread thread = new HandlerThread("ssui-fakeemmclient");
		// The thread is started before getLooper is read, because a HandlerThread has no looper
		// until it runs.
		thread.start();
		this.handler = new ResultHandler(thread.getLooper());
	}

	/**
	 * Runs on the HandlerThread and turns each CommandMessage into exactly one onSuccess or
	 * onFailed call.
	 */
	private class ResultHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != COMMAND_RESULT_WHAT) {
				Log.d(TAG, "handleMessage, ignore this msg: " + msg.what);
				return;
			}
			CommandMessage cmdMsg = (CommandMessage)msg.obj;
			if (cmdMsg == null) {
				Log.e(TAG, "no cmd result");
				return;
			}

			IEmmProcessCallBack callback = cmdMsg.callback;
			// Commands accept a null callback; the result is then only logged.
			if (callback != null) {
				// Exceptions thrown by the callback are caught and logged here, so they do not
				// propagate out of handleMessage.
				try {
					if (cmdMsg.success) {
						callback.onSuccess(cmdMsg.commandId);
					} else {
						callback.onFailed(cmdMsg.commandId, cmdMsg.errorCode, cmdMsg.errorMessage);
					}
				} catch (Exception e) {
					Log.e(TAG, "process callback exception: " + e);
				}
			} else {
				Log.e(TAG, "no call back");
			}
		}

		ResultHandler(Looper looper) {
			super(looper);
		}
	}

	/**
	 * Carries one command's id, outcome, error code, message and callback from the posting thread
	 * to ResultHandler.
	 */
	private class CommandMessage{
		int commandId;
		boolean success;
		int errorCode;
		String errorMessage;
		IEmmProcessCallBack callback;

		CommandMessage(int commandId, boolean success, int errorCode, String errorMessage, IEmmProcessCallBack callback) {
			super();
			this.commandId = commandId;
			this.success = success;
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
			this.callback = callback;
		}
	}


	/**
	 * Only clears the flag; the handler thread and stored lists are kept, so a later init resumes
	 * with the same state.
	 */
	@Override
	public boolean deInit() {
		this.initialized = false;
		return true;
	}

	@Override
	public void enableApps(List<String> packageList, IEmmProcessCallBack callback) {
		this.ensureInitialized();

		// A null list throws; an empty list only logs a warning and still posts a result.
		if (packageList == null) {
			throw new IllegalArgumentException("packageList is null");
		}

		if (packageList.isEmpty()) {
			Log.w(TAG, "packageList is empty, no app enabled");
		}

		String errMsg;
		int errCode = 0;
		// The outcome is chosen here rather than through sendCommand because success must also
		// change disabledApps.
		boolean ok = ServiceUtils.randomBoolean();
		if (!ok) {
			errCode = IEmmProcessCallBack.FAILED_FOR_COMMON_REASON;
			errMsg = "test";
		} else {
			errMsg = "";
			// removeAll drops every occurrence of each given package. With disabledApps holding
			// [a, b], enabling [a] leaves [b]; names that are not present are ignored.
			this.disabledApps.removeAll(packageList);
		}
		
		CommandMessage cmdMsg = new CommandMessage(CommandType.CMD_ENABLE_APPS,
				ok, errCode, errMsg, callback);

		Message msg = this.handler.obtainMessage(COMMAND_RESULT_WHAT, cmdMsg);
		this.handler.sendMessage(msg);
	}

	@Override
	public void disableApps(List<String> packageList, IEmmProcessCallBack callback) {
		this.ensureInitialized();

		if (packageList == null) {
			throw new IllegalArgumentException("packageList is null");
		}

		if (packageList.isEmpty()) {
			Log.w(TAG, "packageList is empty, no app disabled");
		}

		int errCode = 0;
		String errMsg;
		boolean ok = ServiceUtils.randomBoolean();
		if (!ok) {
			errCode = IEmmProcessCallBack.FAILED_FOR_COMMON_REASON;
			errMsg = "test";
		} else {
			errMsg = "";
			// Replaces rather than appends: after disabling [a, b], disabling [c] leaves only [c],
			// and an empty list clears it.
			this.disabledApps.clear();
			this.disabledApps.addAll(packageList);
		}

 
		CommandMessage cmdMsg = new CommandMessage(CommandType.CMD_DISABLE_APPS,
				ok, errCode, errMsg, callback);

		Message msg = this.handler.obtainMessage(COMMAND_RESULT_WHAT, cmdMsg);
		this.handler.sendMessage(msg);
	}

	@Override
	public List<String> getDisabledAppList() {
		this.ensureInitialized();

		// Returns the field itself rather than a copy, so later successful commands show through
		// to the caller.
		return this.disabledApps;
	}

	@Override
	public void enableGPS(IEmmProcessCallBack callback) {
		this.ensureInitialized();

		this.sendCommand(CommandType.CMD_ENABLE_GPS, callback);
	}

	@Override
	public boolean isGPSEnabled() {
		this.ensureInitialized();

		// Not backed by any state: the result comes straight from ServiceUtils.randomBoolean(),
		// and enableGPS does not affect it.
		return ServiceUtils.randomBoolean();
	}

	@Override
	public void enableWifi(IEmmProcessCallBack callback) {
		this.ensureInitialized();

		this.sendCommand(CommandType.CMD_ENABLE_WIFI, callback);
	}

	@Override
	public boolean isWifiEnabled() {
		this.ensureInitialized();

		// Like isGPSEnabled, independent of enableWifi.
		return ServiceUtils.randomBoolean();
	}


	@Override
	public boolean init(IEmmProcessCallBack callBack) {
		this.callback = callBack;

		CommandMessage msg;
		// A repeated init still succeeds and posts CMD_SERVICE_INIT to the new callback; both
		// branches build the same message.
		if (this.initialized) {
			Log.d(TAG, "already inited");
			msg = new CommandMessage(CommandType.CMD_SERVICE_INIT,
					true, 0, null, callBack);
		} else {
			this.initialized = true;
			msg = new CommandMessage(CommandType.CMD_SERVICE_INIT,
					true, 0, null, callBack);
		}
		Message message = this.handler.obtainMessage(COMMAND_RESULT_WHAT, msg);
		this.handler.sendMessage(message);

		// Always true; the callback receives onSuccess with CMD_SERVICE_INIT later, on the handler
		// thread.
		return true;
	}

	@Override
	public void setCommunicationWhiteList(List<String> numberList, IEmmProcessCallBack callBack) {
		this.ensureInitialized();
		if (numberList == null) {
			throw new IllegalArgumentException("numberList is null");
		}

		if (numberList.isEmpty()) {
			Log.w(TAG, "numberList is empty, no number blocked");
		}

		int errCode = 0;
		String errMsg;
		boolean ok = ServiceUtils.randomBoolean();
		if (!ok) {
			errCode = IEmmProcessCallBack.FAILED_FOR_COMMON_REASON;
			errMsg = "test";
		} else {
			errMsg = "";
			// Replaces the stored list on success, so an empty numberList clears it.
			this.blockedNumbers.clear();
			this.blockedNumbers.addAll(numberList);
		}

		CommandMessage cmdMsg = new CommandMessage(CommandType.CMD_SET_COMMUNICATION_WHITE_LIST,
				ok, errCode, errMsg, callBack);

		Message msg = this.handler.obtainMessage(COMMAND_RESULT_WHAT, cmdMsg);
		this.handler.sendMessage(msg);
	}

	@Override
	public List<String> getCommunicationWhiteList() {
		this.ensureInitialized();
		return this.blockedNumbers;
	}

	@Override
	public void clearRunProcess(IEmmProcessCallBack callBack) {
		this.ensureInitialized();

		this.sendCommand(CommandType.CMD_CLEAR_BACKGROUND_PROCESS, callBack);
	}

	@Override
	public void enforceTimeAutoSync(IEmmProcessCallBack callBack) {
		this.ensureInitialized();
		
		// The flag follows the outcome returned by sendCommand and is set before the callback is
		// delivered.
		if (this.sendCommand(CommandType.CMD_ENFORCE_TIME_AUTO_SYNC, callBack)) {
			this.enforceTimeAutoSync = true;
		}
	}

	@Override
	public void disEnforceTimeAutoSync(IEmmProcessCallBack callBack) {
		this.ensureInitialized();

		if (this.sendCommand(CommandType.CMD_DISENFORCE_TIME_AUTO_SYNC, callBack)) {
			this.enforceTimeAutoSync = false;
		}
	}

	@Override
	public boolean isEnforceTimeAutoSync() {
		this.ensureInitialized();

		return this.enforceTimeAutoSync;
	}

	@Override
	public void enableAccessibility(IEmmProcessCallBack callBack) {
		this.ensureInitialized();

		this.sendCommand(CommandType.CMD_ENABLE_ACCESSIBILITY, callBack);
	}

	@Override
	public void disableAccessibility(IEmmProcessCallBack callBack) {
		this.ensureInitialized();

		this.sendCommand(CommandType.CMD_DISABLE_ACCESSIBILITY, callBack);
	}

	@Override
	public void disableStatusBarNav(IEmmProcessCallBack callBack) {
		this.ensureInitialized();

		this.sendCommand(CommandType.CMD_DISABLE_STATUSBAR_NAV, callBack);
	}

	@Override
	public void enableStatusBarNav(IEmmProcessCallBack callBack) {
		this.ensureInitialized();

		this.sendCommand(CommandType.CMD_ENABLE_STATUSBAR_NAV, callBack);
	}

	@Override
	public void setBlockUninstallList(List<String> packageList, IEmmProcessCallBack callBack) {
		this.ensureInitialized();
		if (packageList == null) {
			throw new IllegalArgumentException("packageList is null");
		}

		if (packageList.isEmpty()) {
			Log.w(TAG, "packageList is empty, no app block uninstall");
		}

		int errCode = 0;
		String errMsg;
		boolean ok = ServiceUtils.randomBoolean();
		if (!ok) {
			errCode = IEmmProcessCallBack.FAILED_FOR_COMMON_REASON;
			errMsg = "test";
		} else {
			errMsg = "";
			// Same replace-on-success rule as disableApps.
			this.blockUninstallList.clear();
			this.blockUninstallList.addAll(packageList);
		}

		CommandMessage cmdMsg = new CommandMessage(CommandType.CMD_SET_DISUNINSTALL_APPS,
				ok, errCode, errMsg, callBack);

		Message msg = this.handler.obtainMessage(COMMAND_RESULT_WHAT, cmdMsg);
		this.handler.sendMessage(msg);
	}

	@Override
	public List<String> getBlockUninstallList() {
		this.ensureInitialized();
		return this.blockUninstallList;
	}

	@Override
	public void disableMultiAppMode(IEmmProcessCallBack callBack) {
		this.ensureInitialized();

		// On a false outcome the flag keeps its previous value, while the callback receives
		// onFailed.
		if (this.sendCommand(CommandType.CMD_DISABLE_MULTI_APP_MODE, callBack)) {
			this.multiAppModeEnabled = false;
		}
	}

	@Override
	public void enableMultiAppMode(IEmmProcessCallBack callBack) {
		this.ensureInitialized();

		if (this.sendCommand(CommandType.CMD_ENABLE_MULTI_APP_MODE, callBack)) {
			this.multiAppModeEnabled = true;
		}
	}

	@Override
	public boolean isMultiAppModeEnabled() {
		this.ensureInitialized();

		return this.multiAppModeEnabled;
	}

	@Override
	public void setBlockCommunicationState(boolean isBlock, IEmmProcessCallBack callBack) {
		this.ensureInitialized();
		// One method maps to two command ids: true sends CMD_SET_BLOCK_COMMUNICATION_STATE and
		// false sends CMD_SET_UNBLOCK_COMMUNICATION_STATE. No local state is kept for either.
		this.sendCommand(isBlock?CommandType.CMD_SET_BLOCK_COMMUNICATION_STATE:CommandType.CMD_SET_UNBLOCK_COMMUNICATION_STATE,callBack);
	}

	@Override
	public void setUserRestriction(String key, boolean enable, IEmmProcessCallBack callBack) {
		this.ensureInitialized();
		this.sendCommand(CommandType.CMD_DISALLOW_USER_RESTRICTION,callBack);
	}
}

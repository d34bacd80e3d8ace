/*
 * Stand-in for the EMM system app of Gionee phones: the other program on the phone that serves
 * the action com.evbeto.emm.control through IEmmProxy. It keeps what it is told and reports each
 * command to the caller's IEmmProcessCallBack with its CommandType id.
 */
package com.evbeto.emm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.evbeto.emm.IEmmProcessCallBack;
import com.evbeto.emm.IEmmProxy;
import com.evbeto.mdm.CommandType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EmmControlService extends Service {
    /** User restrictions currently set (keys given with true). */
    public final Set<String> userRestrictions = new LinkedHashSet<>();
    public final List<String> disabledApps = new ArrayList<>();
    public final List<String> blockUninstallList = new ArrayList<>();
    public final List<String> communicationWhiteList = new ArrayList<>();
    public boolean blockCommunication;
    public boolean enforceTimeAutoSync;
    public boolean accessibilityEnabled;
    public boolean statusBarNavEnabled = true;
    public boolean multiAppModeEnabled = true;
    public boolean gpsEnabled;
    public boolean wifiEnabled;
    public int runProcessClears;

    private final IEmmProxy.Stub binder = new IEmmProxy.Stub() {
        @Override
        public void clearRunProcess(IEmmProcessCallBack callBack) throws RemoteException {
            runProcessClears++;
            done(callBack, CommandType.CMD_CLEAR_BACKGROUND_PROCESS);
        }

        @Override
        public void setUserRestriction(String key, boolean isEnable, IEmmProcessCallBack callBack) throws RemoteException {
            if (key == null) {
                failed(callBack, CommandType.CMD_DISALLOW_USER_RESTRICTION, "key is null");
                return;
            }
            if (isEnable) {
                userRestrictions.add(key);
            } else {
                userRestrictions.remove(key);
            }
            done(callBack, CommandType.CMD_DISALLOW_USER_RESTRICTION);
        }

        @Override
        public void disableApps(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException {
            replace(disabledApps, pkgs, callBack, CommandType.CMD_DISABLE_APPS);
        }

        @Override
        public void enableApps(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException {
            if (pkgs == null) {
                failed(callBack, CommandType.CMD_ENABLE_APPS, "package list is null");
                return;
            }
            disabledApps.removeAll(pkgs);
            done(callBack, CommandType.CMD_ENABLE_APPS);
        }

        @Override
        public void setBlockCommunicationState(boolean isEnable, IEmmProcessCallBack callBack) throws RemoteException {
            blockCommunication = isEnable;
            done(callBack, isEnable ? CommandType.CMD_SET_BLOCK_COMMUNICATION_STATE : CommandType.CMD_SET_UNBLOCK_COMMUNICATION_STATE);
        }

        @Override
        public List<String> getBlockUninstallList() {
            return new ArrayList<>(blockUninstallList);
        }

        @Override
        public void setBlockUninstallList(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException {
            replace(blockUninstallList, pkgs, callBack, CommandType.CMD_SET_DISUNINSTALL_APPS);
        }

        @Override
        public List<String> getDisabledAppList() {
            return new ArrayList<>(disabledApps);
        }

        @Override
        public List<String> getCommunicationWhiteList() {
            return new ArrayList<>(communicationWhiteList);
        }

        @Override
        public void setCommunicationWhiteList(List<String> whiteList, IEmmProcessCallBack callBack) throws RemoteException {
            replace(communicationWhiteList, whiteList, callBack, CommandType.CMD_SET_COMMUNICATION_WHITE_LIST);
        }

        @Override
        public void enforceTimeAutoSync(IEmmProcessCallBack callBack) throws RemoteException {
            enforceTimeAutoSync = true;
            done(callBack, CommandType.CMD_ENFORCE_TIME_AUTO_SYNC);
        }

        @Override
        public void disEnforceTimeAutoSync(IEmmProcessCallBack callBack) throws RemoteException {
            enforceTimeAutoSync = false;
            done(callBack, CommandType.CMD_DISENFORCE_TIME_AUTO_SYNC);
        }

        @Override
        public boolean isEnforceTimeAutoSync() {
            return enforceTimeAutoSync;
        }

        @Override
        public void enableAccessibility(IEmmProcessCallBack callBack) throws RemoteException {
            accessibilityEnabled = true;
            done(callBack, CommandType.CMD_ENABLE_ACCESSIBILITY);
        }

        @Override
        public void disableAccessibility(IEmmProcessCallBack callBack) throws RemoteException {
            accessibilityEnabled = false;
            done(callBack, CommandType.CMD_DISABLE_ACCESSIBILITY);
        }

        @Override
        public void enableStatusBarNav(IEmmProcessCallBack callBack) throws RemoteException {
            statusBarNavEnabled = true;
            done(callBack, CommandType.CMD_ENABLE_STATUSBAR_NAV);
        }

        @Override
        public void disableStatusBarNav(IEmmProcessCallBack callBack) throws RemoteException {
            statusBarNavEnabled = false;
            done(callBack, CommandType.CMD_DISABLE_STATUSBAR_NAV);
        }

        @Override
        public void enableMultiAppMode(IEmmProcessCallBack callBack) throws RemoteException {
            multiAppModeEnabled = true;
            done(callBack, CommandType.CMD_ENABLE_MULTI_APP_MODE);
        }

        @Override
        public void disableMultiAppMode(IEmmProcessCallBack callBack) throws RemoteException {
            multiAppModeEnabled = false;
            done(callBack, CommandType.CMD_DISABLE_MULTI_APP_MODE);
        }

        @Override
        public boolean isMultiAppModeEnabled() {
            return multiAppModeEnabled;
        }

        @Override
        public void enableGPS(IEmmProcessCallBack callBack) throws RemoteException {
            gpsEnabled = true;
            done(callBack, CommandType.CMD_ENABLE_GPS);
        }

        @Override
        public boolean isGPSEnabled() {
            return gpsEnabled;
        }

        @Override
        public void enableWifi(IEmmProcessCallBack callBack) throws RemoteException {
            wifiEnabled = true;
            done(callBack, CommandType.CMD_ENABLE_WIFI);
        }

        @Override
        public boolean isWifiEnabled() {
            return wifiEnabled;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static void replace(List<String> target, List<String> items, IEmmProcessCallBack callBack, int command) throws RemoteException {
        if (items == null) {
            failed(callBack, command, "list is null");
            return;
        }
        target.clear();
        target.addAll(items);
        done(callBack, command);
    }

    private static void done(IEmmProcessCallBack callBack, int command) throws RemoteException {
        if (callBack != null) {
            callBack.onSuccess(command);
        }
    }

    private static void failed(IEmmProcessCallBack callBack, int command, String message) throws RemoteException {
        if (callBack != null) {
            callBack.onFailed(command, IEmmProcessCallBack.FAILED_FOR_COMMON_REASON, message);
        }
    }
}

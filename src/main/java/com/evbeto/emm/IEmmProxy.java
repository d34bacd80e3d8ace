/*
 * Binder interface to an EMM control service, with two sides. Stub is extended by the service and
 * unpacks each incoming transaction into a call on itself. Proxy, handed out by Stub.asInterface
 * for a binder in another process, packs each call into a Parcel and sends it. Both sides share
 * DESCRIPTOR and the numbered transaction codes, and each method's arguments must be written and
 * read in the same order. Commands carry an IEmmProcessCallBack binder as their last argument and
 * get an empty reply; queries get a reply holding a string list or a 0/1 int.
 */
package com.evbeto.emm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Interface of the EMM control service (action com.evbeto.emm.control). Commands report their
 * result through the given IEmmProcessCallBack; queries answer directly.
 */
public interface IEmmProxy extends IInterface {

    void clearRunProcess(IEmmProcessCallBack callBack) throws RemoteException;

    void setUserRestriction(String key, boolean isEnable, IEmmProcessCallBack callBack) throws RemoteException;

    void disableApps(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException;

    void enableApps(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException;

    void setBlockCommunicationState(boolean isEnable, IEmmProcessCallBack callBack) throws RemoteException;

    List<String> getBlockUninstallList() throws RemoteException;

    void setBlockUninstallList(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException;

    List<String> getDisabledAppList() throws RemoteException;

    List<String> getCommunicationWhiteList() throws RemoteException;

    void setCommunicationWhiteList(List<String> whiteList, IEmmProcessCallBack callBack) throws RemoteException;

    void enforceTimeAutoSync(IEmmProcessCallBack callBack) throws RemoteException;

    void disEnforceTimeAutoSync(IEmmProcessCallBack callBack) throws RemoteException;

    boolean isEnforceTimeAutoSync() throws RemoteException;

    void enableAccessibility(IEmmProcessCallBack callBack) throws RemoteException;

    void disableAccessibility(IEmmProcessCallBack callBack) throws RemoteException;

    void enableStatusBarNav(IEmmProcessCallBack callBack) throws RemoteException;

    void disableStatusBarNav(IEmmProcessCallBack callBack) throws RemoteException;

    void enableMultiAppMode(IEmmProcessCallBack callBack) throws RemoteException;

    void disableMultiAppMode(IEmmProcessCallBack callBack) throws RemoteException;

    boolean isMultiAppModeEnabled() throws RemoteException;

    void enableGPS(IEmmProcessCallBack callBack) throws RemoteException;

    boolean isGPSEnabled() throws RemoteException;

    void enableWifi(IEmmProcessCallBack callBack) throws RemoteException;

    boolean isWifiEnabled() throws RemoteException;

    /**
     * Service side; the constructor ties DESCRIPTOR to this object, so a binder query inside the
     * same process finds it.
     */
    public static abstract class Stub extends Binder implements IEmmProxy {

        private static final String DESCRIPTOR = "com.evbeto.emm.IEmmProxy";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into an IEmmProxy: null gives null, and a binder whose local interface is
         * an IEmmProxy (the Stub itself, in the same process) is used directly with no parceling;
         * any other binder is wrapped in a new Proxy that transacts across processes.
         */
        public static IEmmProxy asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface proxyInterface = obj.queryLocalInterface(DESCRIPTOR);
                if (proxyInterface != null && proxyInterface instanceof IEmmProxy) {
                    return ((IEmmProxy) proxyInterface);
                } else {
                    return new Proxy(obj);
                }
            }
        }

        /**
         * The Stub is its own binder, and this is what gets passed to other processes.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call: INTERFACE_TRANSACTION answers with the descriptor, and
         * codes outside 1 to 24 are left to Binder; every other code must start with the interface
         * token the Proxy wrote, which enforceInterface checks before any argument is read.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_clearRunProcess || code > TRANSACTION_isWifiEnabled) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Arguments are read in the order the Proxy writes them; the callback always comes last.
            switch (code) {
                // Commands take no value back: the method runs, then the switch falls through to
                // the shared reply after it.
                case TRANSACTION_clearRunProcess: this.clearRunProcess(callBack(data)); break;
                // Booleans travel as ints: the Proxy writes 1 or 0, and any nonzero value reads as
                // true. For setUserRestriction("k", true, cb) the parcel holds the token, "k", 1
                // and cb's binder, read back in that order.
                case TRANSACTION_setUserRestriction: this.setUserRestriction(data.readString(), data.readInt() != 0, callBack(data)); break;
                case TRANSACTION_disableApps: this.disableApps(data.createStringArrayList(), callBack(data)); break;
                case TRANSACTION_enableApps: this.enableApps(data.createStringArrayList(), callBack(data)); break;
                case TRANSACTION_setBlockCommunicationState: this.setBlockCommunicationState(data.readInt() != 0, callBack(data)); break;
                // Queries write their own reply and return at once, so they skip the shared write
                // below; the no-exception header must come before the value because Proxy.call
                // reads that header first.
                case TRANSACTION_getBlockUninstallList: reply.writeNoException(); reply.writeStringList(this.getBlockUninstallList()); return true;
                case TRANSACTION_setBlockUninstallList: this.setBlockUninstallList(data.createStringArrayList(), callBack(data)); break;
                case TRANSACTION_getDisabledAppList: reply.writeNoException(); reply.writeStringList(this.getDisabledAppList()); return true;
                case TRANSACTION_getCommunicationWhiteList: reply.writeNoException(); reply.writeStringList(this.getCommunicationWhiteList()); return true;
                case TRANSACTION_setCommunicationWhiteList: this.setCommunicationWhiteList(data.createStringArrayList(), callBack(data)); break;
                case TRANSACTION_enforceTimeAutoSync: this.enforceTimeAutoSync(callBack(data)); break;
                case TRANSACTION_disEnforceTimeAutoSync: this.disEnforceTimeAutoSync(callBack(data)); break;
                case TRANSACTION_isEnforceTimeAutoSync: reply.writeNoException(); reply.writeInt(this.isEnforceTimeAutoSync() ? 1 : 0); return true;
                case TRANSACTION_enableAccessibility: this.enableAccessibility(callBack(data)); break;
                case TRANSACTION_disableAccessibility: this.disableAccessibility(callBack(data)); break;
                case TRANSACTION_enableStatusBarNav: this.enableStatusBarNav(callBack(data)); break;
                case TRANSACTION_disableStatusBarNav: this.disableStatusBarNav(callBack(data)); break;
                case TRANSACTION_enableMultiAppMode: this.enableMultiAppMode(callBack(data)); break;
                case TRANSACTION_disableMultiAppMode: this.disableMultiAppMode(callBack(data)); break;
                case TRANSACTION_isMultiAppModeEnabled: reply.writeNoException(); reply.writeInt(this.isMultiAppModeEnabled() ? 1 : 0); return true;
                case TRANSACTION_enableGPS: this.enableGPS(callBack(data)); break;
                case TRANSACTION_isGPSEnabled: reply.writeNoException(); reply.writeInt(this.isGPSEnabled() ? 1 : 0); return true;
                case TRANSACTION_enableWifi: this.enableWifi(callBack(data)); break;
                case TRANSACTION_isWifiEnabled: reply.writeNoException(); reply.writeInt(this.isWifiEnabled() ? 1 : 0); return true;
            }
            // Reached only by commands; their reply is just the header, since their outcome goes
            // to the callback.
            reply.writeNoException();
            return true;
        }

        /**
         * Reads the callback binder that Proxy.command writes after all other arguments and turns
         * it back into an IEmmProcessCallBack.
         */
        private static IEmmProcessCallBack callBack(Parcel data) {
            return IEmmProcessCallBack.Stub.asInterface(data.readStrongBinder());
        }

        /**
         * These codes must stay identical on both the Stub and Proxy sides; they start at 1, the
         * first user transaction code.
         */
        static final int TRANSACTION_clearRunProcess = 1;
        static final int TRANSACTION_setUserRestriction = 2;
        static final int TRANSACTION_disableApps = 3;
        static final int TRANSACTION_enableApps = 4;
        static final int TRANSACTION_setBlockCommunicationState = 5;
        static final int TRANSACTION_getBlockUninstallList = 6;
        static final int TRANSACTION_setBlockUninstallList = 7;
        static final int TRANSACTION_getDisabledAppList = 8;
        static final int TRANSACTION_getCommunicationWhiteList = 9;
        static final int TRANSACTION_setCommunicationWhiteList = 10;
        static final int TRANSACTION_enforceTimeAutoSync = 11;
        static final int TRANSACTION_disEnforceTimeAutoSync = 12;
        static final int TRANSACTION_isEnforceTimeAutoSync = 13;
        static final int TRANSACTION_enableAccessibility = 14;
        static final int TRANSACTION_disableAccessibility = 15;
        static final int TRANSACTION_enableStatusBarNav = 16;
        static final int TRANSACTION_disableStatusBarNav = 17;
        static final int TRANSACTION_enableMultiAppMode = 18;
        static final int TRANSACTION_disableMultiAppMode = 19;
        static final int TRANSACTION_isMultiAppModeEnabled = 20;
        static final int TRANSACTION_enableGPS = 21;
        static final int TRANSACTION_isGPSEnabled = 22;
        static final int TRANSACTION_enableWifi = 23;
        /**
         * The highest code. onTransact uses it as the upper bound of its range test, so a new
         * method needs the next number and that test moved to its constant; otherwise the new code
         * falls to Binder's default handling.
         */
        static final int TRANSACTION_isWifiEnabled = 24;

        /**
         * Client side for a binder in another process; every method gets a fresh Parcel from
         * obtain and ends in call, which sends it to mRemote and waits for the answer.
         */
        private static class Proxy implements IEmmProxy {

            /**
             * The service's binder; every transaction goes through it.
             */
            private IBinder mRemote;

            Proxy(IBinder obj) {
                mRemote = obj;
            }

            /**
             * Returns the remote binder, not this object, so asInterface given it again wraps it
             * in a new Proxy.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of IEmmProxy; gives the token the Stub checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Every request starts with the interface token; the Stub's enforceInterface throws a
             * SecurityException for a parcel that lacks it.
             */
            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Writes the callback after the arguments already in data and waits for the service to
             * take the command; the outcome itself arrives through the callback.
             */
            private void command(int code, Parcel data, IEmmProcessCallBack callBack) throws RemoteException {
                // A null callback is written as a null binder, so the argument order still matches
                // the Stub's reads.
                data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                // A command's reply holds nothing past the header, so it is recycled at once.
                call(code, data).recycle();
            }

            /**
             * Returns the reply positioned after the no-exception header; the caller reads and
             * recycles it.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // Owns both parcels. data is always recycled in the finally, so callers must not
                // touch it after this call. reply goes back to the caller, except when the
                // transaction or readException throws; then it is recycled here before the
                // exception is passed on.
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make the call two-way: it blocks until the Stub's onTransact has
                    // returned.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply in place of the
                    // no-exception header.
                    reply.readException();
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * Shared body of the list queries: the request holds only the token, and the reply
             * holds one string list; the reply is recycled even when reading it fails.
             */
            private List<String> list(int code) throws RemoteException {
                Parcel reply = call(code, obtain());
                try {
                    // Reads what writeStringList wrote on the Stub side; a null list there comes
                    // back as null.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Shared body of the boolean queries: nonzero reads as true, and the reply is recycled
             * in every case.
             */
            private boolean bool(int code) throws RemoteException {
                Parcel reply = call(code, obtain());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void clearRunProcess(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_clearRunProcess, obtain(), callBack);
            }

            @Override
            public void setUserRestriction(String key, boolean isEnable, IEmmProcessCallBack callBack) throws RemoteException {
                // The arguments go in the order onTransact reads them: key, then flag, then
                // callback.
                Parcel data = obtain();
                data.writeString(key);
                data.writeInt(isEnable ? 1 : 0);
                command(TRANSACTION_setUserRestriction, data, callBack);
            }

            @Override
            public void disableApps(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException {
                Parcel data = obtain();
                // The package names go as a string list, which the Stub reads back with
                // createStringArrayList.
                data.writeStringList(pkgs);
                command(TRANSACTION_disableApps, data, callBack);
            }

            @Override
            public void enableApps(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException {
                Parcel data = obtain();
                data.writeStringList(pkgs);
                command(TRANSACTION_enableApps, data, callBack);
            }

            @Override
            public void setBlockCommunicationState(boolean isEnable, IEmmProcessCallBack callBack) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(isEnable ? 1 : 0);
                command(TRANSACTION_setBlockCommunicationState, data, callBack);
            }

            @Override
            public List<String> getBlockUninstallList() throws RemoteException {
                return list(TRANSACTION_getBlockUninstallList);
            }

            @Override
            public void setBlockUninstallList(List<String> pkgs, IEmmProcessCallBack callBack) throws RemoteException {
                Parcel data = obtain();
                data.writeStringList(pkgs);
                command(TRANSACTION_setBlockUninstallList, data, callBack);
            }

            @Override
            public List<String> getDisabledAppList() throws RemoteException {
                return list(TRANSACTION_getDisabledAppList);
            }

            @Override
            public List<String> getCommunicationWhiteList() throws RemoteException {
                return list(TRANSACTION_getCommunicationWhiteList);
            }

            @Override
            public void setCommunicationWhiteList(List<String> whiteList, IEmmProcessCallBack callBack) throws RemoteException {
                Parcel data = obtain();
                data.writeStringList(whiteList);
                command(TRANSACTION_setCommunicationWhiteList, data, callBack);
            }

            @Override
            public void enforceTimeAutoSync(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_enforceTimeAutoSync, obtain(), callBack);
            }

            @Override
            public void disEnforceTimeAutoSync(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_disEnforceTimeAutoSync, obtain(), callBack);
            }

            @Override
            public boolean isEnforceTimeAutoSync() throws RemoteException {
                return bool(TRANSACTION_isEnforceTimeAutoSync);
            }

            @Override
            public void enableAccessibility(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_enableAccessibility, obtain(), callBack);
            }

            @Override
            public void disableAccessibility(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_disableAccessibility, obtain(), callBack);
            }

            @Override
            public void enableStatusBarNav(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_enableStatusBarNav, obtain(), callBack);
            }

            @Override
            public void disableStatusBarNav(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_disableStatusBarNav, obtain(), callBack);
            }

            @Override
            public void enableMultiAppMode(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_enableMultiAppMode, obtain(), callBack);
            }

            @Override
            public void disableMultiAppMode(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_disableMultiAppMode, obtain(), callBack);
            }

            @Override
            public boolean isMultiAppModeEnabled() throws RemoteException {
                return bool(TRANSACTION_isMultiAppModeEnabled);
            }

            @Override
            public void enableGPS(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_enableGPS, obtain(), callBack);
            }

            @Override
            public boolean isGPSEnabled() throws RemoteException {
                return bool(TRANSACTION_isGPSEnabled);
            }

            @Override
            public void enableWifi(IEmmProcessCallBack callBack) throws RemoteException {
                command(TRANSACTION_enableWifi, obtain(), callBack);
            }

            @Override
            public boolean isWifiEnabled() throws RemoteException {
                return bool(TRANSACTION_isWifiEnabled);
            }
        }
    }
}

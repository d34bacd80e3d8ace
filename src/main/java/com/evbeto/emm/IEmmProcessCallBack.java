/*
 * Defines a callback that can be called across processes through Android Binder, with a success
 * and a failure notice plus shared status codes. Callers turn an IBinder into this interface with
 * asInterface, which yields either the local Stub or a Proxy. The Proxy writes the interface token
 * and arguments into a Parcel and sends a one-way transaction; the receiving Stub checks the
 * token, reads the arguments in the same order and calls the matching method. Both sides must
 * agree on the descriptor, the transaction codes and the argument order.
 */
package com.evbeto.emm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEmmProcessCallBack extends IInterface {

    /**
     * success
     */
    static final int SUCCESS = 0x000;
    /**
     * command unsupport
     */
    static final int COMMAND_UNSUPPORT = -1;
    /**
     * system busy, cannot process
     */
    static final int SYSTEM_BUSY = -2;
    /**
     * failed for some reason
     */
    static final int FAILED_FOR_COMMON_REASON = -3;

    void onSuccess(int result) throws RemoteException;

    void onFailed(int result, int errorCode, String message) throws RemoteException;

    public static abstract class Stub extends Binder implements IEmmProcessCallBack{

        private static final String DESCRIPTOR = "com.evbeto.emm.IEmmProcessCallBack";

        /**
         * Registering the descriptor lets queryLocalInterface in the same process return this
         * object, so asInterface skips the Proxy.
         */
        public Stub(){
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a local object is returned as is and called directly, and any
         * other binder is wrapped in a Proxy that marshals each call.
         */
        public static IEmmProcessCallBack asInterface(IBinder obj){
            if (obj == null){
                return null;
            } else {
                IInterface proxyInterface = obj.queryLocalInterface(DESCRIPTOR);
                if (proxyInterface != null && proxyInterface instanceof IEmmProcessCallBack){
                    return ((IEmmProcessCallBack) proxyInterface);
                }else {
                    return new Proxy(obj);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Calls are one-way, so no case writes a reply except INTERFACE_TRANSACTION; unknown codes
         * fall through to Binder.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:{
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess:{
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess(data.readInt());
                    return true;
                }
                case TRANSACTION_onFailed:{
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order of int, int, String, or the values
                    // land in the wrong parameters.
                    this.onFailed(data.readInt()
                            , data.readInt()
                            , data.readString());
                    return true;
                }
                default:{
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * These codes are shared by Stub and Proxy, and each call must keep the same code on both
         * sides.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailed = 2;

        private static class Proxy implements IEmmProcessCallBack{

            private IBinder mRemote;

            Proxy(IBinder obj){
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }
            @Override
            public void onSuccess(int result) throws RemoteException {
                // The Parcel comes from a pool and is recycled in finally even when transact
                // throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(result);
                    // FLAG_ONEWAY returns without waiting for the receiver, so no reply Parcel is
                    // passed.
                    mRemote.transact(Stub.TRANSACTION_onSuccess, data, null, FLAG_ONEWAY);
                }finally {
                    data.recycle();
                }
            }

            @Override
            public void onFailed(int result, int errorCode, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(result);
                    data.writeInt(errorCode);
                    data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_onFailed, data, null, FLAG_ONEWAY);
                }finally {
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Defines the binder contract through which a task reports begin, progress and end events, each
 * tagged with an int type, along with the marshalling for both ends. A caller holding an IBinder
 * goes through Stub.asInterface, which returns the local object when it lives in the same process
 * and a Proxy otherwise. Proxy writes each call into a Parcel under its transaction code, and the
 * receiving Stub.onTransact reads the arguments back in the same order and invokes the matching
 * abstract method. When the remote side does not handle a transaction, Proxy hands the call to a
 * process-wide default implementation that can be set only once. Several entry points first ask
 * the Robust PatchProxy whether a patch takes over the call, and return the patch's result if so.
 */
package com.bytedance.thanos.v2.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface IProgressListener extends IInterface {

    abstract class Stub extends Binder implements IProgressListener {
        /**
         * Written first into every outgoing Parcel by Proxy and checked by enforceInterface on the
         * receiving side. It is also the key attachInterface registers, so changing it on one side
         * only makes every call fail the check.
         */
        public static final String DESCRIPTOR = "com.bytedance.thanos.v2.callback.IProgressListener";
        /**
         * Proxy and onTransact must agree on these codes. Starting at FIRST_CALL_TRANSACTION keeps
         * them apart from system codes such as INTERFACE_TRANSACTION.
         */
        public static final int TRANSACTION_onBegin = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_onEnd = IBinder.FIRST_CALL_TRANSACTION + 2;
        /**
         * Robust patch hook that PatchProxy.proxy consults at the top of the patched methods in
         * this class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder
            // returns it and asInterface can skip the Proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IProgressListener is
         * returned as-is, so calls become direct method calls. Any other binder is wrapped in a
         * new Proxy that marshals every call.
         */
        public static IProgressListener asInterface(IBinder obj) {
            // If the patch reports the call as supported, its result replaces the whole method
            // body. The same pattern guards the other patched methods.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 119542);
            if (result.isSupported) {
                return (IProgressListener) result.result;
            }
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IProgressListener))) {
                return ((IProgressListener) iin);
            }
            return new IProgressListener.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this,
                    changeQuickRedirect, false, 119540);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Each case reads arguments in exactly the order the matching Proxy method wrote them.
            // Reordering one side without the other shifts every later read.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the descriptor query without an interface check, because this
                    // transaction carries no token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onBegin: {
                    // The token comes first in the Parcel, so it must be consumed and verified
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    float _arg1;
                    _arg1 = data.readFloat();
                    this.onBegin(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    float _arg1;
                    _arg1 = data.readFloat();
                    Bundle _arg2;
                    // A non-zero int means a Bundle follows; zero stands for null. This mirrors
                    // the 1/0 flag that Proxy.onProgress writes.
                    if ((0 != data.readInt())) {
                        _arg2 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    this.onProgress(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    this.onEnd(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Binder.onTransact handles the system codes and returns false for anything
                    // else. That false is the status that makes Proxy fall back to the default
                    // implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IProgressListener {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Static, so it is shared by every Proxy of this interface. It is consulted only when
             * transact returns false.
             */
            public static IProgressListener sDefaultImpl;
            /**
             * The remote binder that every call is sent to; asBinder hands it out instead of this
             * object.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 升级任务还没启动时的回调
             * @param type 升级类型
             * @param preWeight 进度百分比预占比重
             */
            public void onBegin(int type, float preWeight) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{type, preWeight}, this, changeQuickRedirect, false,
                        119537).isSupported) {
                    return;
                }
                // Both Parcels come from the pool and are recycled in finally, so they return even
                // when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeFloat(preWeight);
                    // Flags 0 makes this a two-way call that waits for the reply, so readException
                    // can see errors raised on the remote side.
                    boolean _status = mRemote.transact(TRANSACTION_onBegin, data, reply, 0);
                    // False status with a default set: the default receives the call and the reply
                    // is never read. False status with no default: execution falls through to
                    // readException.
                    if (((!_status) && (getDefaultImpl() != null))) {
                        getDefaultImpl().onBegin(type, preWeight);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply; otherwise it
                    // returns normally after writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 进度回调
             * @param type 升级类型
             * @param percent 进度百分比
             * @param extraData 扩展数据
             */
            public void onProgress(int type, float percent, Bundle extraData) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{type, percent, extraData}, this, changeQuickRedirect, false,
                        119539).isSupported) {
                    return;
                }
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeFloat(percent);
                    // Null extraData is encoded as a 0 flag with no Bundle body, so onTransact
                    // rebuilds it as null.
                    if ((extraData != null)) {
                        data.writeInt(1);
                        extraData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_onProgress, data, reply, 0);
                    if (((!_status) && (getDefaultImpl() != null))) {
                        getDefaultImpl().onProgress(type, percent, extraData);
                        return;

                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 升级任务结束回调
             * @param type 升级类型
             * @param resultCode 结果码
             * @param errorInfo 错误信息
             */
            public void onEnd(int type, int resultCode, String errorInfo) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{type, resultCode, errorInfo}, this, changeQuickRedirect, false,
                        119538).isSupported) {
                    return;
                }
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(resultCode);
                    // A null errorInfo is written as a null string and arrives as null from
                    // readString.
                    data.writeString(errorInfo);
                    boolean _status = mRemote.transact(TRANSACTION_onEnd, data, reply, 0);
                    if (((!_status) && (getDefaultImpl() != null))) {
                        getDefaultImpl().onEnd(type, resultCode, errorInfo);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }

        /**
         * Only the first non-null impl is stored, and true is returned. A null impl stores nothing
         * and returns false. Any call made after a default is stored throws, even with null.
         */
        public static boolean setDefaultImpl(IProgressListener impl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{impl}, null, changeQuickRedirect, true, 119541);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IProgressListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

    }

    abstract void onBegin(int type, float preWeight) throws RemoteException;

    abstract void onProgress(int type, float percent, Bundle extraData) throws RemoteException;

    abstract void onEnd(int type, int resultCode, String errorInfo) throws RemoteException;

    /**
     * No-op implementation whose asBinder returns null, so it cannot be sent through a Parcel as a
     * binder.
     */
    class Default implements IProgressListener {

        public void onBegin(int type, float preWeight) {
        }

        public void onProgress(int type, float percent, Bundle extraData) {
        }

        public void onEnd(int type, int resultCode, String errorInfo) {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}

/*
 * Defines a Binder contract with four commands (continue, pause, cancel, select an upgrade
 * package) that let one process steer a task owned by another. On the receiving side,
 * Stub.onTransact checks the interface token, reads the arguments in the order Proxy wrote them,
 * and dispatches to the methods a subclass implements. On the calling side, asInterface returns
 * the object itself when the binder lives in this process, or wraps the binder in a Proxy. The
 * Proxy writes the token and arguments into a Parcel, sends them under a transaction code, and
 * rethrows any exception the far side reported. Transaction codes and the presence-flag encoding
 * of nullable Parcelables must match on both sides, and a process-wide default implementation can
 * take calls the remote side does not handle.
 */
package com.bytedance.thanos.v2.controller;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.thanos.v2.callback.ProgressListenerWrapper;
import com.bytedance.thanos.v2.info.UpgradeInfo;

public interface IThanosTaskController extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IThanosTaskController {
        /**
         * Every Proxy call writes this token and every Stub case checks it with enforceInterface;
         * it is also the key for queryLocalInterface, so changing it breaks both cross-process
         * calls and same-process lookup.
         */
        public static final String DESCRIPTOR = "com.bytedance.thanos.v2.controller.IThanosTaskController";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in the same process find this object
            // through queryLocalInterface and call it directly, with no marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IThanosTaskController interface,
         * generating a proxy if needed.
         */
        public static IThanosTaskController asInterface(IBinder obj) {
            // A null binder yields a null controller rather than a Proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds an object only for a binder created in this process with
            // attachInterface; a binder from another process gives null and falls through to a new
            // Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IThanosTaskController))) {
                return ((IThanosTaskController) iin);
            }
            return new IThanosTaskController.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // A Stub is its own binder, unlike Proxy, which returns the remote one.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the platform's descriptor query; answering with
                // DESCRIPTOR tells a remote caller which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_continueExecution: {
                    // enforceInterface throws, before any argument is read, when the parcel's
                    // token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    com.bytedance.thanos.v2.callback.ProgressListenerWrapper _arg0;
                    // The leading int is the presence flag Proxy writes: 0 means a null listener,
                    // any other value means a ProgressListenerWrapper follows in the parcel.
                    if ((0 != data.readInt())) {
                        _arg0 = com.bytedance.thanos.v2.callback.ProgressListenerWrapper.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.continueExecution(_arg0);
                    // Writes the success header that readException on the calling side consumes;
                    // it comes after the call, so it is not reached when the implementation
                    // throws.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseExecution: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseExecution();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelExecution: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Arguments are read in the order Proxy.cancelExecution writes them: the int
                    // error code first, then the message string, which may be null.
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    this.cancelExecution(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selectUpgradeInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    UpgradeInfo _arg0;
                    // Same presence-flag encoding as continueExecution, here for an UpgradeInfo.
                    if ((0 != data.readInt())) {
                        _arg0 = UpgradeInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.selectUpgradeInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not handled here go to Binder's own handling; when it returns false,
                    // the calling Proxy sees a false status and may fall back to the default
                    // implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Stands in on the client side for a remote binder; each method marshals its arguments
         * into a fresh Parcel and waits on a synchronous transact (flags 0) for the reply.
         */
        public static class Proxy implements IThanosTaskController {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void continueExecution(com.bytedance.thanos.v2.callback.ProgressListenerWrapper listener) throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token has to be written first, because the Stub reads it with
                    // enforceInterface before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((listener != null)) {
                        _data.writeInt(1);
                        // Flag 0 writes the listener as a plain value, with no return-value
                        // handling.
                        listener.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code; if a
                    // default implementation is registered, the call then runs on it locally and
                    // the reply is not read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_continueExecution, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().continueExecution(listener);
                        return;
                    }
                    // readException rethrows here any exception the remote implementation
                    // reported; on success it just consumes the no-exception header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseExecution() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_pauseExecution, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().pauseExecution();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelExecution(int errCode, String msg) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order must match the Stub's reads: errCode, then msg.
                    _data.writeInt(errCode);
                    _data.writeString(msg);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_cancelExecution, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().cancelExecution(errCode, msg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selectUpgradeInfo(UpgradeInfo upgradeInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((upgradeInfo != null)) {
                        _data.writeInt(1);
                        upgradeInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The unqualified constant resolves to Stub's because Proxy is nested in Stub,
                    // so it equals the code the Stub switches on.
                    boolean _status = mRemote.transact(TRANSACTION_selectUpgradeInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().selectUpgradeInfo(upgradeInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Process-wide fallback, checked by every Proxy method after a transaction comes back
             * unhandled; only setDefaultImpl fills it.
             */
            public static IThanosTaskController sDefaultImpl;
        }

        /**
         * Only one registration is allowed. For example, setDefaultImpl(a) returns true and a
         * later setDefaultImpl(b) throws IllegalStateException, while setDefaultImpl(null) on an
         * empty slot returns false and leaves it empty, so a later call can still succeed.
         */
        public static boolean setDefaultImpl(IThanosTaskController impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IThanosTaskController getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION in this order, so continueExecution is
         * FIRST_CALL_TRANSACTION and selectUpgradeInfo is FIRST_CALL_TRANSACTION + 3; both
         * processes must share this numbering, or a call lands on the wrong case.
         */
        public static final int TRANSACTION_continueExecution = (FIRST_CALL_TRANSACTION);
        public static final int TRANSACTION_pauseExecution = (FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_cancelExecution = (FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_selectUpgradeInfo = (FIRST_CALL_TRANSACTION + 3);
    }

    /**
     * Default implementation that does nothing.
     */
    class Default implements IThanosTaskController {
        /**
         * Default has no binder and each of its methods does nothing, so as the registered default
         * implementation it quietly absorbs calls the remote side did not handle.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void cancelExecution(int errCode, String msg) {
        }

        @Override
        public void continueExecution(ProgressListenerWrapper listener) {
        }

        @Override
        public void pauseExecution() {
        }

        @Override
        public void selectUpgradeInfo(UpgradeInfo upgradeInfo) {
        }
    }

    /**
     * 继续执行安装升级;
     * @param listener 进度监听
     */
    public void continueExecution(ProgressListenerWrapper listener) throws RemoteException;

    /**
     * 暂停执行;
     */
    public void pauseExecution() throws RemoteException;

    /**
     * 取消执行;
     * @param errCode
     * @param msg
     * @throws RemoteException
     */
    public void cancelExecution(int errCode, String msg) throws RemoteException;

    /**
     * 选择升级的包
     * @param upgradeInfo
     * @throws RemoteException
     */
    void selectUpgradeInfo(UpgradeInfo upgradeInfo) throws RemoteException ;
}

/*
 * Defines the binder contract for registering and unregistering a single progress listener, with
 * marshalling for both ends. Stub.asInterface turns an IBinder into either the local object or a
 * Proxy. Proxy serialises each call under its transaction code, and Stub.onTransact decodes it and
 * invokes the abstract method. The listener travels as a Parcelable ProgressListenerWrapper behind
 * an int presence flag, so null is carried explicitly. A process-wide default implementation,
 * settable once, receives the calls the remote binder reports as unhandled.
 */
package com.bytedance.thanos.v2.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 用来注册进度监听的接口
 */
public interface ISingleProgressListenerRegister extends IInterface {

    public static abstract class Stub extends Binder implements ISingleProgressListenerRegister {
        /**
         * Token checked by enforceInterface and key for queryLocalInterface; both processes must
         * use the same value.
         */
        public static final String DESCRIPTOR = "com.bytedance.thanos.v2.callback.ISingleProgressListenerRegister";
        /**
         * Register and unregister use consecutive codes from FIRST_CALL_TRANSACTION; Proxy and
         * onTransact must keep the same numbering.
         */
        public static final int TRANSACTION_registerSingleProgressListener = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_unregisterSingleProgressListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Stub() {
            // Lets asInterface on this binder return this object directly within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null input yields null. A same-process Stub is returned unchanged. Any other binder gets
         * a new Proxy, so a remote call happens on every method invocation.
         */
        public static ISingleProgressListenerRegister asInterface(IBinder obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 119545);
            if (result.isSupported) {
                return (ISingleProgressListenerRegister) result.result;
            }
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISingleProgressListenerRegister))) {
                return ((ISingleProgressListenerRegister) iin);
            }
            return new ISingleProgressListenerRegister.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this,
                    changeQuickRedirect, false, 119546);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Decoding mirrors Proxy.registerSingleProgressListener: token, then the presence
                // flag, then the wrapper's own Parcelable data.
                case TRANSACTION_registerSingleProgressListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ProgressListenerWrapper _arg0;
                    if ((0 != data.readInt())) {
                        // CREATOR consumes the wrapper's fields from the rest of the Parcel. A 0
                        // flag skips this step and passes null to the implementation.
                        _arg0 = ProgressListenerWrapper.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.registerSingleProgressListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterSingleProgressListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // Unregister carries no arguments; only the token is verified before the call.
                    this.unregisterSingleProgressListener();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Returns false for unknown codes, which triggers the default-implementation
                    // fallback in Proxy.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ISingleProgressListenerRegister {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Remote binder obtained from asInterface; asBinder returns it so the proxy can be
             * re-parcelled as the same remote object.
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
             * 注册进度回调的实现
             * @param listener 进度回调
             */
            public void registerSingleProgressListener(ProgressListenerWrapper listener) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 119543).isSupported) {
                    return;
                }
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the wrapper's data, or only 0 for null, matching the
                    // flag check in onTransact.
                    if ((listener != null)) {
                        data.writeInt(1);
                        listener.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A two-way call. A false status means the remote did not handle the code, and
                    // a stored default then takes the call instead of the reply being read.
                    boolean _status = mRemote.transact(TRANSACTION_registerSingleProgressListener, data, reply, 0);
                    if (((!_status) && (getDefaultImpl() != null))) {
                        getDefaultImpl().registerSingleProgressListener(listener);
                        return;

                    }
                    // Surfaces on this side any exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 取消注册进度回调的实现
             */
            public void unregisterSingleProgressListener() throws RemoteException {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119544).isSupported) {
                    return;
                }
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // Only the interface token is written, because unregister takes no parameters.
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_unregisterSingleProgressListener, data, reply, 0);
                    if (((!_status) && (getDefaultImpl() != null))) {
                        getDefaultImpl().unregisterSingleProgressListener();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Static and shared by every Proxy, written only through setDefaultImpl.
             */
            public static ISingleProgressListenerRegister sDefaultImpl;
        }

        /**
         * The first non-null impl is stored and true returned; null returns false. Once a default
         * exists, every further call throws IllegalStateException.
         */
        public static boolean setDefaultImpl(ISingleProgressListenerRegister impl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{impl}, null, changeQuickRedirect, true, 119547);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (ISingleProgressListenerRegister.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ISingleProgressListenerRegister.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISingleProgressListenerRegister getDefaultImpl() {
            return ISingleProgressListenerRegister.Stub.Proxy.sDefaultImpl;
        }
    }

    abstract void registerSingleProgressListener(ProgressListenerWrapper listener) throws RemoteException;

    abstract void unregisterSingleProgressListener() throws RemoteException;

    /**
     * No-op implementation; asBinder returns null, so it cannot be passed across processes as a
     * binder.
     */
    class Default implements ISingleProgressListenerRegister {
        public void registerSingleProgressListener(ProgressListenerWrapper listener) {
        }

        public void unregisterSingleProgressListener() {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}

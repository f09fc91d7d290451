/*
 * Defines a binder interface with four operations on patch paths and activities, and the two
 * halves that carry it across processes. A server subclasses ActivityStubManagerStub and
 * implements the four methods, and its onTransact unpacks each incoming Parcel and calls them. A
 * client passes a received IBinder to asInterface and gets either the stub itself, when it lives
 * in the same process, or an ActivityStubManagerProxy that packs arguments into a Parcel and
 * transacts. Both halves share DESCRIPTOR and the TRANSATION_ codes, and each proxy's write order
 * must mirror the stub's read order.
 */
package hotupdate.ipc;

import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Activity存根管理器
 */
public interface ActivityStubManager extends IInterface {

    /**
     * A null ActivityInfo crosses the binder as a 0 flag and reaches the implementation as null.
     */
    String getActivityPatch(ActivityInfo activityInfo) throws RemoteException;

    void addActivity(String patchPath) throws RemoteException;

    void removeActivity(String patchPath) throws RemoteException;

    void clearActivities() throws RemoteException;

    /**
     * Receiving side: subclasses supply the four methods, and onTransact dispatches each incoming
     * code to one of them.
     */
    public static abstract class ActivityStubManagerStub extends Binder implements ActivityStubManager {
        /**
         * Passed to every PatchProxy.proxy call in this class; the class itself never assigns it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Token written first by every proxy call and checked by enforceInterface in onTransact;
         * both sides must hold the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.bytedance.thanos.hotupdate.comp.IActivityStubManager";

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION, so get is FIRST and clear is FIRST
         * + 3; proxy and stub must agree on every value.
         */
        private static final int TRANSATION_get = IBinder.FIRST_CALL_TRANSACTION;
        private static final int TRANSATION_add = IBinder.FIRST_CALL_TRANSACTION + 1;
        private static final int TRANSATION_remove = IBinder.FIRST_CALL_TRANSACTION + 2;
        private static final int TRANSATION_clear = IBinder.FIRST_CALL_TRANSACTION + 3;

        public ActivityStubManagerStub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface hand
            // this object straight back to same-process callers.
            attachInterface(this, DESCRIPTOR);

        }

        /**
         * A null binder gives null, a same-process stub is returned as itself so calls skip
         * Parcels, and any other binder is wrapped in a new proxy on each call.
         */
        public static ActivityStubManager asInterface(IBinder obj) {
            // When PatchProxy reports the call as supported, its result is returned and the lookup
            // below is skipped; the same pattern opens onTransact and every proxy method.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 118608);
            if (proxyResult.isSupported) {
                return (ActivityStubManager) proxyResult.result;
            }
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ActivityStubManager))) {
                return ((ActivityStubManager) iin);
            }
            return new ActivityStubManagerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)},
                    this, changeQuickRedirect, false, 118607);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result);
            }
            String patchName;
            switch (code) {
                // Answers the descriptor query without enforcing a token, since this code carries
                // no arguments.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSATION_get: {
                    // Throws before any argument is read if the caller's token differs from
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    ActivityInfo _arg0;
                    // Reads the presence flag the proxy wrote: 0 means null, anything else means
                    // an ActivityInfo follows in the same Parcel.
                    if ((0 != data.readInt())) {
                        _arg0 = ActivityInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    patchName = this.getActivityPatch(_arg0);
                    // The success marker must precede the result so that the proxy's readException
                    // passes before its readString.
                    reply.writeNoException();
                    reply.writeString(patchName);
                    return true;
                }
                case TRANSATION_add: {
                    data.enforceInterface(DESCRIPTOR);
                    patchName = data.readString();
                    this.addActivity(patchName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSATION_remove: {
                    data.enforceInterface(DESCRIPTOR);
                    patchName = data.readString();
                    this.removeActivity(patchName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSATION_clear: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearActivities();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which answers the system
            // codes and otherwise returns false.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side: holds a remote IBinder and turns each method into a blocking transaction
         * with the matching code.
         */
        public static class ActivityStubManagerProxy implements ActivityStubManager {
            public static ChangeQuickRedirect changeQuickRedirect;

            public IBinder remote;

            public ActivityStubManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getActivityPatch(ActivityInfo activityInfo) throws RemoteException {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activityInfo}, this, changeQuickRedirect, false, 118606);
                if (proxyResult.isSupported) {
                    return ((String) proxyResult.result);
                }

                // Both Parcels come from the pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Example: a null activityInfo writes only 0, and the stub then passes null to
                    // getActivityPatch.
                    if ((activityInfo != null)) {
                        data.writeInt(1);
                        activityInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Flags 0 make this a two-way call that waits until the stub has written its
                    // reply.
                    remote.transact(TRANSATION_get, data, reply, 0);
                    // Rethrows an exception the stub wrote into the reply; otherwise the string
                    // after the marker is the result.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void addActivity(String patchPath) throws RemoteException {

                if (PatchProxy.proxy(new Object[]{patchPath}, this, changeQuickRedirect, false, 118604).isSupported) {
                    return;
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // The stub reads this single string and passes it to addActivity; only the
                    // exception marker comes back.
                    data.writeString(patchPath);

                    remote.transact(TRANSATION_add, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeActivity(String patchPath) throws RemoteException {

                if (PatchProxy.proxy(new Object[]{patchPath}, this, changeQuickRedirect, false, 118605).isSupported) {
                    return;
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Same layout as addActivity; only the transaction code differs, so the stub
                    // routes it to removeActivity.
                    data.writeString(patchPath);

                    remote.transact(TRANSATION_remove, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearActivities() throws RemoteException {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118603).isSupported) {
                    return;
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Carries only the token, matching the clear case in onTransact, which reads
                    // no arguments.
                    data.writeInterfaceToken(DESCRIPTOR);

                    remote.transact(TRANSATION_clear, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

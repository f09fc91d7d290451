/*
 * Defines a binder interface that resolves, registers, unregisters and clears service entries,
 * with a stub for the receiving process and a proxy for callers. asInterface returns the stub
 * itself for a same-process binder or wraps a remote one in ServiceStubManagerProxy. Each proxy
 * call writes the DESCRIPTOR token, then its arguments in a fixed order that onTransact reads back
 * in the same order, and sends the matching TRANSATION_ code. Unlike the other three methods,
 * unregisterService declares no RemoteException, so its proxy rethrows failures unchecked.
 */
package hotupdate.ipc;

import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Service存根管理器
 */
public interface ServiceStubManager extends IInterface {

    /**
     * Both arguments cross the binder as ints: a presence flag before the ServiceInfo, then 1 or 0
     * for the boolean.
     */
    String resolveService(ServiceInfo serviceInfo, boolean isNotUsePatch) throws RemoteException;

    /**
     * The token crosses as a binder reference, so the receiver gets an object tied to the caller's
     * binder rather than a copy of data; the String result comes back in the reply.
     */
    String registerService(String patchName, IBinder token) throws RemoteException;

    /**
     * Declares no RemoteException, so proxy callers may receive one without a throws clause
     * warning them.
     */
    void unregisterService(IBinder token);

    void clearServices() throws RemoteException;

    /**
     * Receiving side: subclasses implement the four methods, and onTransact unpacks each Parcel
     * and dispatches to them.
     */
    public static abstract class ServiceStubManagerStub extends Binder implements ServiceStubManager {
        /**
         * Passed to every PatchProxy.proxy call in this class; the class itself never assigns it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Token that every proxy call writes first and the stub checks with enforceInterface; a
         * mismatch rejects the call.
         */
        private static final String DESCRIPTOR = "com.bytedance.thanos.hotupdate.comp.IServiceStubManager";

        /**
         * Consecutive codes from FIRST_CALL_TRANSACTION: resolve is FIRST and clear is FIRST + 3;
         * the proxy sends the same constants, so both must change together.
         */
        private static final int TRANSATION_resolve = IBinder.FIRST_CALL_TRANSACTION;
        private static final int TRANSATION_register = IBinder.FIRST_CALL_TRANSACTION + 1;
        private static final int TRANSATION_unregister = IBinder.FIRST_CALL_TRANSACTION + 2;
        private static final int TRANSATION_clear = IBinder.FIRST_CALL_TRANSACTION + 3;

        public ServiceStubManagerStub() {
            // Lets queryLocalInterface in asInterface find this object for callers in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process stub is used directly without Parcels, and any
         * other binder gets a new proxy on each call.
         */
        public static ServiceStubManager asInterface(IBinder obj) {
            // A supported PatchProxy result replaces the lookup entirely; onTransact and each
            // proxy method open with the same check.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 118615);
            if (proxyResult.isSupported) {
                return (ServiceStubManager) proxyResult.result;
            }
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ServiceStubManager))) {
                return ((ServiceStubManager) iin);
            }
            return new ServiceStubManagerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)},
                    this, changeQuickRedirect, false, 118616);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result);
            }
            String token;
            switch (code) {
                // Descriptor query: replies with the token and skips enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSATION_resolve: {
                    data.enforceInterface(DESCRIPTOR);
                    ServiceInfo serviceInfo;
                    // Example: the proxy writes 0 for a null ServiceInfo, so nothing else is read
                    // for it here and null is passed on; otherwise the ServiceInfo is rebuilt from
                    // the following bytes.
                    if ((0 != data.readInt())) {
                        serviceInfo = ServiceInfo.CREATOR.createFromParcel(data);
                    } else {
                        serviceInfo = null;
                    }
                    // Any nonzero int reads as true; the proxy writes only 1 or 0, and this read
                    // must stay after the ServiceInfo to match its write order.
                    boolean isNotUsePatch = data.readInt() != 0;
                    token = this.resolveService(serviceInfo, isNotUsePatch);
                    // The marker goes before the result because the proxy calls readException
                    // before readString.
                    reply.writeNoException();
                    reply.writeString(token);
                    return true;
                }
                case TRANSATION_register: {
                    data.enforceInterface(DESCRIPTOR);
                    String patchName = data.readString();
                    // The binder is read after the string, mirroring registerService in the proxy,
                    // which writes patchName and then the token.
                    IBinder tok = data.readStrongBinder();
                    token = this.registerService(patchName, tok);
                    reply.writeNoException();
                    reply.writeString(token);
                    return true;
                }
                // Only the token is read, and no result follows the success marker.
                case TRANSATION_unregister: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder tok = data.readStrongBinder();
                    this.unregisterService(tok);
                    reply.writeNoException();
                    return true;
                }
                case TRANSATION_clear: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearServices();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unhandled codes fall back to Binder's default handling, which answers the system
            // codes and otherwise returns false.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Sending side: wraps a remote IBinder and turns each method into a blocking transaction
         * whose reply carries an exception marker and any result.
         */
        public static class ServiceStubManagerProxy implements ServiceStubManager {
            public static ChangeQuickRedirect changeQuickRedirect;

            public IBinder remote;

            public ServiceStubManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String resolveService(ServiceInfo serviceInfo, boolean isNotUsePatch) throws RemoteException {

                // The boolean is boxed as a Byte 1 or 0 for the PatchProxy argument array, while
                // the Parcel below carries it as an int.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{serviceInfo, new Byte(isNotUsePatch ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 118613);
                if (proxyResult.isSupported) {
                    return ((String) proxyResult.result);
                }

                // Pooled Parcels are recycled in finally, so they go back even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if ((serviceInfo != null)) {
                        data.writeInt(1);
                        serviceInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written second so the stub reads it after the ServiceInfo; swapping the
                    // order would make the stub read the flag as ServiceInfo bytes.
                    data.writeInt(isNotUsePatch ? 1 : 0);

                    // Flags 0 make the call two-way: it waits for the stub's reply before
                    // readException runs.
                    remote.transact(TRANSATION_resolve, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String registerService(String patchName, IBinder token) throws RemoteException {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{patchName, token}, this, changeQuickRedirect, false, 118610);
                if (proxyResult.isSupported) {
                    return ((String) proxyResult.result);
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    data.writeString(patchName);
                    // writeStrongBinder keeps the object reference intact across processes, and
                    // the stub reads it with readStrongBinder in the same position.
                    data.writeStrongBinder(token);

                    remote.transact(TRANSATION_register, data, reply, 0);
                    reply.readException();
                    // A String is read only after readException confirms the stub wrote no
                    // exception.
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void unregisterService(IBinder token) {
                // the interface declares no RemoteException, so it is rethrown unchecked
                try {
                    // The PatchProxy check is inside the try, so anything it throws is rethrown
                    // the same way as transport failures.
                    if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 118612).isSupported) {
                        return;
                    }

                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);

                        data.writeStrongBinder(token);

                        remote.transact(TRANSATION_unregister, data, reply, 0);
                        // A failure from transact or an exception written by the stub reaches the
                        // catch below.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable throwable) {
                    // sneakyThrow always throws, so this throw is never reached; writing it lets
                    // the catch end without a return.
                    throw sneakyThrow(throwable);
                }
            }

            /**
             * The cast to T is unchecked and erased, so the original throwable, checked or not, is
             * thrown unchanged without a wrapper.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            @Override
            public void clearServices() throws RemoteException {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118611).isSupported) {
                    return;
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Only the token is sent; the clear case in onTransact reads nothing more and
                    // calls clearServices.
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

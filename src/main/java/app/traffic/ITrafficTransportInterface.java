/*
 * Binder interface for six remote calls whose server and client sides must agree on transaction
 * codes and argument order: 1 setEnabled, 2 startTrace, 3 stopTrace, 4 reportTraffic, 5
 * flushTrace, 6 setParam. Stub, a Binder, unpacks each incoming Parcel in onTransact and calls the
 * matching abstract method; Proxy2 wraps a remote IBinder and packs each call into a Parcel under
 * the same code. asInterface picks the local Stub when the binder lives in this process and a
 * Proxy2 otherwise. Except asBinder, every Stub and Proxy2 method first consults PatchProxy.proxy
 * and uses its result when isSupported.
 */
package app.traffic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface ITrafficTransportInterface extends IInterface {
    public void startTrace(String traceId) throws RemoteException;

    public void stopTrace(String traceId) throws RemoteException;

    public void flushTrace(String traceId) throws RemoteException;

    /**
     * Arguments travel as one long followed by five strings in this order, so a change here means
     * changing both Proxy2's writes and Stub's reads.
     */
    public void reportTraffic(long timestamp, String sceneName, String subTraceName, String stage,
                              String target, String method) throws RemoteException;

    /**
     * The flag crosses the binder as an int, 1 for true and 0 for false.
     */
    public void setEnabled(String name, boolean enabled) throws RemoteException;

    public void setParam(String key, String param) throws RemoteException;

    /**
     * Server side: a concrete subclass supplies the six methods, and for remote callers onTransact
     * runs them on the binder thread that receives the transaction.
     */
    abstract class Stub extends Binder implements ITrafficTransportInterface {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Written first into every request and checked by enforceInterface, which throws
         * SecurityException on a mismatch, so both sides need the identical string.
         */
        private static final String DESCRIPTOR = "com.bytedance.apm6.traffic.ITrafficTransportInterface";

        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return this
            // object, which is how asInterface detects a caller in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; a binder from this process returns its Stub, so calls skip parceling;
         * any other binder gets a new Proxy2 on every call.
         */
        public static ITrafficTransportInterface asInterface(IBinder binder) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{binder}, null, changeQuickRedirect, true, 95591);
            if (proxy.isSupported) {
                return (ITrafficTransportInterface) proxy.result;
            } else if (binder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
                if (queryLocalInterface != null && queryLocalInterface instanceof ITrafficTransportInterface) {
                    return (ITrafficTransportInterface) queryLocalInterface;
                }
                return new Proxy2(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Parcel parcel = data;
            Parcel parcel2 = reply;
            // The arguments are boxed into this array only for the PatchProxy.proxy call.
            Object[] objArr = new Object[4];
            objArr[0] = new Integer(code);
            objArr[1] = parcel;
            objArr[2] = parcel2;
            objArr[3] = new Integer(flags);
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95590);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Any nonzero int reads as true, matching the 1/0 encoding that Proxy2 writes.
                    setEnabled(_arg0, data.readInt() != 0 ? true : false);
                    parcel2.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String str = data.readString();
                    startTrace(str);
                    parcel2.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg02 = data.readString();
                    stopTrace(_arg02);
                    parcel2.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must mirror the write order in Proxy2.reportTraffic: timestamp, scene
                    // name, sub-trace name, stage, target, method.
                    long _arg03 = data.readLong();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    reportTraffic(_arg03, _arg1, _arg2, _arg3, _arg4, _arg5);
                    parcel2.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    String str2 = data.readString();
                    flushTrace(str2);
                    parcel2.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first string read is the key
                    // and the second is the param, matching the order Proxy2 writes them.
                    setParam(data.readString(), data.readString());
                    parcel2.writeNoException();
                    return true;
                // For this code only the descriptor is written back, with no token check and no
                // exception header, which tells a peer the interface this binder implements.
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall through to Binder's own handling, and its return value is
                    // passed on.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: each method takes two pooled Parcels, writes the token and arguments, and
         * transacts with flags 0, so the caller blocks until the remote method returns. It then
         * lets readException rethrow any exception the server reported.
         */
        public static class Proxy2 implements ITrafficTransportInterface {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * The remote binder that every transaction goes to; asBinder hands it out unchanged.
             */
            public IBinder binder;

            public Proxy2(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void startTrace(String traceId) throws RemoteException {
                // A supported patch result skips the transaction entirely.
                if (!PatchProxy.proxy(new Object[]{traceId}, this, changeQuickRedirect, false, 95584).isSupported) {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        obtain.writeString(traceId);
                        // Code 2 must match Stub's startTrace case, or a different remote method
                        // would run; transact throws RemoteException, for example when the remote
                        // process has died.
                        this.binder.transact(2, obtain, obtain2, 0);
                        // Throws the exception recorded in the reply, if there is one; after the
                        // server's writeNoException it returns normally.
                        obtain2.readException();
                    } finally {
                        // Recycling in finally returns both Parcels to the pool even when transact
                        // or readException throws; they must not be used after this point.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
            }

            @Override
            public void stopTrace(String traceId) throws RemoteException {
                if (!PatchProxy.proxy(new Object[]{traceId}, this, changeQuickRedirect, false, 95588).isSupported) {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        obtain.writeString(traceId);
                        this.binder.transact(3, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
            }

            @Override
            public void flushTrace(String traceId) throws RemoteException {
                if (!PatchProxy.proxy(new Object[]{traceId}, this, changeQuickRedirect, false, 95586).isSupported) {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        obtain.writeString(traceId);
                        this.binder.transact(5, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
            }

            @Override
            public void reportTraffic(long timestamp, String sceneName, String subTraceName, String stage,
                                      String target, String method) throws RemoteException {
                Parcel obtain;
                if (!PatchProxy.proxy(new Object[]{new Long(timestamp), sceneName, subTraceName, stage, target, method}, this, changeQuickRedirect, false, 95585).isSupported) {
                    obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        // Write order must match the reads in Stub case 4 exactly.
                        obtain.writeLong(timestamp);
                        obtain.writeString(sceneName);
                        obtain.writeString(subTraceName);
                        obtain.writeString(stage);
                        obtain.writeString(target);
                        obtain.writeString(method);
                        this.binder.transact(4, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
            }

            @Override
            public void setEnabled(String name, boolean enabled) throws RemoteException {
                // The boolean reaches the patch check boxed as a Byte holding 1 or 0.
                if (!PatchProxy.proxy(new Object[]{name, new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 95587).isSupported) {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        int i = 1;
                        obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        obtain.writeString(name);
                        // true is sent as 1 and false as 0.
                        if (!enabled) {
                            i = 0;
                        }
                        obtain.writeInt(i);
                        this.binder.transact(1, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
            }

            @Override
            public void setParam(String key, String param) throws RemoteException {
                if (!PatchProxy.proxy(new Object[]{key, param}, this, changeQuickRedirect, false, 95589).isSupported) {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                        obtain.writeString(key);
                        obtain.writeString(param);
                        // Code 6 pairs with Stub's setParam case, which reads the key and then the
                        // param.
                        this.binder.transact(6, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
            }
        }
    }
}

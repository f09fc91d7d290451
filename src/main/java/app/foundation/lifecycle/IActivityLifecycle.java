/*
 * Binder interface that reports activity lifecycle events by activity name and answers whether the
 * app is in the foreground. Stub.asInterface returns the object itself when the binder lives in
 * this process, and otherwise wraps the binder in a Proxy. For each call, the Proxy writes the
 * descriptor token, the activity name and an optional int into a Parcel. It then performs a
 * blocking transaction with a code counted up from FIRST_CALL_TRANSACTION. The receiving side must
 * use the same codes and read the fields in the same order.
 */
package app.foundation.lifecycle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the service that collects activity lifecycle events from every process
 * (AIDL form: the client's side, a Proxy that Stub.asInterface gives for the bound service).
 */
public interface IActivityLifecycle extends IInterface {
    void onActivityCreated(String activity) throws RemoteException;

    void onActivityStarted(String activity) throws RemoteException;

    void onActivityResumed(String activity) throws RemoteException;

    void onActivityPaused(String activity) throws RemoteException;

    void onActivityVisibilityChanged(String activity, boolean changingConfigurations) throws RemoteException;

    void onActivityStopped(String activity) throws RemoteException;

    void onActivityDestroyed(String activity) throws RemoteException;

    boolean isForeground() throws RemoteException;

    abstract class Stub extends Binder implements IActivityLifecycle {
        private static final String DESCRIPTOR = "app.foundation.lifecycle.IActivityLifecycle";
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION, so reordering them changes what
         * an existing receiver decodes.
         */
        static final int TRANSACTION_CREATED = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_STARTED = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_RESUMED = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_PAUSED = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_VISIBILITY = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_STOPPED = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_DESTROYED = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_FOREGROUND = IBinder.FIRST_CALL_TRANSACTION + 7;

        public static IActivityLifecycle asInterface(IBinder binder) {
            // A null binder, for example before the service is connected, yields null rather than
            // a Proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process, calls go straight to the local object without any parceling.
            if (local instanceof IActivityLifecycle) {
                return (IActivityLifecycle) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements IActivityLifecycle {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Returns the reply Parcel unrecycled, so the caller must recycle it. The data Parcel
             * is recycled in every case.
             */
            private Parcel call(int code, String activity, Integer extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // isForeground carries no activity name, so only the token is written for it.
                    if (code != TRANSACTION_FOREGROUND) {
                        data.writeString(activity);
                    }
                    if (extra != null) {
                        data.writeInt(extra);
                    }
                    // Flags 0 makes a two-way call: the caller waits until the other side has
                    // handled it.
                    remote.transact(code, data, reply, 0);
                    // This rethrows an exception raised on the other side here.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // On failure the reply is recycled before rethrowing, because no caller will
                    // receive it.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private void send(int code, String activity, Integer extra) throws RemoteException {
                call(code, activity, extra).recycle();
            }

            @Override
            public void onActivityCreated(String activity) throws RemoteException {
                send(TRANSACTION_CREATED, activity, null);
            }

            @Override
            public void onActivityStarted(String activity) throws RemoteException {
                send(TRANSACTION_STARTED, activity, null);
            }

            @Override
            public void onActivityResumed(String activity) throws RemoteException {
                send(TRANSACTION_RESUMED, activity, null);
            }

            @Override
            public void onActivityPaused(String activity) throws RemoteException {
                send(TRANSACTION_PAUSED, activity, null);
            }

            @Override
            public void onActivityVisibilityChanged(String activity, boolean changingConfigurations) throws RemoteException {
                // The boolean travels as an int written after the name. For example, ("Main",
                // true) sends the token, then "Main", then 1.
                send(TRANSACTION_VISIBILITY, activity, changingConfigurations ? 1 : 0);
            }

            @Override
            public void onActivityStopped(String activity) throws RemoteException {
                send(TRANSACTION_STOPPED, activity, null);
            }

            @Override
            public void onActivityDestroyed(String activity) throws RemoteException {
                send(TRANSACTION_DESTROYED, activity, null);
            }

            @Override
            public boolean isForeground() throws RemoteException {
                Parcel reply = call(TRANSACTION_FOREGROUND, null, null);
                try {
                    // Any nonzero int in the reply means foreground, and 0 means not.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}

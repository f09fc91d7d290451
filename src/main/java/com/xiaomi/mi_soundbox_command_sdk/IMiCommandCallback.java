/*
 * Defines a cross-process callback that carries a command string and an extra string over Android
 * Binder. Stub is the receiving side: a service subclasses it to implement onCommand, and its
 * onTransact unpacks incoming parcels into that call. Proxy is the sending side: it packs both
 * strings behind the interface token and sends transaction 1. asInterface chooses between the two,
 * returning the local object when the binder lives in this process and wrapping it in a Proxy
 * otherwise.
 */
package com.xiaomi.mi_soundbox_command_sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMiCommandCallback extends IInterface {
    void onCommand(String command, String extra) throws RemoteException;

    public static abstract class Stub extends Binder implements IMiCommandCallback {
        public static final String DESCRIPTOR = "com.xiaomi.mi_soundbox_command_sdk.IMiCommandCallback";
        public static final int TRANSACTION_onCommand = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to
            // same-process callers, so their calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IMiCommandCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A missing or mismatched local interface means the binder is remote, so calls go
            // through a Proxy.
            if (localInterface == null || !(localInterface instanceof IMiCommandCallback)) {
                return new Proxy(binder);
            }
            return (IMiCommandCallback) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // Codes other than 1 and 1598968902 fall to Binder's default handling, and
                // 1598968902 is answered with the descriptor string.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // enforceInterface rejects parcels whose token doesn't match DESCRIPTOR, and the two
            // strings are read in the order Proxy writes them.
            data.enforceInterface(DESCRIPTOR);
            onCommand(data.readString(), data.readString());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IMiCommandCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.xiaomi.mi_soundbox_command_sdk.IMiCommandCallback
            public void onCommand(String command, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(command);
                    data.writeString(extra);
                    // Flags of 0 make this a synchronous call, which blocks until the remote side
                    // replies.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels come from Parcel's pool and are handed back here even if
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

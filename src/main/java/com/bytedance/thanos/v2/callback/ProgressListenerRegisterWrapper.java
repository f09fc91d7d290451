/*
 * Carries a single-progress-listener register across processes as a Parcelable binder and routes
 * register and unregister calls to the right target. An instance built around a local register
 * (mRegister) writes itself into a Parcel as a strong binder. The instance rebuilt from that
 * Parcel holds the result of Stub.asInterface as mRemote and calls it directly. On the local-side
 * instance, calls are instead handed to ExecutorHolder as Runnables that invoke mRegister,
 * printing any RemoteException. Each constructor sets one of the two fields and leaves the other
 * null.
 */
package com.bytedance.thanos.v2.callback;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.ExecutorHolder;

/**
 * Extends Stub, so the implicit Stub constructor attaches DESCRIPTOR and this object can itself be
 * written as a binder.
 */
public class ProgressListenerRegisterWrapper extends ISingleProgressListenerRegister.Stub implements android.os.Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the Parcel constructor. In the same process, asInterface returns the original
     * wrapper, so calls on it re-enter that wrapper's local path. Across processes it is a Proxy.
     */
    public final ISingleProgressListenerRegister mRemote;

    /**
     * Local target, set only by the first constructor. It is used only when mRemote is null.
     */
    public final ISingleProgressListenerRegister mRegister;

    public ProgressListenerRegisterWrapper(ISingleProgressListenerRegister register) {
        mRegister = register;
        mRemote = null;
    }

    /**
     * 直接注册本地的进度回调
     */
    public void registerSingleProgressListener(final ProgressListener listener) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 119574).isSupported) {
            return;
        }
        // Wraps the plain listener in a ProgressListenerWrapper so it can be parcelled, then goes
        // through the same routing as the overload below.
        registerSingleProgressListener(new ProgressListenerWrapper(listener));
    }

    @Override
    public void registerSingleProgressListener(final ProgressListenerWrapper progressListenerWrapper) throws RemoteException {
        if (PatchProxy.proxy(new Object[]{progressListenerWrapper}, this, changeQuickRedirect, false, 119575).isSupported) {
            return;
        }
        if (mRemote != null) {
            mRemote.registerSingleProgressListener(progressListenerWrapper);
        } else {
            // Local register: forward off the calling thread
            ExecutorHolder.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119572).isSupported) {
                        return;
                    }
                    try {
                        // Runs inside the executor task, so a RemoteException is caught and
                        // printed here and never reaches the caller of
                        // registerSingleProgressListener.
                        mRegister.registerSingleProgressListener(progressListenerWrapper);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void unregisterSingleProgressListener() throws android.os.RemoteException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119576).isSupported) {
            return;
        }
        // Same routing as register: a remote target is called directly, and the local register is
        // called from an executor task.
        if (mRemote != null) {
            mRemote.unregisterSingleProgressListener();
        } else {
            ExecutorHolder.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119573).isSupported) {
                        return;
                    }
                    try {
                        mRegister.unregisterSingleProgressListener();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 119577).isSupported) {
            return;
        }
        // Only the binder is written. The Parcel constructor reads exactly one strong binder back,
        // so both sides must stay in step.
        dest.writeStrongBinder(this);
    }

    public ProgressListenerRegisterWrapper(android.os.Parcel in) {
        mRegister = null;
        // Turns the received binder back into a register; a null binder gives a null mRemote.
        mRemote = Stub.asInterface(in.readStrongBinder());
    }

    public static final android.os.Parcelable.Creator< ProgressListenerRegisterWrapper> CREATOR = new android.os.Parcelable.Creator< ProgressListenerRegisterWrapper>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public  ProgressListenerRegisterWrapper createFromParcel(android.os.Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 119571);
            if (result.isSupported) {
                return (ProgressListenerRegisterWrapper) result.result;
            }
            // Delegates to the Parcel constructor, so every unparcelled wrapper uses the mRemote
            // path.
            return new  ProgressListenerRegisterWrapper(source);
        }

        @Override
        public  ProgressListenerRegisterWrapper[] newArray(int size) {
            return new  ProgressListenerRegisterWrapper[size];
        }
    };
}

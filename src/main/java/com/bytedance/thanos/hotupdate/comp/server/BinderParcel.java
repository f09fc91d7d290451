/*
 * Wraps a single IBinder in a Parcelable so it can travel inside a Parcel or a Bundle.
 * writeToParcel writes it as a strong binder, and the CREATOR rebuilds the object through the
 * Parcel constructor. Those two steps must keep matching read and write calls.
 */
package com.bytedance.thanos.hotupdate.comp.server;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BinderParcel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<BinderParcel> CREATOR =
            new Creator<BinderParcel>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BinderParcel createFromParcel(Parcel parcel) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 118785);
                    // A Robust patch may supply the object. Otherwise it is rebuilt by reading the
                    // single binder written by writeToParcel.
                    return result.isSupported ? (BinderParcel) result.result : new BinderParcel(parcel);
                }

                @Override
                public BinderParcel[] newArray(int i) {
                    return new BinderParcel[i];
                }
            };

    /**
     * Final and set only by a constructor, so the wrapper never switches to another binder after
     * it is built.
     */
    public final IBinder mBinder;

    public BinderParcel(IBinder binder) {
        this.mBinder = binder;
    }

    public BinderParcel(Parcel in) {
        // Must read exactly what writeToParcel writes: one strong binder and nothing else.
        mBinder = in.readStrongBinder();
    }

    public IBinder getBinder() {
        return mBinder;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written. The binder goes through writeStrongBinder,
        // not as a descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(i)}, this, changeQuickRedirect, false, 118786).isSupported) {
            return;
        }
        parcel.writeStrongBinder(mBinder);
    }
}

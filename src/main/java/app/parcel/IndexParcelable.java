/*
 * Saves a view's state plus one int position through Android's Parcel mechanism, on top of
 * AbsSavedState, so the parent view's state is kept. writeToParcel appends the position after the
 * superclass data, and the parcel constructor reads it back in that same order. CREATOR rebuilds
 * instances with or without a class loader. createFromParcel and writeToParcel first ask
 * PatchProxy whether a patch handles the call, and if so they use the patch's result.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.customview.view.AbsSavedState;

public class IndexParcelable extends AbsSavedState{

    public final int position;

    public static final Parcelable.Creator<IndexParcelable> CREATOR = new Parcelable.ClassLoaderCreator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public IndexParcelable createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 82315);
            // Without a loader argument, null is passed unchanged to AbsSavedState's parcel
            // constructor.
            return result.isSupported ? (IndexParcelable)result.result : new IndexParcelable(parcel, (ClassLoader)null);
        }

        @Override
        public IndexParcelable[] newArray(int size) {
            return new IndexParcelable[size];
        }

        @Override
        public IndexParcelable createFromParcel(Parcel parcel, ClassLoader loader) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel, loader}, this, changeQuickRedirect, false, 82316);
            return result.isSupported ? (IndexParcelable)result.result : new IndexParcelable(parcel, loader);
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;

    public IndexParcelable(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Must follow super: the superclass reads its state first, and writeToParcel writes
        // position last, so reading it earlier would take the wrong bytes.
        this.position = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 82317).isSupported) {
            return;
        }
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
    }

    /**
     * Saving path: state is the parent view's saved state, which AbsSavedState wraps.
     */
    public IndexParcelable(Parcelable state, int position) {
        super(state);
        this.position = position;
    }
}

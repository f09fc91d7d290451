/*
 * Holds a mutable name paired with a value of any type and carries it through Android Parcels.
 * writeToParcel stores the name as a string and then the value through writeValue. The Parcel
 * constructor reads them back in the same order, so the two methods must change together. The
 * CREATOR and writeToParcel each offer the call to a static patch hook first and skip their own
 * work when the hook handles it.
 */
package app.common.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NameValuePair implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The name of the pair.
     */
    public String name;
    /**
     * The value of the pair.
     */
    public Object value;

    /**
     * Instantiates a new name value pair.
     *
     * @param name the name
     * @param value the value
     */
    public NameValuePair(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Rebuilds instances from a Parcel on the receiving side. Its own hook field is separate from
     * the outer class's hook.
     */
    public static final Creator<NameValuePair> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NameValuePair createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 93792);
            return result.isSupported ? (NameValuePair) result.result : new NameValuePair(parcel);
        }

        public NameValuePair[] newArray(int size) {
            return new NameValuePair[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 93793).isSupported) {
            return;
        }
        parcel.writeString(this.name);
        // writeValue encodes only the value types Parcel supports and throws for any other type.
        parcel.writeValue(this.value);
    }

    public NameValuePair(Parcel parcel) {
        this.name = parcel.readString();
        // Passing this class's loader lets readValue resolve Parcelable or Serializable values
        // whose classes belong to the app.
        this.value = parcel.readValue(NameValuePair.class.getClassLoader());
    }
}

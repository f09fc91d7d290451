/*
 * Carries two times, a flag, a level and a list of longs across Android Parcels. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR links that
 * constructor to the platform.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelData implements Parcelable {
    public long startTime;
    public long endTime;
    public boolean enabled;
    public int level;
    public List<Long> values;

    public ParcelData() {}

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        // The flag is sent as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(level);
        dest.writeList(values);
    }

    public ParcelData(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        enabled = in.readByte() != 0;
        level = in.readInt();
        // The list is created before readList fills it, so values is never null after unparceling.
        values = new ArrayList();
        in.readList(values, List.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ParcelData> CREATOR = new Creator<ParcelData>() {
        @Override
        public ParcelData createFromParcel(Parcel in) {
            return new ParcelData(in);
        }

        @Override
        public ParcelData[] newArray(int size) {
            return new ParcelData[size];
        }
    };
}

/*
 * Parcelable pair of a time and an enabled flag. writeToParcel writes the long and then the flag
 * as an int, and CREATOR reads them back in that same order. Each of the two methods first asks
 * PatchProxy whether a patch handles the call and uses that instead when it does.
 */
package app.live.chatroom.proto

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TimedFlag(val time: Long, val enabled: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(dest, flags),
                this,
                changeQuickRedirect,
                false,
                38864
            ).isSupported
        ) return
        dest.writeLong(time)
        // The flag is written as 1 or 0; the reader treats any nonzero int as true, so the pair
        // round-trips.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimedFlag?> {
            override fun createFromParcel(source: Parcel): TimedFlag? {
                val redirect = PatchProxy.proxy(arrayOf<Any>(source), this, changeQuickRedirect, false, 38863)
                // When no patch applies, the fields are read in write order: the long first, then
                // the int.
                return if (redirect.isSupported) redirect.result as TimedFlag? else TimedFlag(
                    source.readLong(),
                    source.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<TimedFlag?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

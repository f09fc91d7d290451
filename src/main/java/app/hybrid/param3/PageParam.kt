/*
 * A Parcelable pair of optional Lynx and web parameters tagged with a PageType. Each optional
 * child is written as a 1 or 0 presence int, followed by its own parcel data when present, and the
 * enum's name string comes last. PageParamCreator reads in the same order and turns the name back
 * into a PageType.
 */
package app.hybrid.param3

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageParam(
    var lynxParam: LynxHybridParam?,
    var webParam: WebHybridParam?,
    var pageType: PageType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        if (PatchProxy.proxy(arrayOf(parcel, flag), this, changeQuickRedirect, false, 1565).isSupported) {
            return
        }
        if (lynxParam != null) {
            parcel.writeInt(1)
            // The child is written with flags 0, not the incoming flag.
            lynxParam!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (webParam != null) {
            parcel.writeInt(1)
            webParam!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The enum is stored by name, not ordinal, so reordering PageType constants keeps parcels
        // readable while renaming one does not.
        parcel.writeString(pageType.name)
    }

    internal class PageParamCreator : Parcelable.Creator<PageParam> {
        override fun createFromParcel(parcel: Parcel): PageParam {
            val proxy = PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 1564)
            return if (proxy.isSupported) {
                proxy.result as PageParam
            } else PageParam(
               if (parcel.readInt() != 0) LynxHybridParam.CREATOR.createFromParcel(parcel) else null,
               if (parcel.readInt() != 0) WebHybridParam.CREATOR.createFromParcel(parcel) else null,
               PageType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(i: Int): Array<PageParam?> {
            return kotlin.arrayOfNulls(i)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<PageParam> = PageParamCreator()
    }
}

/*
 * A Parcelable holder for up to three optional page parameters: a Lynx one, a web one and a
 * CommonHybridParam in the popup slot. writeToParcel handles the slots in the fixed order lynx,
 * web, popup. For each slot it writes a presence int (1 or 0), followed by the child's own parcel
 * data when the slot is filled. CommonPageParamCreator reads the same sequence back and hands each
 * present slot to that child's CREATOR.
 */
package app.hybrid.param3

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommonPageParam(
    @JvmField
    var lynxParam: LynxHybridParam?,
    @JvmField
    var webParam: WebHybridParam?,
    @JvmField
    var popupParam: CommonHybridParam?
) : Parcelable {
    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (PatchProxy.proxy(arrayOf(parcel, i), this, changeQuickRedirect, false, 1568).isSupported) {
            return
        }
        // Children are written with flags 0, whatever i holds.
        if (lynxParam != null) {
            parcel.writeInt(1)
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
        if (popupParam != null) {
            parcel.writeInt(1)
            popupParam!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    internal class CommonPageParamCreator : Parcelable.Creator<CommonPageParam> {
        override fun createFromParcel(parcel: Parcel): CommonPageParam {
            val proxy = PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 1567)
            return if (proxy.isSupported) {
                proxy.result as CommonPageParam
            } else CommonPageParam(
               if (parcel.readInt() != 0) LynxHybridParam.CREATOR.createFromParcel(parcel) else null,
               if (parcel.readInt() != 0) WebHybridParam.CREATOR.createFromParcel(parcel) else null,
               if (parcel.readInt() != 0) CommonHybridParam.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(i: Int): Array<CommonPageParam?> {
            return arrayOfNulls(i)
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
        val CREATOR: Parcelable.Creator<CommonPageParam> = CommonPageParamCreator()
    }
}

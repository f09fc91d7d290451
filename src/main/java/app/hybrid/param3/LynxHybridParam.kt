/*
 * Holds the options for opening a Lynx page, filled either by Gson through the @SerializedName
 * keys or by the constructor, and carries them across a Parcel. writeToParcel writes the
 * constructor properties in declaration order, with booleans as 1 or 0 ints and the nested
 * CommonHybridParam behind a presence int. LynxHybridParamCreator reads them back in that same
 * order. popParams and showRoundCorner sit outside the constructor and are neither parcelled nor
 * shown by toString.
 */
package app.hybrid.param3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LynxHybridParam @JvmOverloads constructor(
    @field:SerializedName("fallback_url") var fallbackUrl: String? = "",
    @SerializedName("lynx_thread") var lynxThreadStrategy: Int = 0,
    @SerializedName("enable_lynx_bg") var enableLynxBg: Boolean = false,
    @SerializedName("load_taro") var loadTaro: Boolean = true,
    var presetWidth: Int = 0,
    @SerializedName("abandon_coordinate") var abandonCoordinate: Boolean = false,
    var commonHybridParam: CommonHybridParam? = null,
) : Parcelable {

    /**
     * Set after construction. writeToParcel skips it, so a copy rebuilt from a Parcel has it null.
     */
    @JvmField
    var popParams: LynxPopParams? = null

    /** Whether the page's panel rounds its top corners. */
    @SerializedName("show_round_corner")
    @JvmField
    var showRoundCorner: Boolean = false

    override fun toString(): String {
        val result = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            1570
        )
        return if (result.isSupported) {
            result.result as String
        } else {
            // The text labels fallbackUrl as fallbackSchema and enableLynxBg as isEnableLynxBg,
            // and leaves out abandonCoordinate.
            buildString {
                append("LynxHybridParamVo(fallbackSchema=${fallbackUrl}, lynxThreadStrategy=$lynxThreadStrategy, ")
                append("isEnableLynxBg=${enableLynxBg}, loadTaro=$loadTaro, presetWidth=$presetWidth,")
                append(" commonHybridParam=${commonHybridParam})")
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (PatchProxy.proxy(
                arrayOf(parcel, i),
                this,
                changeQuickRedirect,
                false,
                1571
            ).isSupported
        ) {
            return
        }
        // These writes must match the reads in LynxHybridParamCreator one for one. A new field has
        // to be added at the same position on both sides, or every later value is misread.
        parcel.writeString(fallbackUrl)
        parcel.writeInt(lynxThreadStrategy)
        parcel.writeInt(if (enableLynxBg) 1 else 0)
        parcel.writeInt(if (loadTaro) 1 else 0)
        parcel.writeInt(presetWidth)
        parcel.writeInt(if (abandonCoordinate) 1 else 0)
        // The 1 written before the nested payload tells the reader whether to call
        // CommonHybridParam.CREATOR.
        if (commonHybridParam != null) {
            parcel.writeInt(1)
            commonHybridParam!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    internal class LynxHybridParamCreator : Parcelable.Creator<LynxHybridParam> {
        override fun createFromParcel(parcel: Parcel): LynxHybridParam {
            val result = PatchProxy.proxy(
                arrayOf<Any>(parcel),
                this,
                changeQuickRedirect,
                false,
                1569
            )
            return if (result.isSupported) {
                result.result as LynxHybridParam
            } else {
                // Named arguments are evaluated in the order written, which keeps the reads
                // aligned with the writes. A null string read back gives a null fallbackUrl, not
                // the empty default.
                LynxHybridParam(
                    fallbackUrl = parcel.readString(),
                    lynxThreadStrategy = parcel.readInt(),
                    enableLynxBg = parcel.readInt() != 0,
                    loadTaro = parcel.readInt() != 0,
                    presetWidth = parcel.readInt(),
                    abandonCoordinate = parcel.readInt() != 0,
                    commonHybridParam = if (parcel.readInt() != 0) {
                        CommonHybridParam.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }
        }

        override fun newArray(i: Int): Array<LynxHybridParam?> {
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
        val CREATOR: Parcelable.Creator<LynxHybridParam> = LynxHybridParamCreator()
    }
}

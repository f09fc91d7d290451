/*
 * Holds the options for opening a web page, including an optional nested CommonHybridParam, and
 * carries them across a Parcel. writeToParcel writes the nine constructor values in declaration
 * order: booleans as 1 or 0 ints, strings as nullable strings, and the nested object behind a
 * presence int. WebHybridParamCreator reads them back in the same order. WebHybridParamFactory,
 * shared through FACTORY, builds an instance with fixed defaults around a given CommonHybridParam.
 */
package app.hybrid.param3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WebHybridParam(
  var saleShowStatus: Int,
  var noHardwareAccelerated: Boolean,
  var enableAppCache: Boolean,
  var useReceivedTitle: Boolean,
  var headStr: String?,
  var loadNoCache: Boolean,
  var offlineEnable: Boolean,
  @JvmField
  @SerializedName("referer")
  var referer: String?,
  val commonHybridParam: CommonHybridParam?
) : Parcelable {

    override fun toString(): String {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 1579)
        if (result.isSupported) {
            return result.result as String
        }
        // Every constructor value appears in the text, under the label WebHybridParamVo.
        return buildString {
            append(
                "WebHybridParamVo(saleShowStatus=$saleShowStatus, noHardwareAccelerated=${noHardwareAccelerated}," +
                        " enableAppCache=${enableAppCache}, useReceivedTitle=${useReceivedTitle}, headStr=${headStr}," +
                        " loadNoCache=${loadNoCache}, offlineEnable=${offlineEnable}," +" referer=${referer}," +
                        " commonHybridParam=${commonHybridParam})"
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        if (PatchProxy.proxy(
                arrayOf(parcel, flag),
                this,
                changeQuickRedirect,
                false,
                1580
            ).isSupported
        ) {
            return
        }
        // This sequence must match the reads in WebHybridParamCreator one for one. The two strings
        // sit at fixed slots (headStr fifth, referer eighth), so a shift anywhere corrupts every
        // later value.
        parcel.writeInt(saleShowStatus)
        parcel.writeInt(if (noHardwareAccelerated) 1 else 0)
        parcel.writeInt(if (enableAppCache) 1 else 0)
        parcel.writeInt(if (useReceivedTitle) 1 else 0)
        parcel.writeString(headStr)
        parcel.writeInt(if (loadNoCache) 1 else 0)
        parcel.writeInt(if (offlineEnable) 1 else 0)
        parcel.writeString(referer)
        // commonHybridParam is a val, so the null check smart-casts it without !!. The child is
        // written with flags 0.
        if (commonHybridParam != null) {
            parcel.writeInt(1)
            commonHybridParam.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    internal class WebHybridParamCreator : Parcelable.Creator<WebHybridParam> {
        override fun createFromParcel(parcel: Parcel): WebHybridParam {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(parcel),
                this,
                changeQuickRedirect,
                false,
                1578
            )
            return if (result.isSupported) {
                result.result as WebHybridParam
            } else {
                // Named arguments are evaluated in source order, so the reads follow the write
                // order. Null strings come back as a null headStr or referer.
                WebHybridParam(
                    saleShowStatus = parcel.readInt(),
                    noHardwareAccelerated = parcel.readInt() != 0,
                    enableAppCache = parcel.readInt() != 0,
                    useReceivedTitle = parcel.readInt() != 0,
                    headStr = parcel.readString(),
                    loadNoCache = parcel.readInt() != 0,
                    offlineEnable = parcel.readInt() != 0,
                    referer = parcel.readString(),
                    commonHybridParam = if (parcel.readInt() != 0) {
                        // Called only when the presence int is non-zero, so an absent child costs
                        // one int and no payload.
                        CommonHybridParam.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }
        }

        override fun newArray(i: Int): Array<WebHybridParam?> {
            return kotlin.arrayOfNulls(i)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class WebHybridParamFactory {
        fun create(commonHybridParam: CommonHybridParam?): WebHybridParam {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(commonHybridParam),
                this,
                changeQuickRedirect,
                false,
                1577
            )
            return if (result.isSupported) {
                result.result as WebHybridParam
            } else {
                // Defaults by position: saleShowStatus -1; noHardwareAccelerated, enableAppCache
                // and useReceivedTitle false; empty headStr; loadNoCache false; offlineEnable
                // true; empty referer.
                WebHybridParam(
                    -1, false, false, false, "",
                    false, true, "",
                    commonHybridParam
                )
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A single shared factory; WebHybridParamFactory has no state besides its companion's
         * changeQuickRedirect.
         */
        @JvmField
        val FACTORY: WebHybridParamFactory = WebHybridParamFactory()
        /**
         * The static CREATOR field that Android uses to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebHybridParam> = WebHybridParamCreator()
    }
}

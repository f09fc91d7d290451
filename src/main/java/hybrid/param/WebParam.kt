/*
 * Holds the options for a web page: caching, hardware acceleration, title, headers, referer and an
 * optional shared CommonParam. Only referer carries a @SerializedName for Gson. It is Parcelable,
 * and writeToParcel and WebParamCreator.createFromParcel must list the fields in exactly the same
 * order. extraFlag comes after the nested CommonParam, so it is read correctly only if
 * CommonParam's own write and read use the same number of values. toString prints the fields for
 * logging.
 */
package hybrid.param

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * commonParam is the only constructor argument without a default, so every caller must pass it,
 * even as null. Unlike the other booleans, offlineEnable defaults to true, and saleShowStatus
 * starts at -1.
 */
class WebParam(
    var saleShowStatus: Int = -1,
    var noHardwareAccelerated: Boolean = false,
    var enableAppCache: Boolean = false,
    var useReceivedTitle: Boolean = false,
    var headStr: String = "",
    var loadNoCache: Boolean = false,
    var offlineEnable: Boolean = true,
    @SerializedName("referer")
    var referer: String = "",
    val commonParam: CommonParam?,
    var extraFlag: Boolean = false
) : Parcelable {

    /**
     * The summary covers every field except extraFlag.
     */
    override fun toString(): String {
        val stringBuilder = "WebHybridParamVo".let { StringBuilder(it) }
        stringBuilder.append('(')
        stringBuilder.append("saleShowStatus=")
        stringBuilder.append(saleShowStatus)
        stringBuilder.append(", noHardwareAccelerated=")
        stringBuilder.append(noHardwareAccelerated).append(',')
        stringBuilder.append(" enableAppCache=")
        stringBuilder.append(enableAppCache).append(", useReceivedTitle=")
        stringBuilder.append(useReceivedTitle).append(", headStr=")
        stringBuilder.append(headStr).append(", ")
        stringBuilder.append("loadNoCache=")
        stringBuilder.append(loadNoCache).append(", OfflineEnable=")
        stringBuilder.append(offlineEnable).append(", referer=")
        stringBuilder.append(referer).append(", ")
        stringBuilder.append("commonHybridParam=")
        stringBuilder.append(commonParam)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }

    override fun describeContents() = 0

    /**
     * Order written: saleShowStatus, three boolean ints, headStr, two boolean ints, referer, a
     * presence marker with the optional CommonParam, then extraFlag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(saleShowStatus)
        parcel.writeInt(if (noHardwareAccelerated) 1 else 0)
        parcel.writeInt(if (enableAppCache) 1 else 0)
        parcel.writeInt(if (useReceivedTitle) 1 else 0)
        parcel.writeString(headStr)
        parcel.writeInt(if (loadNoCache) 1 else 0)
        parcel.writeInt(if (offlineEnable) 1 else 0)
        parcel.writeString(referer)
        // A marker of 1 is followed by the CommonParam data; a marker of 0 has nothing after it,
        // so the next int read is extraFlag.
        commonParam?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (extraFlag) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = WebParamCreator()
    }

    class WebParamCreator : Parcelable.Creator<WebParam> {

        override fun createFromParcel(parcel: Parcel): WebParam {
            // Each read must match the write order above. For example, swapping headStr and
            // loadNoCache would misread every value after them.
            return WebParam(
                saleShowStatus = parcel.readInt(),
                noHardwareAccelerated = parcel.readInt() != 0,
                enableAppCache = parcel.readInt() != 0,
                useReceivedTitle = parcel.readInt() != 0,
                headStr = parcel.readString() ?: "",
                loadNoCache = parcel.readInt() != 0,
                offlineEnable = parcel.readInt() != 0,
                referer = parcel.readString() ?: "",
                commonParam = if (parcel.readInt() != 0) {
                    CommonParam.CREATOR.createFromParcel(parcel)
                } else null,
                extraFlag = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WebParam?> {
            return arrayOfNulls(size)
        }

    }

}

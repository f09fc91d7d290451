/*
 * Holds the options for a Lynx page. Gson maps four JSON keys onto fields through @SerializedName.
 * It is Parcelable, so it can be passed in a Bundle. writeToParcel and
 * LynxParamCreator.createFromParcel must handle the fields in the same order: the fallback string,
 * four ints, then a presence flag, then the nested CommonParam.
 */
package hybrid.param

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LynxParam(
    @SerializedName("fallback_url")
    var fallbackUrl: String = "",
    @SerializedName("lynx_thread")
    var lynxThreadStrategy: Int = 0,
    @SerializedName("enable_lynx_bg")
    var enableLynxBg: Boolean = false,
    var presetWidth: Int = 0,
    @SerializedName("abandon_coordinate")
    var abandonCoordinate: Boolean = false,
    var commonParam: CommonParam? = null
) : Parcelable {

    /**
     * Prints a log-style summary that labels fallbackUrl as fallbackSchema and leaves out
     * abandonCoordinate.
     */
    override fun toString(): String {
        val stringBuilder = "LynxHybridParamVo".let { StringBuilder(it) }
        stringBuilder.append("(fallbackSchema=")
        stringBuilder.append(fallbackUrl).append(", lynxThreadStrategy=")
        stringBuilder.append(lynxThreadStrategy).append(", ")
        stringBuilder.append("isEnableLynxBg=")
        stringBuilder.append(enableLynxBg).append(", presetWidth=")
        stringBuilder.append(presetWidth).append(',')
        stringBuilder.append(" commonHybridParam=")
        return stringBuilder.append(commonParam).toString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fallbackUrl)
        parcel.writeInt(lynxThreadStrategy)
        // Booleans are written as 1 or 0, and the creator reads any non-zero value back as true.
        parcel.writeInt(if (enableLynxBg) 1 else 0)
        parcel.writeInt(presetWidth)
        parcel.writeInt(if (abandonCoordinate) 1 else 0)
        // Writes a marker of 1 followed by the nested data, or 0 with nothing after it, so the
        // reader knows whether to call CommonParam.CREATOR.
        commonParam?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = LynxParamCreator()
    }

    class LynxParamCreator : Parcelable.Creator<LynxParam> {

        override fun createFromParcel(parcel: Parcel): LynxParam {
            // Named arguments are evaluated in the order written, which matches the write order; a
            // null string is read back as an empty string.
            return LynxParam(
                fallbackUrl = parcel.readString() ?: "",
                lynxThreadStrategy = parcel.readInt(),
                enableLynxBg = parcel.readInt() != 0,
                presetWidth = parcel.readInt(),
                abandonCoordinate = parcel.readInt() != 0,
                commonParam = if (parcel.readInt() != 0) {
                    CommonParam.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<LynxParam?> {
            return arrayOfNulls(size)
        }

    }

}

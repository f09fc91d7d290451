/*
 * Carries the popup options across a Parcel in a fixed layout: 21 ints, then 11 booleans as 1 or
 * 0, the float mask alpha, three strings, and last each nested parameter object behind a 1 or 0
 * presence flag. HybridPopParamsCreator reads the ints and booleans into arrays and maps each
 * array index to its field, so the order of the intArrayOf and booleanArrayOf lists, the array
 * sizes and the creator's indices must change together. Fields with @SerializedName are matched by
 * Gson under that key.
 */
package hybrid.param

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The options of a hybrid page shown in a popup; [commonParam] holds the page options it shares
 * with full-screen pages.
 */
class HybridPopParams(
    @SerializedName("width")
    @JvmField var width: Int = 300,
    @SerializedName("height")
    @JvmField var height: Int = 400,
    @SerializedName("horizontal_width")
    @JvmField var horizontalWidth: Int = 0,
    @SerializedName("horizontal_height")
    @JvmField var horizontalHeight: Int = 0,
    @SerializedName("horizontal_height_percent")
    @JvmField var horizontalPercentHeight: Int = 0,
    @SerializedName("horizontal_width_percent")
    @JvmField var horizontalPercentWidth: Int = 0,
    @SerializedName("margin")
    @JvmField var margin: Int = 0,
    @SerializedName("radius")
    @JvmField var radius: Int = 8,
    @SerializedName("horizontal_radius")
    @JvmField var horizontalRadius: Int = -1,
    @SerializedName("gravity")
    @JvmField var gravity: Int = 0,
    @JvmField var commonParam: CommonParam? = null,
    @SerializedName("landscape_custom_gravity")
    @JvmField var isReserveSafeMargin: Boolean = false,
    @SerializedName("landscape_custom_width")
    @JvmField var isFullHorizontal: Boolean = false,
    @SerializedName("landscape_custom_height")
    @JvmField var isFullVertical: Boolean = false,
    @SerializedName("show_dim")
    @JvmField var maskDim: Boolean = false,
    @JvmField var maskDismiss: Boolean = false,
    @SerializedName("mask_click_disable")
    @JvmField var maskClick: Boolean = true,
    @SerializedName("height_percent")
    @JvmField var heightPercent: Int = 0,
    @SerializedName("width_percent")
    @JvmField var widthPercent: Int = 0,
    @SerializedName("mask_alpha")
    @JvmField var maskAlpha: Float = 0f,
    @SerializedName("close_type")
    @JvmField var closeType: Int = 0,
    @SerializedName("open_animate")
    @JvmField var openAnimate: Boolean = true,
    @JvmField var closeFromRight: Boolean = false,
    @SerializedName("close_icon_position")
    @JvmField var closeIconPosition: Int = 0,
    @SerializedName("window_floating")
    @JvmField var windowFloating: Boolean = true,
    @SerializedName("up_status_bar_bg_color")
    @JvmField var maskAlphaColor: String = "",
    @SerializedName("rate_height")
    @JvmField var horizontalRatio: Int = -1,
    @SerializedName("up_full_screen")
    @JvmField var topFullScreen: Boolean = false,
    @SerializedName("up_offset_height")
    @JvmField var topOffset: Int = -1,
    @SerializedName("show_animation_type")
    @JvmField var transStyle: String = "bottom"
) : Parcelable {
    // Set after construction when read from a Parcel; a null string read back becomes the empty
    // string.
    @SerializedName("show_from")
    @JvmField var showFrom: String = ""
    // The four corner radii are ints 16 to 19 in the parcel layout and are set after construction.
    @JvmField var topLeftRadius: Int = 0
    @JvmField var topRightRadius: Int = 0
    @JvmField var bottomLeftRadius: Int = 0
    @JvmField var bottomRightRadius: Int = 0
    @SerializedName("use_player_bottom_height")
    @JvmField var usePlayerBottomHeight: Int = 0
    // Parcelled after commonParam, each behind its own presence flag.
    @JvmField var lynxParam: LynxParam? = null
    @JvmField var openAsFullPage: Boolean = false

    // Shows a subset of the options, including the nested parameter objects' own toString.
    override fun toString(): String =
        "HybridPopParams(width=$width, height=$height, horizontalWidth=$horizontalWidth, horizontalHeight=$horizontalHeight, " +
            "margin=$margin, radius=$radius, gravity=$gravity, heightPercent=$heightPercent, widthPercent=$widthPercent, " +
            "showFrom=$showFrom, commonParam=$commonParam, lynxParam=$lynxParam)"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The index order of this list is the creator's ints array: e.g. width is ints[0],
        // heightPercent ints[10], usePlayerBottomHeight ints[20].
        intArrayOf(width, height, horizontalWidth, horizontalHeight, horizontalPercentHeight, horizontalPercentWidth,
            margin, radius, horizontalRadius, gravity, heightPercent, widthPercent, closeType, closeIconPosition,
            horizontalRatio, topOffset, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
            usePlayerBottomHeight).forEach { parcel.writeInt(it) }
        // Likewise for flags: isReserveSafeMargin is flags[0], openAnimate flags[6],
        // openAsFullPage flags[10].
        booleanArrayOf(isReserveSafeMargin, isFullHorizontal, isFullVertical, maskDim, maskDismiss, maskClick,
            openAnimate, closeFromRight, windowFloating, topFullScreen, openAsFullPage).forEach { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeFloat(maskAlpha)
        parcel.writeString(maskAlphaColor)
        parcel.writeString(transStyle)
        parcel.writeString(showFrom)
        // The let block yields Unit, not null, so the 0 flag is written only when commonParam is
        // null.
        commonParam?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        lynxParam?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    class HybridPopParamsCreator : Parcelable.Creator<HybridPopParams> {
        override fun createFromParcel(parcel: Parcel): HybridPopParams {
            // The initializer runs for indices 0 to 20 in turn, so each readInt fills the slot its
            // value was written from.
            val ints = IntArray(21) { parcel.readInt() }
            val flags = BooleanArray(11) { parcel.readInt() != 0 }
            // The first ten ints fill width through gravity by position. readFloat and the two
            // readString calls sit in the argument list in the order maskAlpha, maskAlphaColor,
            // transStyle, which Kotlin evaluates as written and which matches the write order.
            val params = HybridPopParams(
                ints[0], ints[1], ints[2], ints[3], ints[4], ints[5], ints[6], ints[7], ints[8], ints[9],
                isReserveSafeMargin = flags[0], isFullHorizontal = flags[1], isFullVertical = flags[2],
                maskDim = flags[3], maskDismiss = flags[4], maskClick = flags[5],
                heightPercent = ints[10], widthPercent = ints[11],
                maskAlpha = parcel.readFloat(), closeType = ints[12], openAnimate = flags[6],
                closeFromRight = flags[7], closeIconPosition = ints[13], windowFloating = flags[8],
                maskAlphaColor = parcel.readString() ?: "", horizontalRatio = ints[14], topFullScreen = flags[9],
                topOffset = ints[15], transStyle = parcel.readString() ?: "bottom"
            )
            params.topLeftRadius = ints[16]
            params.topRightRadius = ints[17]
            params.bottomLeftRadius = ints[18]
            params.bottomRightRadius = ints[19]
            params.usePlayerBottomHeight = ints[20]
            params.openAsFullPage = flags[10]
            // showFrom is the last string written, after transStyle, so it is read only after the
            // constructor call has consumed the first two.
            params.showFrom = parcel.readString() ?: ""
            // A zero flag means null was written and no nested fields follow, so nothing more is
            // read for it.
            params.commonParam = if (parcel.readInt() != 0) CommonParam.CREATOR.createFromParcel(parcel) else null
            params.lynxParam = if (parcel.readInt() != 0) LynxParam.CREATOR.createFromParcel(parcel) else null
            return params
        }

        /**
         * An array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<HybridPopParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = HybridPopParamsCreator()
    }
}

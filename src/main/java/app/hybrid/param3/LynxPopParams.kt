/*
 * Carries the options of a popup hybrid page across a Parcel. The constructor takes the options
 * that the factory passes by position, and the body properties are set after construction.
 * writeToParcel writes the constructor values in declaration order and then the body properties.
 * LynxPopParamsCreator reads them back in exactly that order, so the two methods must change
 * together. Booleans travel as 1 or 0, and each nullable nested param is preceded by a presence
 * flag.
 */
package app.hybrid.param3

import android.os.Parcel
import android.os.Parcelable

/**
 * The options of a popup hybrid page (web or Lynx) as HybridParamsFactory reads them from the
 * schema: size in portrait and landscape, corners, gravity, mask, close button, animation and the
 * page's common options. The factory passes them positionally; the optionNN values are slots that
 * it fills with fixed values and that nothing reads by name.
 */
class LynxPopParams @JvmOverloads constructor(
    @JvmField var width: Int = 0,
    @JvmField var height: Int = 0,
    @JvmField var horizontalWidth: Int = 0,
    @JvmField var horizontalHeight: Int = 0,
    @JvmField var horizontalHeightPercent: Int = 0,
    @JvmField var horizontalWidthPercent: Int = 0,
    @JvmField var margin: Int = 0,
    @JvmField var radius: Int = 0,
    @JvmField var topLeftRadius: Int = 0,
    @JvmField var topRightRadius: Int = 0,
    @JvmField var bottomRightRadius: Int = 0,
    @JvmField var bottomLeftRadius: Int = 0,
    @JvmField var gravity: Int = 0,
    var option14: Boolean = false,
    var isLandscapeCustomHeight: Boolean = false,
    var isLandscapeCustomWidth: Boolean = false,
    @JvmField var isLandscapeCustomGravity: Boolean = false,
    var maskDim: Boolean = false,
    @JvmField var maskDismiss: Boolean = false,
    var maskClickDisable: Boolean = false,
    @JvmField var heightPercent: Int = 0,
    @JvmField var widthPercent: Int = 0,
    var rateHeight: Int = -1,
    var useRealScreenHeight: Boolean = false,
    @JvmField var upFullScreen: Boolean = false,
    var upOffsetHeight: Int = -1,
    var option27: Int = 0,
    var option28: String? = null,
    @JvmField var upStatusBarBgColor: String = "",
    var webviewAnchorIsParentHeight: Int = 0,
    var option31: String? = null,
    var option32: String = "",
    @JvmField var openAnimate: Boolean = true,
    @JvmField var windowFloating: Boolean = true,
    var option35: Boolean = false,
    @JvmField var maskAlpha: Float = 0f,
    var closeType: Int = 0,
    @JvmField var closeFromRight: Boolean = false,
    @JvmField var closeIconPosition: Int = 0,
    var option40: String? = null,
    @JvmField var commonParam: CommonHybridParam? = null,
    @JvmField var showAnimationType: String = "bottom",
    var upHeightPercent: Int = 0,
    var upTransStatusBar: Boolean = false,
    var option45: Int = 0,
    var option46: Int = 0,
) : Parcelable {
    // These properties are outside the constructor, so the creator sets them after building the
    // object. They are written after option46 and read back in the same order.
    var usePlayerBottomHeight: Int = 0
    var showFrom: String = ""
    // Nullable, so writeToParcel writes a presence flag before it and the creator builds it only
    // when that flag is nonzero.
    @JvmField var lynxParam: LynxHybridParam? = null
    @JvmField var customSize: Boolean = false
    @JvmField var designWidth: Int = 0
    @JvmField var keyboardAdjust: Int = 0
    @JvmField var attachToBottom: Boolean = false
    @JvmField var showBottomClose: Boolean = false
    @JvmField var landscapeCornerRadius: Int = 0
    // The default of true only applies to new instances, because the creator overwrites this value
    // with the parceled one.
    @JvmField var maskVisible: Boolean = true
    @JvmField var bottomMaskVisible: Boolean = true
    @JvmField var animationMode: Int = 0
    @JvmField var enableNewPanel: Boolean = false
    @JvmField var peekHeight: Int = 0
    @JvmField var softInputAdjust: Boolean = false
    @JvmField var openAsFullPage: Boolean = false

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int = 0

    // Every write here has a matching read at the same position in createFromParcel. Adding,
    // removing or reordering one line on either side shifts all later reads onto the wrong values.
    // The flags argument is not used, and the nested params are given 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(horizontalWidth)
        parcel.writeInt(horizontalHeight)
        parcel.writeInt(horizontalHeightPercent)
        parcel.writeInt(horizontalWidthPercent)
        parcel.writeInt(margin)
        parcel.writeInt(radius)
        parcel.writeInt(topLeftRadius)
        parcel.writeInt(topRightRadius)
        parcel.writeInt(bottomRightRadius)
        parcel.writeInt(bottomLeftRadius)
        parcel.writeInt(gravity)
        // A boolean is written as an int: option14 = true becomes 1. The reader turns 1 back into
        // true through readInt() != 0, so any nonzero value reads as true.
        parcel.writeInt(if (option14) 1 else 0)
        parcel.writeInt(if (isLandscapeCustomHeight) 1 else 0)
        parcel.writeInt(if (isLandscapeCustomWidth) 1 else 0)
        parcel.writeInt(if (isLandscapeCustomGravity) 1 else 0)
        parcel.writeInt(if (maskDim) 1 else 0)
        parcel.writeInt(if (maskDismiss) 1 else 0)
        parcel.writeInt(if (maskClickDisable) 1 else 0)
        parcel.writeInt(heightPercent)
        parcel.writeInt(widthPercent)
        parcel.writeInt(rateHeight)
        parcel.writeInt(if (useRealScreenHeight) 1 else 0)
        parcel.writeInt(if (upFullScreen) 1 else 0)
        parcel.writeInt(upOffsetHeight)
        parcel.writeInt(option27)
        // A null string can be written here, and option28 is read back as nullable, so null
        // survives the round trip.
        parcel.writeString(option28)
        parcel.writeString(upStatusBarBgColor)
        parcel.writeInt(webviewAnchorIsParentHeight)
        parcel.writeString(option31)
        parcel.writeString(option32)
        parcel.writeInt(if (openAnimate) 1 else 0)
        parcel.writeInt(if (windowFloating) 1 else 0)
        parcel.writeInt(if (option35) 1 else 0)
        // maskAlpha is the only float in the parcel, so the creator must use readFloat at this
        // same position.
        parcel.writeFloat(maskAlpha)
        parcel.writeInt(closeType)
        parcel.writeInt(if (closeFromRight) 1 else 0)
        parcel.writeInt(closeIconPosition)
        parcel.writeString(option40)
        // Writes 1 followed by the nested param's own fields, or 0 alone when it is null. The
        // creator checks this flag before calling CommonHybridParam.CREATOR. Without the flag, a
        // null value could not be told apart from the fields that follow.
        if (commonParam != null) { parcel.writeInt(1); commonParam!!.writeToParcel(parcel, 0) } else parcel.writeInt(0)
        parcel.writeString(showAnimationType)
        parcel.writeInt(upHeightPercent)
        parcel.writeInt(if (upTransStatusBar) 1 else 0)
        parcel.writeInt(option45)
        parcel.writeInt(option46)
        // From here on the body properties follow the constructor values. The creator reads them
        // in its also block, after constructing the object.
        parcel.writeInt(usePlayerBottomHeight)
        parcel.writeString(showFrom)
        // Uses the same presence-flag pattern as commonParam, with LynxHybridParam.CREATOR on the
        // reading side.
        if (lynxParam != null) { parcel.writeInt(1); lynxParam!!.writeToParcel(parcel, 0) } else parcel.writeInt(0)
        parcel.writeInt(if (customSize) 1 else 0)
        parcel.writeInt(designWidth)
        parcel.writeInt(keyboardAdjust)
        parcel.writeInt(if (attachToBottom) 1 else 0)
        parcel.writeInt(if (showBottomClose) 1 else 0)
        parcel.writeInt(landscapeCornerRadius)
        parcel.writeInt(if (maskVisible) 1 else 0)
        parcel.writeInt(if (bottomMaskVisible) 1 else 0)
        parcel.writeInt(animationMode)
        parcel.writeInt(if (enableNewPanel) 1 else 0)
        parcel.writeInt(peekHeight)
        parcel.writeInt(if (softInputAdjust) 1 else 0)
        parcel.writeInt(if (openAsFullPage) 1 else 0)
    }

    // Lists only the sizes, radius, gravity, showFrom and the two nested params, not every option.
    override fun toString(): String =
        "LynxPopParams(width=$width, height=$height, heightPercent=$heightPercent, widthPercent=$widthPercent, radius=$radius, gravity=$gravity, showFrom=$showFrom, commonParam=$commonParam, lynxParam=$lynxParam)"

    // Rebuilds a LynxPopParams by reading the parcel in the order writeToParcel wrote it.
    internal class LynxPopParamsCreator : Parcelable.Creator<LynxPopParams> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so these
         * reads run from top to bottom. Moving a named argument changes the read order even though
         * its name still matches its parameter.
         */
        override fun createFromParcel(parcel: Parcel): LynxPopParams = LynxPopParams(
            width = parcel.readInt(),
            height = parcel.readInt(),
            horizontalWidth = parcel.readInt(),
            horizontalHeight = parcel.readInt(),
            horizontalHeightPercent = parcel.readInt(),
            horizontalWidthPercent = parcel.readInt(),
            margin = parcel.readInt(),
            radius = parcel.readInt(),
            topLeftRadius = parcel.readInt(),
            topRightRadius = parcel.readInt(),
            bottomRightRadius = parcel.readInt(),
            bottomLeftRadius = parcel.readInt(),
            gravity = parcel.readInt(),
            option14 = parcel.readInt() != 0,
            isLandscapeCustomHeight = parcel.readInt() != 0,
            isLandscapeCustomWidth = parcel.readInt() != 0,
            isLandscapeCustomGravity = parcel.readInt() != 0,
            maskDim = parcel.readInt() != 0,
            maskDismiss = parcel.readInt() != 0,
            maskClickDisable = parcel.readInt() != 0,
            heightPercent = parcel.readInt(),
            widthPercent = parcel.readInt(),
            rateHeight = parcel.readInt(),
            useRealScreenHeight = parcel.readInt() != 0,
            upFullScreen = parcel.readInt() != 0,
            upOffsetHeight = parcel.readInt(),
            option27 = parcel.readInt(),
            option28 = parcel.readString(),
            upStatusBarBgColor = parcel.readString() ?: "",
            webviewAnchorIsParentHeight = parcel.readInt(),
            option31 = parcel.readString(),
            option32 = parcel.readString() ?: "",
            openAnimate = parcel.readInt() != 0,
            windowFloating = parcel.readInt() != 0,
            option35 = parcel.readInt() != 0,
            maskAlpha = parcel.readFloat(),
            closeType = parcel.readInt(),
            closeFromRight = parcel.readInt() != 0,
            closeIconPosition = parcel.readInt(),
            option40 = parcel.readString(),
            commonParam = if (parcel.readInt() != 0) CommonHybridParam.CREATOR.createFromParcel(parcel) else null,
            showAnimationType = parcel.readString() ?: "",
            upHeightPercent = parcel.readInt(),
            upTransStatusBar = parcel.readInt() != 0,
            option45 = parcel.readInt(),
            option46 = parcel.readInt(),
        ).also {
            // also runs after the constructor call, so these reads come after every constructor
            // read, matching the write order.
            it.usePlayerBottomHeight = parcel.readInt()
            // readString may return null, so null maps to "" to fit the non-null type. The same
            // applies to the other non-null strings above.
            it.showFrom = parcel.readString() ?: ""
            it.lynxParam = if (parcel.readInt() != 0) LynxHybridParam.CREATOR.createFromParcel(parcel) else null
            it.customSize = parcel.readInt() != 0
            it.designWidth = parcel.readInt()
            it.keyboardAdjust = parcel.readInt()
            it.attachToBottom = parcel.readInt() != 0
            it.showBottomClose = parcel.readInt() != 0
            it.landscapeCornerRadius = parcel.readInt()
            it.maskVisible = parcel.readInt() != 0
            it.bottomMaskVisible = parcel.readInt() != 0
            it.animationMode = parcel.readInt()
            it.enableNewPanel = parcel.readInt() != 0
            it.peekHeight = parcel.readInt()
            it.softInputAdjust = parcel.readInt() != 0
            it.openAsFullPage = parcel.readInt() != 0
        }

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LynxPopParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LynxPopParams> = LynxPopParamsCreator()
    }
}

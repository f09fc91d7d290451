/*
 * Carries the shared page options across a Parcel. writeToParcel writes the three constructor
 * values and then every body field in one fixed order, and CommonParamCreator reads them back in
 * that order: the constructor values first, the rest inside apply. Booleans travel as the ints 1
 * and 0, nullable Ints through writeValue and readValue so a null survives, and the render type as
 * its enum name. A field added to one list needs a matching entry at the same position in the
 * other, or each later field is read from the wrong slot.
 */
package hybrid.param

import android.os.Parcel
import android.os.Parcelable

/**
 * The page options that the web and Lynx containers share, read from the page's schema.
 * [renderType] picks the container that renders the page; [isPopup] is set for pages shown in a
 * popup, and [openedAsFragment] for pages opened inside a host fragment.
 */
class CommonParam(
    @JvmField var renderType: HybridRenderType = HybridRenderType.H5,
    @JvmField var isPopup: Boolean = false,
    @JvmField var openedAsFragment: Boolean = false
) : Parcelable {

    @JvmField var isDialog: Boolean = false
    @JvmField var inActivity: Boolean = false
    @JvmField var showBack: Boolean = false
    @JvmField var showClose: Boolean = false
    @JvmField var showShare: Boolean = false
    @JvmField var hideTitleBar: Boolean = false
    @JvmField var hidePullDownIndicator: Boolean = false
    @JvmField var pullDownClose: Boolean = false
    @JvmField var disableBack: Boolean = false
    @JvmField var adaptStatusBar: Boolean = false
    @JvmField var transStatusBar: Boolean = false
    @JvmField var immersiveMode: Boolean = false
    @JvmField var fullScreen: Boolean = false
    @JvmField var immersive: Boolean = false
    @JvmField var title: String? = null
    @JvmField var url: String? = null
    @JvmField var schema: String? = null
    @JvmField var statusBarColor: String? = null
    @JvmField var statusBarBgColor: String? = null
    @JvmField var pullDownIndicatorColor: String? = null
    @JvmField var bgColorString: String? = null
    @JvmField var bgColor: Int = 0
    /**
     * Nullable, unlike requestCodeInt; it crosses the Parcel through writeValue, so a null comes
     * back as null.
     */
    @JvmField var requestCode: Int? = null
    @JvmField var fromLabel: String? = null
    @JvmField var useNativeQuery: Boolean = false
    @JvmField var gravity: Int = 0
    @JvmField var interceptTouch: Boolean = false
    @JvmField var pageTitle: String? = null
    @JvmField var transparentBackground: Boolean = false
    @JvmField var transparent: Boolean = false
    @JvmField var showProgress: Boolean = false
    @JvmField var requestCodeObj: Int? = null
    /**
     * Starts at -1 rather than 0 and is parcelled as a plain int, so it never comes back null.
     */
    @JvmField var requestCodeInt: Int = -1
    @JvmField var targetUrl: String? = null
    @JvmField var originalScheme: String? = null

    /**
     * Parcelled by constant name; valueOf throws IllegalArgumentException for a name with no
     * matching constant.
     */
    enum class HybridRenderType { H5, LYNX }

    /**
     * Shows only the three constructor values, under the label CommonHybridParam.
     */
    override fun toString(): String =
        "CommonHybridParam(renderType=$renderType, isPopup=$isPopup, openedAsFragment=$openedAsFragment)"

    /**
     * 0 because nothing written here is a file descriptor.
     */
    override fun describeContents() = 0

    /** Field order here must match createFromParcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as the enum's name, e.g. "LYNX"; the creator maps it back with valueOf.
        parcel.writeString(renderType.name)
        // Each Boolean becomes 1 for true and 0 for false; the reader treats any nonzero int as
        // true.
        parcel.writeInt(if (isPopup) 1 else 0)
        parcel.writeInt(if (openedAsFragment) 1 else 0)
        parcel.writeInt(if (isDialog) 1 else 0)
        parcel.writeInt(if (inActivity) 1 else 0)
        parcel.writeInt(if (showBack) 1 else 0)
        parcel.writeInt(if (showClose) 1 else 0)
        parcel.writeInt(if (showShare) 1 else 0)
        parcel.writeInt(if (hideTitleBar) 1 else 0)
        parcel.writeInt(if (hidePullDownIndicator) 1 else 0)
        parcel.writeInt(if (pullDownClose) 1 else 0)
        parcel.writeInt(if (disableBack) 1 else 0)
        parcel.writeInt(if (adaptStatusBar) 1 else 0)
        parcel.writeInt(if (transStatusBar) 1 else 0)
        parcel.writeInt(if (immersiveMode) 1 else 0)
        parcel.writeInt(if (fullScreen) 1 else 0)
        parcel.writeInt(if (immersive) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(schema)
        parcel.writeString(statusBarColor)
        parcel.writeString(statusBarBgColor)
        parcel.writeString(pullDownIndicatorColor)
        parcel.writeString(bgColorString)
        // bgColor and bgColorString are parcelled separately; nothing here derives one from the
        // other.
        parcel.writeInt(bgColor)
        // writeValue writes a type tag ahead of the value, so a null Int is kept and read back as
        // null.
        parcel.writeValue(requestCode)
        parcel.writeString(fromLabel)
        parcel.writeInt(if (useNativeQuery) 1 else 0)
        parcel.writeInt(gravity)
        parcel.writeInt(if (interceptTouch) 1 else 0)
        parcel.writeString(pageTitle)
        parcel.writeInt(if (transparentBackground) 1 else 0)
        parcel.writeInt(if (transparent) 1 else 0)
        parcel.writeInt(if (showProgress) 1 else 0)
        parcel.writeValue(requestCodeObj)
        parcel.writeInt(requestCodeInt)
        parcel.writeString(targetUrl)
        parcel.writeString(originalScheme)
    }

    class CommonParamCreator : Parcelable.Creator<CommonParam> {
        /**
         * Kotlin evaluates named arguments in the order written, so renderType, isPopup and
         * openedAsFragment take the first three slots, as in writeToParcel; a null name falls back
         * to H5.
         */
        override fun createFromParcel(parcel: Parcel): CommonParam = CommonParam(
            renderType = HybridRenderType.valueOf(parcel.readString() ?: HybridRenderType.H5.name),
            isPopup = parcel.readInt() != 0,
            openedAsFragment = parcel.readInt() != 0
        ).apply {
            // Reads continue from the fourth slot; each assignment here must keep the same
            // position as its write.
            isDialog = parcel.readInt() != 0
            inActivity = parcel.readInt() != 0
            showBack = parcel.readInt() != 0
            showClose = parcel.readInt() != 0
            showShare = parcel.readInt() != 0
            hideTitleBar = parcel.readInt() != 0
            hidePullDownIndicator = parcel.readInt() != 0
            pullDownClose = parcel.readInt() != 0
            disableBack = parcel.readInt() != 0
            adaptStatusBar = parcel.readInt() != 0
            transStatusBar = parcel.readInt() != 0
            immersiveMode = parcel.readInt() != 0
            fullScreen = parcel.readInt() != 0
            immersive = parcel.readInt() != 0
            title = parcel.readString()
            url = parcel.readString()
            schema = parcel.readString()
            statusBarColor = parcel.readString()
            statusBarBgColor = parcel.readString()
            pullDownIndicatorColor = parcel.readString()
            bgColorString = parcel.readString()
            bgColor = parcel.readInt()
            // Returns null when null was written; the cast to Int? accepts it.
            requestCode = parcel.readValue(Int::class.java.classLoader) as Int?
            fromLabel = parcel.readString()
            useNativeQuery = parcel.readInt() != 0
            gravity = parcel.readInt()
            interceptTouch = parcel.readInt() != 0
            pageTitle = parcel.readString()
            transparentBackground = parcel.readInt() != 0
            transparent = parcel.readInt() != 0
            showProgress = parcel.readInt() != 0
            requestCodeObj = parcel.readValue(Int::class.java.classLoader) as Int?
            requestCodeInt = parcel.readInt()
            targetUrl = parcel.readString()
            originalScheme = parcel.readString()
        }

        /**
         * An array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<CommonParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = CommonParamCreator()
    }
}

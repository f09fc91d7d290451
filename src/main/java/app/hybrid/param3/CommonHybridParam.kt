/*
 * The options travel between components as a Parcel. writeToParcel writes the constructor
 * properties in declaration order and then the body properties, and CommonHybridParamCreator reads
 * them back in exactly that order, so both sequences must change together. Booleans travel as ints
 * 1 and 0, nullable Ints go through writeValue/readValue, and displayMode travels by its constant
 * name. A non-null String property comes back as "" when the parcel holds null, while a nullable
 * one stays null.
 */
package app.hybrid.param3

import android.os.Parcel
import android.os.Parcelable

/**
 * Page options shared by the web and Lynx containers, read from the schema by
 * HybridParamsFactory. displayMode and isInPopup are set afterwards by the popup builders.
 */
class CommonHybridParam @JvmOverloads constructor(
    @JvmField var hideStatusBar: Boolean = false,
    @JvmField var pullDownClose: Boolean = false,
    @JvmField var pullDownHeight: Int = 0,
    @JvmField var pullDownIndicatorNotShow: Boolean = false,
    @JvmField var pullDownIndicatorColor: String = "",
    @JvmField var hideSystemVideoPoster: Boolean = false,
    @JvmField var showClose: Boolean = false,
    @JvmField var showBack: Boolean = false,
    @JvmField var enableShare: Boolean = false,
    @JvmField var forbidRightBack: Boolean = false,
    @JvmField var enableFontScale: String = "",
    @JvmField var hideNavBar: Boolean = false,
    @JvmField var isFullScreen: Boolean = false,
    @JvmField var transStatusBar: Boolean = false,
    @JvmField var statusBarColor: String = "",
    @JvmField var statusBarBgColor: String = "",
    @JvmField var isFromOutScene: Boolean = false,
    @JvmField var isOutScene: String = "",
    @JvmField var title: String = "",
    @JvmField var webViewBackgroundColor: Int = -1,
    @JvmField var webBgColor: String = "",
    @JvmField var hideLoading: Boolean = true,
    @JvmField var requestCode: Int = 0,
    @JvmField var supportExchangeTheme: Boolean = false,
    @JvmField var injectJsonUrl: String = "",
    @JvmField var url: String = "",
    @JvmField var uri: String = "",
    @JvmField var iconTheme: Int = 0,
    @JvmField var autoShowNavBar: Boolean = false,
    @JvmField var showFloatLive: Boolean = false,
    @JvmField var displayMode: DisplayMode = DisplayMode.H5,
    @JvmField var isInPopup: Boolean = false,
) : Parcelable {

    // Body properties are not constructor parameters. The creator fills them in its apply block
    // after construction, in the same order they are written after isInPopup.
    @JvmField var isDialog: Boolean = false
    @JvmField var inActivity: Boolean = false
    @JvmField var adaptStatusBar: Boolean = false
    @JvmField var immersiveMode: Boolean = false
    @JvmField var shareUrl: String = ""
    @JvmField var cornerRadius: Int = 0
    @JvmField var margin: Int = 0
    // Null means no gravity was given. writeValue keeps that null distinct from any int across the
    // parcel.
    @JvmField var gravity: Int? = null
    @JvmField var lynxUrl: String = ""
    @JvmField var extraData: String = ""
    @JvmField var panelId: String = ""
    @JvmField var panelKey: String = ""
    @JvmField var originalScheme: String = ""
    @JvmField var dialogType: String = ""
    @JvmField var adaptToScreen: Boolean = false
    @JvmField var showBottomClose: Boolean = false
    @JvmField var enableClose: Boolean = false
    @JvmField var hideTitleBar: Boolean = false
    @JvmField var fromLabel: String? = null
    @JvmField var useNativeQuery: Boolean = false
    @JvmField var interceptTouch: Boolean = false
    @JvmField var pageTitle: String? = null
    @JvmField var transparentBackground: Boolean = false
    @JvmField var transparent: Boolean = false
    @JvmField var showProgress: Boolean = false
    @JvmField var requestCodeObj: Int? = null
    // The nullable requestCodeObj, this -1 default and the constructor's requestCode (default 0)
    // are three separate values, each written and read on its own.
    @JvmField var requestCodeInt: Int = -1
    @JvmField var targetUrl: String? = null

    // Parcels carry the constant's name, so renaming a constant makes DisplayMode.valueOf throw on
    // a parcel written under the old name.
    enum class DisplayMode { H5, HOST_H5, LYNX }

    /** The schema the page was opened with. */
    val scheme: String
        get() = uri

    /** The page url as given, query included. */
    val originalUrl: String
        get() = url

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is written as an int, 1 for true and 0 for false. Reading checks != 0, so
        // true → 1 → true.
        parcel.writeInt(if (hideStatusBar) 1 else 0)
        parcel.writeInt(if (pullDownClose) 1 else 0)
        parcel.writeInt(pullDownHeight)
        parcel.writeInt(if (pullDownIndicatorNotShow) 1 else 0)
        parcel.writeString(pullDownIndicatorColor)
        parcel.writeInt(if (hideSystemVideoPoster) 1 else 0)
        parcel.writeInt(if (showClose) 1 else 0)
        parcel.writeInt(if (showBack) 1 else 0)
        parcel.writeInt(if (enableShare) 1 else 0)
        parcel.writeInt(if (forbidRightBack) 1 else 0)
        parcel.writeString(enableFontScale)
        parcel.writeInt(if (hideNavBar) 1 else 0)
        parcel.writeInt(if (isFullScreen) 1 else 0)
        parcel.writeInt(if (transStatusBar) 1 else 0)
        parcel.writeString(statusBarColor)
        parcel.writeString(statusBarBgColor)
        parcel.writeInt(if (isFromOutScene) 1 else 0)
        parcel.writeString(isOutScene)
        parcel.writeString(title)
        parcel.writeInt(webViewBackgroundColor)
        parcel.writeString(webBgColor)
        parcel.writeInt(if (hideLoading) 1 else 0)
        parcel.writeInt(requestCode)
        parcel.writeInt(if (supportExchangeTheme) 1 else 0)
        parcel.writeString(injectJsonUrl)
        parcel.writeString(url)
        parcel.writeString(uri)
        parcel.writeInt(iconTheme)
        parcel.writeInt(if (autoShowNavBar) 1 else 0)
        parcel.writeInt(if (showFloatLive) 1 else 0)
        // Written by name; for example LYNX is written as "LYNX" and valueOf maps it back.
        parcel.writeString(displayMode.name)
        parcel.writeInt(if (isInPopup) 1 else 0)
        parcel.writeInt(if (isDialog) 1 else 0)
        parcel.writeInt(if (inActivity) 1 else 0)
        parcel.writeInt(if (adaptStatusBar) 1 else 0)
        parcel.writeInt(if (immersiveMode) 1 else 0)
        parcel.writeString(shareUrl)
        parcel.writeInt(cornerRadius)
        parcel.writeInt(margin)
        // writeValue tags the value's type, so a null gravity is written and read back as null
        // rather than 0.
        parcel.writeValue(gravity)
        parcel.writeString(lynxUrl)
        parcel.writeString(extraData)
        parcel.writeString(panelId)
        parcel.writeString(panelKey)
        parcel.writeString(originalScheme)
        parcel.writeString(dialogType)
        parcel.writeInt(if (adaptToScreen) 1 else 0)
        parcel.writeInt(if (showBottomClose) 1 else 0)
        parcel.writeInt(if (enableClose) 1 else 0)
        parcel.writeInt(if (hideTitleBar) 1 else 0)
        // writeString accepts null here, and readString returns null for it, so fromLabel
        // round-trips null unchanged.
        parcel.writeString(fromLabel)
        parcel.writeInt(if (useNativeQuery) 1 else 0)
        parcel.writeInt(if (interceptTouch) 1 else 0)
        parcel.writeString(pageTitle)
        parcel.writeInt(if (transparentBackground) 1 else 0)
        parcel.writeInt(if (transparent) 1 else 0)
        parcel.writeInt(if (showProgress) 1 else 0)
        parcel.writeValue(requestCodeObj)
        parcel.writeInt(requestCodeInt)
        parcel.writeString(targetUrl)
    }

    // Only five fields appear in the text; every other option is left out.
    override fun toString(): String =
        "CommonHybridParam(url=$url, uri=$uri, title=$title, displayMode=$displayMode, isInPopup=$isInPopup)"

    internal class CommonHybridParamCreator : Parcelable.Creator<CommonHybridParam> {
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, so this
         * list's order, not the parameter order, decides which parcel slot each property reads.
         * Keep it in step with writeToParcel. A null displayMode string falls back to H5.
         */
        override fun createFromParcel(parcel: Parcel): CommonHybridParam = CommonHybridParam(
            hideStatusBar = parcel.readInt() != 0,
            pullDownClose = parcel.readInt() != 0,
            pullDownHeight = parcel.readInt(),
            pullDownIndicatorNotShow = parcel.readInt() != 0,
            pullDownIndicatorColor = parcel.readString() ?: "",
            hideSystemVideoPoster = parcel.readInt() != 0,
            showClose = parcel.readInt() != 0,
            showBack = parcel.readInt() != 0,
            enableShare = parcel.readInt() != 0,
            forbidRightBack = parcel.readInt() != 0,
            enableFontScale = parcel.readString() ?: "",
            hideNavBar = parcel.readInt() != 0,
            isFullScreen = parcel.readInt() != 0,
            transStatusBar = parcel.readInt() != 0,
            statusBarColor = parcel.readString() ?: "",
            statusBarBgColor = parcel.readString() ?: "",
            isFromOutScene = parcel.readInt() != 0,
            isOutScene = parcel.readString() ?: "",
            title = parcel.readString() ?: "",
            webViewBackgroundColor = parcel.readInt(),
            webBgColor = parcel.readString() ?: "",
            hideLoading = parcel.readInt() != 0,
            requestCode = parcel.readInt(),
            supportExchangeTheme = parcel.readInt() != 0,
            injectJsonUrl = parcel.readString() ?: "",
            url = parcel.readString() ?: "",
            uri = parcel.readString() ?: "",
            iconTheme = parcel.readInt(),
            autoShowNavBar = parcel.readInt() != 0,
            showFloatLive = parcel.readInt() != 0,
            displayMode = DisplayMode.valueOf(parcel.readString() ?: DisplayMode.H5.name),
            isInPopup = parcel.readInt() != 0,
        ).apply {
            // This continues the read right after isInPopup, matching the body properties written
            // in writeToParcel.
            isDialog = parcel.readInt() != 0
            inActivity = parcel.readInt() != 0
            adaptStatusBar = parcel.readInt() != 0
            immersiveMode = parcel.readInt() != 0
            shareUrl = parcel.readString() ?: ""
            cornerRadius = parcel.readInt()
            margin = parcel.readInt()
            // readValue needs a class loader to rebuild the tagged value. A null that was written
            // comes back as null, so the cast is to Int?.
            gravity = parcel.readValue(Int::class.java.classLoader) as Int?
            lynxUrl = parcel.readString() ?: ""
            extraData = parcel.readString() ?: ""
            panelId = parcel.readString() ?: ""
            panelKey = parcel.readString() ?: ""
            originalScheme = parcel.readString() ?: ""
            dialogType = parcel.readString() ?: ""
            adaptToScreen = parcel.readInt() != 0
            showBottomClose = parcel.readInt() != 0
            enableClose = parcel.readInt() != 0
            hideTitleBar = parcel.readInt() != 0
            fromLabel = parcel.readString()
            useNativeQuery = parcel.readInt() != 0
            interceptTouch = parcel.readInt() != 0
            pageTitle = parcel.readString()
            transparentBackground = parcel.readInt() != 0
            transparent = parcel.readInt() != 0
            showProgress = parcel.readInt() != 0
            // Read the same way as gravity, so a null written by writeValue stays null.
            requestCodeObj = parcel.readValue(Int::class.java.classLoader) as Int?
            requestCodeInt = parcel.readInt()
            targetUrl = parcel.readString()
        }

        /**
         * Used when a typed array is read from a parcel; its slots start as null.
         */
        override fun newArray(size: Int): Array<CommonHybridParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonHybridParam> = CommonHybridParamCreator()
    }
}

package app.hybrid.param3

import android.os.Parcel
import android.os.Parcelable

/**
 * Page options shared by the web and Lynx containers, read from the schema by
 * HybridParamsFactory. displayMode and isInPopup are set afterwards by the popup builders.
 */
class CommonHybridParam @JvmOverloads constructor(
    var hideStatusBar: Boolean = false,
    var pullDownClose: Boolean = false,
    var pullDownHeight: Int = 0,
    var pullDownIndicatorNotShow: Boolean = false,
    var pullDownIndicatorColor: String = "",
    var hideSystemVideoPoster: Boolean = false,
    var showClose: Boolean = false,
    var showBack: Boolean = false,
    var enableShare: Boolean = false,
    var forbidRightBack: Boolean = false,
    var enableFontScale: String = "",
    var hideNavBar: Boolean = false,
    var isFullScreen: Boolean = false,
    var transStatusBar: Boolean = false,
    var statusBarColor: String = "",
    var statusBarBgColor: String = "",
    var isFromOutScene: Boolean = false,
    var isOutScene: String = "",
    var title: String = "",
    var webViewBackgroundColor: Int = -1,
    var webBgColor: String = "",
    var hideLoading: Boolean = true,
    var requestCode: Int = 0,
    var supportExchangeTheme: Boolean = false,
    var injectJsonUrl: String = "",
    var url: String = "",
    var uri: String = "",
    var iconTheme: Int = 0,
    var autoShowNavBar: Boolean = false,
    var showFloatLive: Boolean = false,
    var displayMode: DisplayMode = DisplayMode.H5,
    var isInPopup: Boolean = false,
) : Parcelable {

    enum class DisplayMode { H5, HOST_H5, LYNX }

    /** The schema the page was opened with. */
    val scheme: String
        get() = uri

    /** The page url as given, query included. */
    val originalUrl: String
        get() = url

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
        parcel.writeString(displayMode.name)
        parcel.writeInt(if (isInPopup) 1 else 0)
    }

    override fun toString(): String =
        "CommonHybridParam(url=$url, uri=$uri, title=$title, displayMode=$displayMode, isInPopup=$isInPopup)"

    internal class CommonHybridParamCreator : Parcelable.Creator<CommonHybridParam> {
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
        )

        override fun newArray(size: Int): Array<CommonHybridParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonHybridParam> = CommonHybridParamCreator()
    }
}

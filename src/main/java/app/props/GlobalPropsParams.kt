/*
 * Holds one flat set of screen, device, app, user, live-room and network values that Gson maps to
 * and from JSON under the key in each @SerializedName. Defaults are set so that an instance nobody
 * has filled in still serializes to a complete object. Callers write the public fields directly.
 * Only location and containerId go through setters, and toString is the only member that builds
 * anything from the fields. The shared companion changeQuickRedirect is passed to PatchProxy by
 * both setters and by toString, and whenever PatchProxy reports isSupported, that call's own body
 * is skipped.
 */
package app.props

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class GlobalPropsParams {
    /**
     * Keys mix camelCase and snake_case from field to field, so a JSON key must be copied from its
     * annotation rather than derived from the property name.
     */
    @SerializedName("screenWidth")
    @JvmField
    var screenWidth // 屏幕宽度
            = 0f

    @SerializedName("screenHeight")
    @JvmField
    var screenHeight // 屏幕高度
            = 0f

    /**
     * This is the integer pixel counterpart of the float screenWidth; the two are set separately
     * and nothing here keeps them consistent.
     */
    @SerializedName("screenWidthPx")
    @JvmField
    var screenWidthPx // 屏幕宽度，单位px
            = 0

    @SerializedName("screenHeightPx")
    @JvmField
    var screenHeightPx // 屏幕高度，单位px
            = 0

    /**
     * This is a Float, while bottomBarHeight is an Int, so the two bar heights serialize in
     * different number forms, e.g. 24.0 versus 48.
     */
    @SerializedName("status_bar_height")
    @JvmField
    var statusBarHeight // 状态栏高度
            = 0f

    /**
     * Typed as Int rather than Boolean, so the JSON carries a number; isPad and offline below are
     * Int in the same way.
     */
    @SerializedName("is_notch")
    @JvmField
    var isNotch // 是否是刘海屏
            = 0

    @SerializedName("perf")
    @JvmField
    var perf // 设备性能
            = 0

    @SerializedName("is_pad")
    @JvmField
    var isPad // 是否是平板
            = 0

    @SerializedName("pad_opt_type")
    @JvmField
    var padOptType = 0

    @SerializedName("offline")
    @JvmField
    var offline // 是否离线包
            = 0

    @SerializedName("bottom_bar_height")
    @JvmField
    var bottomBarHeight // 底部栏高度
            = 0

    @SerializedName("orientation")
    @JvmField
    var orientation //  当前屏幕方向
            = 0

    /**
     * Nullable with an empty-string default; a caller may assign null, and toString then prints
     * channel='null'.
     */
    @SerializedName("channel")
    @JvmField
    var channel // 渠道
            : String? = ""

    @SerializedName("aid")
    @JvmField
    var aid // aid
            : String? = ""

    @SerializedName("app_name")
    @JvmField
    var appName //app应用名
            : String? = ""

    @SerializedName("appTheme")
    @JvmField
    var appTheme // app主题
            : String? = ""

    @SerializedName("version_code")
    @JvmField
    var versionCode // 版本号
            : String? = ""

    @SerializedName("update_version_code")
    @JvmField
    var updateVersionCode // 版本号
            : String? = ""

    @SerializedName("webcast_sdk_version")
    @JvmField
    var webcastSdkVersion // 版本
            : String? = ""

    /**
     * Defaults to -1 rather than 0, so an instance that was never filled in can be told apart from
     * one explicitly set to 0.
     */
    @SerializedName("isTeenMode")
    @JvmField
    var isTeenMode // 青少年模式状态，默认-1
            : Int = -1

    @SerializedName("location")
    var location: String = ""
        set(value) {
            // When PatchProxy reports isSupported, the assignment is skipped and the old value
            // stays; otherwise the backing field takes the new value.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 6546).isSupported) {
                return
            }
            field = value
        }

    /**
     * Uses the same setter pattern as location, but defaults to the string "-1", whereas the user
     * and room ids below default to "0".
     */
    @SerializedName("containerID")
    var containerId // container的id
            : String = "-1"
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 6529).isSupported) {
                return
            }
            field = value
        }

    @SerializedName("initTimestamp")
    @JvmField
    var initTimestamp // 初始化时间戳
            : String? = ""

    @SerializedName("lynx_version")
    @JvmField
    var lynxVersion // lynx版本
            : String? = ""

    /**
     * The id fields default to the string "0" rather than to empty, so an unset id still
     * serializes as a non-empty value; they are nullable, so callers may still store null.
     */
    @SerializedName("user_id")
    @JvmField
    var userId // 用户的userId
            : String? = "0"

    @SerializedName("sec_user_id")
    @JvmField
    var secUserId // 用户的secUserId
            : String? = "0"

    @SerializedName("anchor_id")
    @JvmField
    var anchorId // 主播的userId
            : String? = "0"

    @SerializedName("sec_anchor_id")
    @JvmField
    var secAnchorId // 主播的secUserId
            : String? = "0"

    @SerializedName("room_id")
    @JvmField
    var roomId // 直播间roomId
            : String? = "0"

    /**
     * Serialized as nested JSON objects rather than strings; each instance starts with its own
     * empty JsonObject, so changing one instance's settings leaves the others untouched.
     */
    @SerializedName("settings")
    @JvmField
    var settings = JsonObject()

    @SerializedName("queryItems")
    @JvmField
    var queryItems = JsonObject()

    /** The url of the page the props belong to. */
    @SerializedName("url")
    @JvmField
    var url = ""

    /**
     * A plain assignment with no PatchProxy check, so it behaves exactly like writing the public
     * url field directly.
     */
    fun updateUrl(url: String) {
        this.url = url
    }

    /**
     * The map and its keys are both nullable; it starts as an empty HashMap, and toString prints
     * it through the map's own toString.
     */
    @SerializedName("inject_json")
    @JvmField
    var injectJson: Map<String?, Any?>? = HashMap()

    @SerializedName("openudid")
    @JvmField
    var openudid // 设备的openUdid
            : String? = "0"

    @SerializedName("device_id")
    @JvmField
    var deviceId // 设备的did
            : String? = "0"

    /**
     * Defaults to 1f, while the other Float fields default to 0f.
     */
    @SerializedName("systemFontScale")
    @JvmField
    var systemFontScale // 系统字体大小
            = 1f

    /**
     * Declared val, so Kotlin and Java callers cannot change it and every instance carries
     * "android"; os below is fixed the same way to "Android", differing only in letter case.
     */
    @SerializedName("device_platform")
    @JvmField
    val devicePlatform = "android" // 平台
    @SerializedName("os")
    @JvmField
    val os = "Android" // 系统
    @JvmField
    @SerializedName("os_version")
    var osVersion = "" // 系统版本

    @JvmField
    @SerializedName("ac")
    var ac = ""

    /**
     * The default "{}" is JSON text held in a String, so it serializes as a quoted string and not
     * as a nested object like settings and queryItems.
     */
    @JvmField
    @SerializedName("current_network_quality_info")
    var currentNetworkQualityInfo = "{}" // 当前网络情况

    @JvmField
    @SerializedName("webcast_locale")
    var webcastLocale = "" // 语言

    @JvmField
    @SerializedName("webcast_gps_access")
    var webcastGpsAccess = "" // gps权限状态

    @JvmField
    @SerializedName("language")
    var language = "" // 语言

    @JvmField
    @SerializedName("webcast_language")
    var webcastLanguage = "" // 当前语言

    @JvmField
    @SerializedName("device_type")
    var deviceType = "" // 设备类型

    @JvmField
    @SerializedName("device_brand")
    var deviceBrand = "" // 设备品牌

    @JvmField
    @SerializedName("iid")
    var iid = "" // 安装ID

    /**
     * Defaults to "0", as do dpi and saasWebcastAppId, while most other strings in this block
     * default to empty.
     */
    @JvmField
    @SerializedName("minor_status")
    var minorStatus = "0" // 用户状态

    @JvmField
    @SerializedName("os_api")
    var osApi = "" // 系统版本号

    @JvmField
    @SerializedName("fake_region")
    var fakeRegion = "" // 国家地区

    @JvmField
    @SerializedName("host_abi")
    var hostAbi = "" // abi涉及

    @JvmField
    @SerializedName("cpu_support64")
    var cpuSupport64 = "" // 是否支持64位运行

    @JvmField
    @SerializedName("resolution")
    var resolution = "" // 设备分辨率

    @JvmField
    @SerializedName("ts")
    var ts = "" // 时间戳

    @JvmField
    @SerializedName("manifest_version_code")
    var manifestVersionCode = "" // manifest_version_code

    @JvmField
    @SerializedName("oaid")
    var oaid = "" // oaid

    @JvmField
    @SerializedName("cdid")
    var cdid = "" // cdid

    @JvmField
    @SerializedName("app_type")
    var appType = "" // app类型

    @JvmField
    @SerializedName("dpi")
    var dpi = "0" // 密度dpi

    @JvmField
    @SerializedName("effect_channel")
    var effectChannel = "" // 特效channel

    @JvmField
    @SerializedName("version_name")
    var versionName = "" // 版本名

    @JvmField
    @SerializedName("address_book_access")
    var addressBookAccess = "" // 是否授权通讯录

    @JvmField
    @SerializedName("_rticket")
    var rticket = ""

    /**
     * This is a String, unlike the Int isPad field, so it serializes as quoted text.
     */
    @JvmField
    @SerializedName("is_android_pad") // 仅安卓
    var isAndroidPad = ""

    @JvmField
    @SerializedName("saas_webcast_app_id")
    var saasWebcastAppId = "0"

    /**
     * This is the only non-String field in this block, so Gson writes it as a bare number.
     */
    @JvmField
    @SerializedName("webcast_version")
    var webcastVersion = 2380

    /**
     * Returns the proxied String when PatchProxy reports isSupported. Otherwise it builds one line
     * of label=value pairs in a fixed order that differs from the declaration order and uses
     * labels that are not the JSON keys, e.g. userID and openUDid.
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6547)
        if (result.isSupported) {
            return result.result as String
        }
        // String values are wrapped in single quotes, while number, map and JsonObject values are
        // not. For example, with channel "xx" and isTeenMode -1 the output begins
        // GlobalPropsParams(channel='xx', and later contains isTeenMode=-1. url and
        // systemFontScale are not printed.
        val builder = StringBuilder("GlobalPropsParams(")
        builder.append("channel='")
                .append(channel).append("', ")
                .append("aid='")
                .append(aid).append("', ")
                .append("appName='")
                .append(appName).append("', ")
                .append("appTheme='")
                .append(appTheme).append("', ")
                .append("versionCode='")
                .append(versionCode).append("', ")
                .append("updateVersionCode='")
                .append(updateVersionCode).append("', ")
                .append("webcastSdkVersion='")
                .append(webcastSdkVersion).append("', ")
                .append("isTeenMode=")
                .append(isTeenMode).append(", ")
                .append("location='")
                .append(location).append("', ")
                .append("containerID='")
                .append(containerId).append("', ")
                .append("initTimestamp='")
                .append(initTimestamp).append("', ")
                .append("offline=")
                .append(offline).append(", ")
                .append("lynxVersion='")
                .append(lynxVersion).append("', ")
                .append("userID='")
                .append(userId).append("',")
                .append(" secUserID='")
                .append(secUserId).append("', ")
                .append("anchorID='")
                .append(anchorId).append("', ")
                .append("secAnchorID='")
                .append(secAnchorId).append("', ")
                .append("roomID='")
                .append(roomId).append("', ")
                .append("settings=")
                .append(settings).append(", ")
                .append("queryItems=")
                .append(queryItems).append(", ")
                .append("injectJson=")
                .append(injectJson).append(", ")
                .append("openUDid='")
                .append(openudid).append("', ")
                .append("deviceId='")
                .append(deviceId).append("', ")
                .append("devicePlatform='")
                .append(devicePlatform).append("', ")
                .append("orientation=")
                .append(orientation).append(", ")
                .append("screenWidth=")
                .append(screenWidth).append(", ")
                .append("screenHeight=")
                .append(screenHeight).append(", ")
                .append("screenWidthPx=")
                .append(screenWidthPx).append(", ")
                .append("screenHeightPx=")
                .append(screenHeightPx).append(", ")
                .append("statusBarHeight=")
                .append(statusBarHeight).append(", ")
                .append("isNotch=")
                .append(isNotch).append(", ")
                .append("perf=")
                .append(perf).append(", ")
                .append("isPad=")
                .append(isPad).append(", ")
                .append("padOptType=")
                .append(padOptType).append(", ")
                .append("os='")
                .append(os).append("', ")
                .append("osVersion='")
                .append(osVersion).append("', ")
                .append("ac='")
                .append(ac).append("', ")
                .append("currentNetworkQualityInfo='")
                .append(currentNetworkQualityInfo).append("', ")
                .append("webcastLocale='")
                .append(webcastLocale).append("', ")
                .append("webcastGpsAccess='")
                .append(webcastGpsAccess).append("', ")
                .append("language='")
                .append(language).append("', ")
                .append("webcastLanguage='")
                .append(webcastLanguage).append("', ")
                .append("deviceType='")
                .append(deviceType).append("', ")
                .append("deviceBrand='")
                .append(deviceBrand).append("', ")
                .append("iid='")
                .append(iid).append("', ")
                .append("minorStatus='")
                .append(minorStatus).append("', ")
                .append("osApi='")
                .append(osApi).append("', ")
                .append("fakeRegion='")
                .append(fakeRegion).append("', ")
                .append("hostAbi='")
                .append(hostAbi).append("',")
                .append(" cpuSupport64='")
                .append(cpuSupport64).append("', ")
                .append("resolution='")
                .append(resolution).append("', ")
                .append("ts='")
                .append(ts).append("', ")
                .append("manifestVersionCode='")
                .append(manifestVersionCode).append("', ")
                .append("oaid='")
                .append(oaid).append("', ")
                .append("cdid='")
                .append(cdid).append("', ")
                .append("appType='")
                .append(appType).append("', ")
                .append("dpi='")
                .append(dpi).append("', ")
                .append("effectChannel='")
                .append(effectChannel).append("', ")
                .append("versionName='")
                .append(versionName).append("', ")
                .append("addressBookAccess='")
                .append(addressBookAccess).append("', ")
                .append("rticket='")
                .append(rticket).append("', ")
                .append("isAndroidPad='")
                .append(isAndroidPad).append("', ")
                .append("saasWebcastAppId='")
                .append(saasWebcastAppId).append("',")
                .append(" bottomBarHeight=")
                .append(bottomBarHeight).append(", ")
                .append("webcastVersion=")
                .append(webcastVersion)
        // Closes the parenthesis opened in the builder's initial text; the final pair,
        // webcastVersion, gets no trailing separator.
        builder.append(')')
        return builder.toString()
    }

    /**
     * A static hook shared by every instance; it starts null, and both setters and toString hand
     * it to PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

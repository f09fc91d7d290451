/*
 * Holds the container's initialization data as fields that Gson reads and writes under their
 * @SerializedName keys. Every field starts with a placeholder: empty strings, "0" for ids, -1 or 0
 * for numbers, and empty JsonObjects or a map. Callers fill the fields before the object is
 * serialized. The three update methods change only url, queryItems and containerID. offlineHtml is
 * a second name for offline.
 */
package app.hybrid.config

import app.platform.hybrid.core.api.container.DialogManager
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 容器初始化数据
 */
class ContainerSettings {

    @SerializedName("channel")
    var channel = ""

    @SerializedName("aid")
    var aid = ""

    @SerializedName("app_name")
    var appName = ""

    @SerializedName("appTheme")
    var appTheme = ""

    @SerializedName("version_code")
    var versionCode = ""

    @SerializedName("update_version_code")
    var updateVersionCode = ""

    @SerializedName("webcast_sdk_version")
    var webcastSdkVersion = ""

    /**
     * -1：未知
     */
    @SerializedName("isTeenMode")
    var isTeenMode = -1

    @SerializedName("location")
    var location = ""

    /**
     * This is the string "-1", not a number, and it stays so until updateContext replaces it.
     */
    @SerializedName("containerID")
    var containerID = (-1).toString()

    @SerializedName("initTimestamp")
    var initTimestamp = ""

    @SerializedName("lynx_version")
    var lynxVersion = ""

    /**
     * The user, anchor and room ids and the device ids default to the text "0", not to an empty
     * string.
     */
    @SerializedName("user_id")
    var userId = "0"

    //sec uid

    @SerializedName("sec_user_id")
    var secUserId = "0"

    //主播id

    @SerializedName("anchor_id")
    var anchorId = "0"

    //主播sec uid

    @SerializedName("sec_anchor_id")
    var secAnchorId = "0"

    @SerializedName("room_id")
    var roomId = "0"

    /**
     * This is a fresh empty JSON object per instance, so it serializes as {} until something is
     * added.
     */
    @SerializedName("settings")
    var settings = JsonObject()

    /**
     * This starts empty and grows only through updateQueryItems or a direct change.
     */
    @SerializedName("queryItems")
    var queryItems = JsonObject()

    /**
     * The value is a HashMap, but the type is a read-only Map, so callers assign a whole new map
     * rather than adding entries.
     */
    @SerializedName("inject_json")
    var injectJson: Map<String, Any> = hashMapOf()

    @SerializedName("openudid")
    var openudid = "0"

    @SerializedName("device_id")
    var deviceId = "0"

    /**
     * devicePlatform and os are vals, so Kotlin code cannot reassign them; they always serialize
     * as "android" and "Android".
     */
    @SerializedName("device_platform")
    val devicePlatform = "android"

    @SerializedName("os")
    val os = "Android"

    @SerializedName("os_version")
    var osVersion = ""

    @SerializedName("ac")
    var ac = ""

    /**
     * This is a String holding "{}", so Gson writes it as a quoted string and not as a nested
     * object.
     */
    @SerializedName("current_network_quality_info")
    var currentNetworkQualityInfo = "{}"

    @SerializedName("webcast_locale")
    var webcastLocale = ""

    @SerializedName("webcast_gps_access")
    var webcastGpsAccess = ""

    @SerializedName("language")
    var language = ""

    @SerializedName("webcast_language")
    var webcastLanguage = ""

    @SerializedName("device_type")
    var deviceType = ""

    /**
     * The font scale defaults to 1f; the screen fields below default to 0.
     */
    @SerializedName("systemFontScale")
    var systemFontScale = 1f

    @SerializedName("device_brand")
    var deviceBrand = ""

    @SerializedName("iid")
    var iid = ""

    @SerializedName("minor_status")
    var minorStatus = "0"

    @SerializedName("os_api")
    var osApi = ""

    @SerializedName("fake_region")
    var fakeRegion = ""

    @SerializedName("host_abi")
    var hostAbi = ""

    @SerializedName("cpu_support64")
    var cpuSupport64 = ""

    @SerializedName("resolution")
    var resolution = ""

    @SerializedName("ts")
    var ts = ""

    @SerializedName("manifest_version_code")
    var manifestVersionCode = ""

    @SerializedName("oaid")
    var oaid = ""

    @SerializedName("cdid")
    var cdid = ""

    @SerializedName("app_type")
    var appType = ""

    @SerializedName("dpi")
    var dpi = "0"

    @SerializedName("effect_channel")
    var effectChannel = ""

    @SerializedName("version_name")
    var versionName = ""

    //通讯录权限

    @SerializedName("address_book_access")
    var addressBookAccess = ""

    //请求中的rticket字段

    @SerializedName("_rticket")
    var rticket = ""

    //android平板

    @SerializedName("is_android_pad")
    var isAndroidPad = ""

    @SerializedName("webcast_version")
    var webcastVersion = 0

    @SerializedName("pad_opt_type")
    var padOptType = 0

    @SerializedName("orientation")
    var orientation = 0

    /**
     * The screen sizes are floats, while the sizes in pixels further down are ints.
     */
    @SerializedName("screenWidth")
    var screenWidth = 0f

    @SerializedName("screenHeight")
    var screenHeight = 0f

    @SerializedName("realScreenHeight")
    var realScreenHeight = 0f

    @SerializedName("screenWidthPx")
    var screenWidthPx = 0

    @SerializedName("screenHeightPx")
    var screenHeightPx = 0

    @SerializedName("status_bar_height")
    var statusBarHeight = 0f

    @SerializedName("is_notch")
    var isNotch = 0

    @SerializedName("perf")
    var perf = 0

    @SerializedName("is_pad")
    var isPad = 0

    @SerializedName("offline")
    var offline = 0

    /** The page's url. */
    @SerializedName("url")
    var url = ""

    /** 1 when the page is an offline html; the same value as [offline]. */
    var offlineHtml: Int
        get() = offline
        set(value) {
            // offlineHtml has no backing field, so a write lands in offline and Gson writes only
            // the "offline" key.
            offline = value
        }

    /**
     * This overwrites the whole url; it does not merge with or check the old value.
     */
    fun updateUrl(url: String) {
        this.url = url
    }

    /** Adds the items to [queryItems]; an item of the same name replaces the one there. */
    fun updateQueryItems(items: JsonObject) {
        // Entries go in the order of items, and an empty items object leaves queryItems unchanged.
        for ((key, value) in items.entrySet()) {
            queryItems.add(key, value)
        }
    }

    /** Takes the id of the container that loads the page. */
    fun updateContext(container: DialogManager) {
        // The container's own id replaces the "-1" placeholder on every call.
        containerID = container.getContainerId()
    }
}

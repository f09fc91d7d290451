/*
 * Fills a ContainerSettings object with the values a hybrid container page receives. These come
 * from several places: the host app context, the signed-in user and current live room, stored
 * settings, the query of a settings URL, an optional injected JSON map, and screen and device
 * data. The device methods first set values measured on this device, then let a caller-supplied
 * string map override or add fields. matchHost checks a URL against a configured host list, and
 * getVsParams collects tracking parameters whose keys start with "vs". The utility holds no state
 * of its own; every result is written into the settings object passed in or returned.
 */
package app.live.hybrid3

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import g.a.a.a.analytics.OfflineResources
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.core.ServiceLocator
import app.hybrid.config.ContainerSettings
import app.hybrid.param.ParamParser
import app.live.analytics2.DistributeSourceInfo
import app.live.analytics2.DataFilter
import app.live.feature.LiveFeatureFlags
import app.live.network.InternetKeyProvider
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.settings.util.SettingsStore
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import config.url.UrlConfigProxy
import app.user.model.UserService2
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ss.android.common.applog.AppLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

public object HybridParamUtil2 {

    /**
     * Copies host app identity into the settings only when an IHostContext service is registered,
     * with teen mode encoded as 1 or 0. Without one, those fields keep whatever values they
     * already had.
     */
    @JvmStatic
    fun fillAppInfo(containerSettings: ContainerSettings) {
        val hostContext: IHostContext? = ServiceLocator.getService(IHostContext::class.java)
        if (hostContext != null) {
            containerSettings.aid = hostContext.appId().toString()
            containerSettings.appName = hostContext.appName()
            containerSettings.channel = hostContext.getChannel()
            // 版本号
            containerSettings.versionCode = hostContext.getVersionCode()
            // 更新版本号
            containerSettings.updateVersionCode = hostContext.getUpdateVersionCode().toString()
            containerSettings.isTeenMode = if (hostContext.isNeedProtectUnderage) 1 else 0
        }
        // The SDK version and the "dark" theme are written on every call, whether or not a host
        // context exists.
        containerSettings.webcastSdkVersion = 2380.toString()
        containerSettings.appTheme = "dark"
    }

    /**
     * 填充与用户账户相关的数据  UID，secUID等
     *
     */
    @JvmStatic
    @Throws(IOException::class)
    fun fillSessionParams(containerSettings: ContainerSettings, setting_key: String?, schemaUrl: String?){
        // The room comes from the shared live room view model. If there is no view model or no
        // current room, the room fields are left unchanged.
        val viewModel: LiveRoomViewModel? = LiveRoomViewModel.getOrCreate()
        val observableState = viewModel?.currentRoom
        val room: Room? = observableState?.value

        val userService: IUserService? = ServiceLocator.getService(IUserService::class.java)
        val user2: UserService2? = userService?.user()
        if (user2 != null) {
            containerSettings.userId = user2.currentUserId.toString()
            val securityUid: String? = user2.currentUser.secUid
            // Only a non-null secUid is written, so a null one keeps the field's previous value;
            // the same holds for the room id and the anchor secUid below.
            securityUid?.let {
                containerSettings.secUserId = securityUid
            }
        }

        if (room != null) {
            val roomId: String? = room.idStr
            roomId?.let {
                containerSettings.roomId = roomId
            }
            containerSettings.anchorId = room.ownerUserId.toString()
            val anchorUid: String? = room.owner?.secUid
            anchorUid?.let {
                containerSettings.secAnchorId = anchorUid
            }
        }
        val settings1 = JsonObject()
        if(!TextUtils.isEmpty(setting_key)){// 获取 setting Keys
            val settingKeyUri: Uri? = Uri.parse(setting_key)
            val settingKeys: String? = settingKeyUri?.getQueryParameter("settings_keys")
            var settingArr: List<String>? = settingKeys?.split(",")

            if(settingArr != null && settingArr.isNotEmpty()){
                for(settingKey: String in settingArr){
                    val setting = SettingsStore.getValue<Any>("key_garvinia_sdk_setting", settingKey, Any::class.java, null) ?: continue
                    settings1.add(settingKey, Gson().toJsonTree(setting))
                }
            }
        }
        // settings is replaced by a fresh object on each call. It ends up empty when setting_key
        // is null or empty, or names no stored value.
        containerSettings.settings = settings1
        // Each query parameter of setting_key is copied as a string, taking the first value for a
        // repeated name. When setting_key is null, queryItems is not touched at all.
        setting_key?.let {
            val queryItems = JsonObject()
            try {
                val parsedUri: Uri = Uri.parse(setting_key)
                val queryItemNames = parsedUri.queryParameterNames
                if (queryItemNames != null) {
                    for (name: String in queryItemNames) {
                        queryItems.addProperty(name, parsedUri.getQueryParameter(name))
                    }
                }
            } catch (e: Throwable) {
                // 解析失败时保留已取到的参数
            }
            containerSettings.queryItems = queryItems
        }
        // 注入param注入JSON的能力， 解析inject json
        val iParamParser = ParamParser(if (setting_key != null) Uri.parse(setting_key) else null, schemaUrl, null)
        val inject_json_url: String? = iParamParser.getParam("inject_json_url", "")
        if (inject_json_url == null) {
            containerSettings.injectJson = HashMap()
        } else {
            // The URL is resolved through OfflineResources, and a null response gives an empty
            // injectJson map. Each line read gets "\n" appended, and the reader is closed in
            // finally even when reading throws. An IOException from reading reaches the caller, as
            // the @Throws declares.
            val response = OfflineResources.interceptRequest(null, inject_json_url)
            if (response != null) {
                val reader: BufferedReader? = BufferedReader(InputStreamReader(response.data))
                val inject_json: StringBuilder? = java.lang.StringBuilder()
                var line : String? = null
                try {
                    while (reader!!.readLine().also { line = it } != null) {
                        inject_json?.append(line)?.append("\n")
                    }
                } finally {
                    reader?.close()
                }
                LogUtils.info("HybridParamUtil", "inject_json = $inject_json")
                // Text that is not a valid JSON object is logged, and injectJson becomes an empty
                // map instead of failing the call.
                var injectMapf : MutableMap<String, Any> = java.util.HashMap()
                try {
                    val jsonObject = JSONObject(inject_json.toString())
                    injectMapf = LynxMaps.toMap(jsonObject)
                } catch (e: JSONException) {
                    LogUtils.error("HybridParamUtil", "inject_json parse error")
                }
                containerSettings.injectJson = injectMapf
            } else {
                containerSettings.injectJson = HashMap()
            }
        }
        LiveFeatureFlags.isLiveNavEnabled()

        // padOptType is always set to 1.
        containerSettings.padOptType = 1
    }

    /**
     * The url's host is one of the trusted hosts (UrlConfigProxy) or a subdomain of one; a plain
     * suffix such as "evilexample.com" for "example.com" does not match.
     */
    @JvmStatic
    fun matchHost(url: String): Boolean {
        // A URL without a host, such as a bare path, gives false. Otherwise, "m.example.com"
        // matches a list entry "example.com" through the ".example.com" suffix test, and empty
        // list entries never match.
        val host = Uri.parse(url).host ?: return false
        return UrlConfigProxy.instance.getHosts().any { domain ->
            domain.isNotEmpty() && (host == domain || host.endsWith(".$domain"))
        }
    }

    /**
     * 添加参数时间戳
     */
    @JvmStatic
    fun setTimestamp(containerSettings: ContainerSettings) {
        // Stored as milliseconds since the epoch, written as a decimal string.
        containerSettings.initTimestamp = System.currentTimeMillis().toString()
    }

    @JvmStatic
    fun fillDeviceInfo(containerSettings: ContainerSettings, context: Context?, deviceInfo: Map<String, String>?) {
        // 屏幕高度减去导航栏高度
        val screenHeight = ScreenUtils2.getDisplayMetrics2(context).heightPixels - ScreenUtil.getNavigationBarHeight(context)
        // screenHeight is the display height minus the navigation bar. For example, 2400 px minus
        // 120 px gives 2280 px, stored raw as screenHeightPx and in dp as screenHeight.
        // realScreenHeight converts the full 2400 px instead.
        containerSettings.deviceId = AppLog.getServerDeviceId()
        containerSettings.screenWidth = ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenWidth())
        containerSettings.screenHeight = ScreenUtils2.pxToDp(screenHeight)
        containerSettings.realScreenHeight = ScreenUtils2.pxToDp(ScreenUtils2.getDisplayMetrics2(context).heightPixels)
        containerSettings.screenWidthPx = ScreenUtils2.getSystemScreenWidth()
        containerSettings.screenHeightPx = screenHeight / 1
        containerSettings.statusBarHeight = ScreenUtils2.pxToDp(ScreenUtils2.getStatusBarHeight())
        var isAndroidPad = 0
        // With a null context, isPad, isNotch and orientation are left untouched on
        // containerSettings.
        if (context != null) {
            isAndroidPad = if (DeviceUtils.isPad()) 1 else 0
            containerSettings.isPad = isAndroidPad
        }
         if (context != null) {
            containerSettings.isNotch = if (ScreenUtils3.hasNotch(context)) 1 else 0
        }
        if (context != null) {
            val isLandscape = ScreenUtils3.isLandscape(context)
             containerSettings.orientation = if(isLandscape) 1 else 0
        }

        // webcastLocale takes the system locale string such as "en_US". webcastLanguage is always
        // the language of Locale.CHINA, "zh", whatever the system locale is.
        var language = Resources.getSystem().configuration.locale.toString()
        containerSettings.webcastLocale = language
        language = Locale.CHINA.language
        containerSettings.webcastLanguage = language
        val internetKey = InternetKeyProvider.getInternetKey().toString()
        containerSettings.webcastGpsAccess = internetKey
        // The audience model rate setting is stored after toInt() conversion.
        containerSettings.perf = LiveSettingKeys.LIVE_MODEL_RATE_AUDIENCE.getValue().toInt()
        containerSettings.systemFontScale = ScreenUtils2.getFontScale()
        // 外部自己传入
        if (deviceInfo == null) return
        var mfacs: String? = null
        // A non-blank is_android_pad overrides the isPad value measured above; "1" gives 1. A
        // non-numeric value throws NumberFormatException from toInt(), so none of the later keys
        // are applied. The raw string is stored in isAndroidPad even when it is blank.
        mfacs = deviceInfo["is_android_pad"]
        if (mfacs != null) {
            if (!mfacs.isBlank()) {
                isAndroidPad = mfacs.toInt()
                containerSettings.isPad = isAndroidPad
            }
            containerSettings.isAndroidPad = mfacs
        }
        // Each remaining key is copied verbatim only when present; a missing key leaves its field
        // unchanged.
        mfacs = deviceInfo["device_type"]
        if (mfacs != null) {
            containerSettings.deviceType = mfacs
        }
        mfacs = deviceInfo["os_version"]
        if (mfacs != null) {
            containerSettings.osVersion = mfacs
        }
        mfacs = deviceInfo["language"]
        if (mfacs != null) {
            containerSettings.language = mfacs
        }
        mfacs = deviceInfo["openudid"]
        if (mfacs != null) {
            containerSettings.openudid = mfacs
        }
        mfacs = deviceInfo["ac"]
        if (mfacs != null) {
            containerSettings.ac = mfacs
        }
        mfacs = deviceInfo["current_network_quality_info"]
        if (mfacs != null) {
            containerSettings.currentNetworkQualityInfo = mfacs
        }
    }

    @JvmStatic
    fun fillDeviceExtras(containerSettings: ContainerSettings, deviceInfo: Map<String, String>?) {
        if (deviceInfo == null) return
        var mfacs: String? = null
        mfacs = deviceInfo["device_brand"]
        if (mfacs != null) {
            containerSettings.deviceBrand = mfacs
        }
        mfacs = deviceInfo["iid"]
        if (mfacs != null) {
            containerSettings.iid = mfacs
        }
        mfacs = deviceInfo["minor_status"]
        if (mfacs != null) {
            containerSettings.minorStatus = mfacs
        }
        mfacs = deviceInfo["os_api"]
        if (mfacs != null) {
            containerSettings.osApi = mfacs
        }
        mfacs = deviceInfo["fake_region"]
        if (mfacs != null) {
            containerSettings.fakeRegion = mfacs
        }
        mfacs = deviceInfo["host_abi"]
        if (mfacs != null) {
            containerSettings.hostAbi = mfacs
        }
        mfacs = deviceInfo["cpu_support64"]
        if (mfacs != null) {
            containerSettings.cpuSupport64 = mfacs
        }
        mfacs = deviceInfo["resolution"]
        if (mfacs != null) {
            containerSettings.resolution = mfacs
        }
        mfacs = deviceInfo["ts"]
        if (mfacs != null) {
            containerSettings.ts = mfacs
        }
        mfacs = deviceInfo["manifest_version_code"]
        if (mfacs != null) {
            containerSettings.manifestVersionCode = mfacs
        }
        mfacs = deviceInfo["oaid"]
        if (mfacs != null) {
            containerSettings.oaid = mfacs
        }
        mfacs = deviceInfo["cdid"]
        if (mfacs != null) {
            containerSettings.cdid = mfacs
        }
        mfacs = deviceInfo["app_type"]
        if (mfacs != null) {
            containerSettings.appType = mfacs
        }
        mfacs = deviceInfo["dpi"]
        if (mfacs != null) {
            containerSettings.dpi = mfacs
        }
        mfacs = deviceInfo["effect_channel"]
        if (mfacs != null) {
            containerSettings.effectChannel = mfacs
        }
        mfacs = deviceInfo["version_name"]
        if (mfacs != null) {
            containerSettings.versionName = mfacs
        }
        mfacs = deviceInfo["address_book_access"]
        if (mfacs != null) {
            containerSettings.addressBookAccess = mfacs
        }
        // The map key carries a leading underscore that the field name drops.
        mfacs = deviceInfo["_rticket"]
        if (mfacs != null) {
            containerSettings.rticket = mfacs
        }
    }

    /**
     * 获取 key 以 vs 开头的打点参数
     */
    @JvmStatic
    fun getVsParams(): Map<String, String> {
        // Both tracking filters write into this single map, the room filter after the source
        // filter.
        val params: MutableMap<String, String> = HashMap()
        val eventTracker: EventTracker = EventTracker.getInstance()
        // 加载视频来源相关
        var `object`: DataFilter<*>? = eventTracker.getFilter(DistributeSourceInfo::class.java)
        `object`?.let {
            val distributeSource = `object`!!
            distributeSource.fill(params)
        }
        `object` = eventTracker.getFilter(Room::class.java)
        `object`?.let {
            val roomTrack: DataFilter<*>? = `object`
            roomTrack?.fill(params)
        }
        // Only keys beginning with lowercase "vs" are kept; for example "vs_id" stays and
        // "room_id" is dropped. A copy of that subset is returned, so the map built above is never
        // exposed.
        val vsParams: MutableMap<String, String> = LinkedHashMap()
        for ((key, value) in params.entries) {
            if (key.startsWith("vs")) {
                vsParams[key] = value
            }
        }
        return vsParams.toMap()
    }
}

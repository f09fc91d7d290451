/*
 * Builds a GlobalPropsParams record of app, device, user, room, settings and URL values for a
 * hybrid page, and turns it into JSON. buildCommonParams is the entry point: it returns null for a
 * blank URL or, when flag is true, for a URL whose host matches no whitelist domain. Otherwise it
 * reads the network service's common params once and hands them to the fill methods in a fixed
 * order: app info, timestamp, device, user and room, then extras. A throwable in any fill step
 * stops the later steps, is logged, and the partly filled object is still returned.
 */
package app.props

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import g.a.a.a.analytics.OfflineResources
import app.core.ServiceLocator
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.hybrid.param.ParamParser
import app.live.feature.LiveFeatureFlags
import app.live.hybrid3.LynxMaps
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import app.bridge.jsb.HostWhiteListProvider
import app.live.network.InternetKeyProvider
import app.settings.util.SettingsStore
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ss.android.common.applog.AppLog
import appnav.GsonHelper
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Locale

object HybridParamUtil {

    @JvmStatic
    fun fillAppInfo(globalPropsParams: GlobalPropsParams) {
        // Without a host context the app fields keep their defaults, but the SDK version and theme
        // below are still set.
        val hostContext =
            ServiceLocator.getService(IHostContext::class.java)
        if (hostContext != null) {
            globalPropsParams.aid = hostContext.appId().toString()
            globalPropsParams.appName = hostContext.appName()
            globalPropsParams.channel = hostContext.channel
            globalPropsParams.versionCode = hostContext.versionCode
            globalPropsParams.updateVersionCode = hostContext.updateVersionCode.toString()
            // Teen mode is sent as 1 or 0 rather than a boolean.
            globalPropsParams.isTeenMode = if (hostContext.isNeedProtectUnderage) 1 else 0
        }

        globalPropsParams.webcastSdkVersion = 2380.toString()
        globalPropsParams.appTheme = "dark"
    }

    @JvmStatic
    fun fillUserAndRoom(
        globalPropsParams: GlobalPropsParams,
        param: String?,
        url: String?
    ) {
        // The room comes from the shared LiveRoomViewModel, so it reflects whatever room that
        // model currently holds, or null.
        val room = getCurrentRoom()

        // user info
        val user = ServiceLocator.getService(IUserService::class.java)
        if (user != null) {
            val iUserCenter = user.user()
            if (iUserCenter != null) {
                globalPropsParams.userId = iUserCenter.currentUserId.toString()
                // secUserId is assigned only when secUid is non-null, so a missing value leaves
                // the field's default in place.
                iUserCenter.currentUser.secUid?.let {
                    globalPropsParams.secUserId = it
                }
            }
        }

        // room and anchor info
        if (room != null) {
            room.idStr?.let {
                globalPropsParams.roomId = it
            }
            globalPropsParams.anchorId = room.ownerUserId.toString()
            room.owner?.secUid?.let {
                globalPropsParams.secAnchorId = it
            }
        }

        // settings
        val settings: JsonObject? = JsonObject()
        // The settings object is assigned even when param is empty, so the page always receives a
        // settings object, possibly with no entries.
        if (!TextUtils.isEmpty(param)) {
            val usl = Uri.parse(param)
            // Keys come from the comma-separated settings_keys query value, unchanged; the result
            // is null when param has no such parameter.
            val settingKeys = usl?.getQueryParameter("settings_keys")?.split(",")
            settingKeys?.let { ky ->
                if (ky.isNotEmpty()) {
                    for (key in ky) {
                        // Only keys with a non-null stored value are added, each converted into a
                        // Gson JSON tree.
                        SettingsStore.getValue<Any>("key_garvinia_sdk_setting", key, Any::class.java, null)?.let {
                            settings?.add(key, Gson().toJsonTree(it))
                        }
                    }
                }
            }
        }
        if (settings != null) {
            globalPropsParams.settings = settings
        }

        // 透传本URL参数
        if (param != null) {
            val queryItems = JsonObject()
            // queryParameterNames throws for non-hierarchical URIs; the catch then leaves
            // queryItems empty instead of failing the whole build.
            try {
                val usl = Uri.parse(param)
                for (key in usl.queryParameterNames) {
                    // For a repeated key, getQueryParameter yields only its first value.
                    queryItems.addProperty(key, usl.getQueryParameter(key))
                }
            } catch (throwable: Throwable) {
                // do nothing
            }
            globalPropsParams.queryItems = queryItems
        }

        // The inject_json_url value is read with "" as its default, from both the parsed param URI
        // and url.
        val injectJsonUrl =
            ParamParser(
                if (param != null) Uri.parse(
                    param
                ) else null, url, null
            ).getParam(
                "inject_json_url",
                ""
            )
        var injectJson: MutableMap<String?, Any?> = HashMap()
        if (injectJsonUrl != null) {
            // Only when the offline resource lookup returns data is the stream read; otherwise
            // injectJson stays an empty map.
            OfflineResources.interceptRequest(null, injectJsonUrl)?.let { data ->
                val content = StringBuilder()
                BufferedReader(InputStreamReader(data.data)).use { bfr ->
                    var line: String? = null
                    // Each line is appended with a trailing newline, so the text keeps its line
                    // breaks and ends with one extra newline.
                    while (bfr.readLine().also { line = it } != null) {
                        content.append(line + "\n")
                    }
                }
                LogUtils.info("HybridParamUtil", "inject_json = $content")
                try {
                    val json = JSONObject(content.toString())
                    injectJson = HashMap(LynxMaps.toMap(json))
                } catch (e: JSONException) {
                    LogUtils.error(
                        "HybridParamUtil",
                        "inject_json parse error"
                    )
                }
            }
        }
        globalPropsParams.injectJson = injectJson
        globalPropsParams.saasWebcastAppId = "0"

        LiveFeatureFlags.isLiveNavEnabled()
        globalPropsParams.padOptType = 1
    }

    @JvmStatic
    fun fillTimestamp(globalPropsParams: GlobalPropsParams) {
        globalPropsParams.initTimestamp = System.currentTimeMillis().toString()
    }

    @JvmStatic
    fun fillDeviceInfo(
        globalPropsParams: GlobalPropsParams,
        context: Context?,
        commonParams: Map<String, String>?
    ) {
        globalPropsParams.deviceId = AppLog.getServerDeviceId()
        globalPropsParams.screenWidth = ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenWidth())
        // Usable height is the display height minus the navigation bar, in px, then converted to
        // dp; for example 2400 px minus 120 px gives 2280 px before conversion.
        globalPropsParams.screenHeight = ScreenUtils2.pxToDp(
            ScreenUtils2.getDisplayMetrics2(context).heightPixels
                    - ScreenUtil.getNavigationBarHeight(context)
        )
        // The px fields use the system screen size directly, without subtracting the navigation
        // bar.
        globalPropsParams.screenWidthPx = ScreenUtils2.getSystemScreenWidth()
        globalPropsParams.screenHeightPx = ScreenUtils2.getSystemScreenHeight()
        globalPropsParams.statusBarHeight = ScreenUtils2.pxToDp(ScreenUtils2.getStatusBarHeight())
        // Pad, notch and orientation are only computed with a context; with null they keep their
        // defaults.
        if (context != null) {
            globalPropsParams.isPad = if (DeviceUtils.isPad()) 1 else 0
            globalPropsParams.isNotch = if (ScreenUtils3.hasNotch(context)) 1 else 0
            globalPropsParams.orientation =
                if (ScreenUtils3.isLandscape(context)) 1 else 0
        }
        globalPropsParams.webcastLocale =
            Resources.getSystem().configuration.locale.toString()
        globalPropsParams.webcastLanguage = Locale.CHINA.language
        globalPropsParams.webcastGpsAccess = InternetKeyProvider.getInternetKey().toString()
        // The bottom bar height is passed through in px, unlike the dp heights above.
        globalPropsParams.bottomBarHeight = ScreenUtil.getNavigationBarHeight(context)
        globalPropsParams.perf = LiveSettingKeys.LIVE_MODEL_RATE_AUDIENCE.value.toInt()
        globalPropsParams.systemFontScale = ScreenUtils2.getFontScale()

        commonParams?.let {
            // A non-blank is_android_pad overrides the locally detected isPad, so "1" gives isPad
            // 1. A non-numeric value makes toInt throw, which skips the rest of the build steps
            // through the caller's catch. The raw string is always kept in isAndroidPad.
            it["is_android_pad"]?.let { isAndroidPad ->
                if (isAndroidPad.isNotBlank()) {
                    globalPropsParams.isPad = isAndroidPad.toInt()
                }
                globalPropsParams.isAndroidPad = isAndroidPad
            }
            // Each entry is copied only when present, so absent keys leave the existing field
            // values untouched.
            it["device_type"]?.let { deviceType -> globalPropsParams.deviceType = deviceType }
            it["os_version"]?.let { osVersion -> globalPropsParams.osVersion = osVersion }
            it["language"]?.let { language -> globalPropsParams.language = language }
            it["openudid"]?.let { openUdid -> globalPropsParams.openudid = openUdid }
            it["ac"]?.let { ac -> globalPropsParams.ac = ac }
            it["current_network_quality_info"]?.let { netInfo ->
                globalPropsParams.currentNetworkQualityInfo = netInfo
            }
        }
    }

    @JvmStatic
    fun fillExtraParams(
        globalPropsParams: GlobalPropsParams,
        commonParams: Map<String, String>?
    ) {
        // These keys differ from the ones fillDeviceInfo reads, so running after it overwrites
        // none of its values.
        commonParams?.let {
            it["device_brand"]?.let { v -> globalPropsParams.deviceBrand = v }
            it["iid"]?.let { v -> globalPropsParams.iid = v }
            it["minor_status"]?.let { v -> globalPropsParams.minorStatus = v }
            it["os_api"]?.let { v -> globalPropsParams.osApi = v }
            it["fake_region"]?.let { v -> globalPropsParams.fakeRegion = v }
            it["host_abi"]?.let { v -> globalPropsParams.hostAbi = v }
            it["cpu_support64"]?.let { v -> globalPropsParams.cpuSupport64 = v }
            it["resolution"]?.let { v -> globalPropsParams.resolution = v }
            it["ts"]?.let { v -> globalPropsParams.ts = v }
            it["manifest_version_code"]?.let { v -> globalPropsParams.manifestVersionCode = v }
            it["oaid"]?.let { v -> globalPropsParams.oaid = v }
            it["cdid"]?.let { v -> globalPropsParams.cdid = v }
            it["app_type"]?.let { v -> globalPropsParams.appType = v }
            it["dpi"]?.let { v -> globalPropsParams.dpi = v }
            it["effect_channel"]?.let { v -> globalPropsParams.effectChannel = v }
            it["version_name"]?.let { v -> globalPropsParams.versionName = v }
            it["address_book_access"]?.let { v -> globalPropsParams.addressBookAccess = v }
            it["_rticket"]?.let { v -> globalPropsParams.rticket = v }
        }
    }

    /**
     * json string
     */
    @JvmStatic
    fun toJsonString(obj: Any?): String {
        // Anything other than a GlobalPropsParams, including null, serializes to an empty JSON
        // object.
        return if (obj is GlobalPropsParams) GsonHelper.toJson(obj) else "{}"
    }

    /**
     * build params
     */
    @JvmStatic
    fun buildCommonParams(context: Context?, param: String?, flag: Boolean, url: String?): GlobalPropsParams? {
        // no url, nothing to build
        if (url.isNullOrBlank()) return null
        // host white list check
        if (flag) {
            // The check stops at the first whitelist domain that matches; a URL with no host never
            // matches, so it is rejected.
            var hit = false
            val uri = Uri.parse(url)
            uri.host?.let { host ->
                for (domain in HostWhiteListProvider()) {
                    if (matchHost(host, domain)) {
                        hit = true
                        break
                    }
                }
            }
            if (!hit) return null
        }

        val globalPropsParams = GlobalPropsParams()

        try {
            // Common params are fetched once here and shared by fillDeviceInfo and
            // fillExtraParams; a missing network service passes null, and both then skip their map
            // lookups.
            val reqService = ServiceLocator.getService(INetworkService::class.java)
            val commonParams: Map<String, String>? =
                reqService?.commonParams

            fillAppInfo(globalPropsParams)
            fillTimestamp(globalPropsParams)
            fillDeviceInfo(globalPropsParams, context, commonParams)
            fillUserAndRoom(globalPropsParams, param, url)
            fillExtraParams(globalPropsParams, commonParams)
        } catch (tr: Throwable) {
            // Errors are logged, not rethrown, so callers always get a non-null result once the
            // URL checks pass.
            LogUtils.errorThrowable("HybridParamUtil", tr)
        }

        LogUtils.info("HybridParamUtil", "common params:$globalPropsParams")
        return globalPropsParams
    }

    // host equals domain or is a subdomain of it
    private fun matchHost(host: String, domain: String): Boolean {
        // A host shorter than the domain cannot equal it or be a subdomain, so it is rejected
        // before the suffix checks.
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(host) || host.length < domain.length) {
            return false
        }
        if (!host.endsWith(domain)) {
            return false
        }
        // A plain suffix is not enough: host m.example.com matches domain example.com through the
        // dot check, while badexample.com ends with example.com but fails it.
        return domain == host || host.endsWith(".$domain")
    }

    @JvmStatic
    fun getCurrentRoom(): Room? {
        val vm = LiveRoomViewModel.getOrCreate()
        // Returns null when the view model or its current room value is absent.
        return vm?.getCurrentRoom()?.value as Room?
    }

    @JvmStatic
    fun getCurrentRoomId(): Long? {
        val vm = LiveRoomViewModel.getOrCreate()
        // Gives the numeric roomId, whereas fillUserAndRoom reads the string idStr of the same
        // room.
        return (vm?.getCurrentRoom()?.value as Room?)?.roomId
    }
}

package app.rifle.util

import android.text.TextUtils
import rifle.base.runtime.HostContextHolder
import com.bytedance.common.utility.StringUtils
import config.url.UrlConfigProxy
import common.settings.flags.FeatureFlags
import live.util2.LiveUtils

object SchemeHelper {

    /**
     * Read once when the object is first loaded, so later changes to the flag are not seen.
     */
    @JvmField
    val enabled = FeatureFlags.isEnabled()

    // "snssdk" followed by the host app id
    fun getSchemePrefix(): String {
        // If the host context is missing, the append receives null; the result is not empty then.
        return LiveUtils.createBuilder("snssdk").append(HostContextHolder.hostContextDepend?.appId).toString()
    }

    fun isLocalScheme(url: String?): Boolean {
        return SCHEME_LOCAL == url || "localsdk" == url
    }

    /**
     * Only "sslocal" or the exact host-specific prefix pass; "localsdk" is not accepted here.
     */
    fun isSupportedScheme(scheme: String): Boolean {
        if (TextUtils.isEmpty(scheme)) {
            return false
        }
        if (SCHEME_LOCAL == scheme) {
            return true
        }
        val schemePrefix: String = getSchemePrefix()
        return !TextUtils.isEmpty(schemePrefix) && schemePrefix == scheme
    }

    fun getHosts(): List<String> {
        return UrlConfigProxy.instance.getHosts()
    }

    fun isHttpUrl(url: String?): Boolean {
        return if (StringUtils.isEmpty(url)) {
            false
        } else {
            url!!.startsWith(HTTP_PREFIX, true) || url.startsWith(HTTPS_PREFIX, true)
        }
    }

    /**
     * The app-log event of a web page download (WebDownloadManager sends "app_download"/"wap_stat"
     * with its "label" and "ext_json"): the ad it belongs to (0 = none), its log extra, and the
     * download, referer and page urls. **Guess:** label "download_start".
     */
    @JvmStatic
    fun generateDownloadEvent(adId: Long, logExtra: String?, url: String, referer: String?, initUrl: String?): org.json.JSONObject {
        val ext = org.json.JSONObject()
        ext.put("ad_id", adId)
        ext.putOpt("log_extra", logExtra)
        ext.put("download_url", url)
        ext.putOpt("referer_url", referer)
        ext.putOpt("init_url", initUrl)
        val event = org.json.JSONObject()
        event.put("label", "download_start")
        event.put("ext_json", ext)
        return event
    }

    private const val SCHEME_LOCAL = "sslocal"
    private const val HTTPS_PREFIX = "https://"
    private const val HTTP_PREFIX = "http://"
}

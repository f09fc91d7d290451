package app.live.hybrid3

import android.text.TextUtils
import android.webkit.WebResourceResponse
import g.a.a.a.analytics.OfflineResources
import app.host.web.IHostWebView
import app.webresource.WebResourceHandler
import app.core.ServiceManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import java.io.File
import java.net.URI

class GeckoResourceProvider : WebResourceHandler {
    /**
     * Copied from config once, on first access; later config changes are not seen.
     */
    val channelList: List<String> by lazy {
        val list = mutableListOf<String>()
        list.addAll(LiveConfigSettingKeys.LIVE_LYNX_GECKO_CHANNEL_LIST.value)
        list
    }

    override fun interceptRequest(url: String): WebResourceResponse? {
        return OfflineResources.interceptRequest(null, url)
    }

    // 将 app:// 地址及离线渠道资源地址重定向到本地文件，无法重定向时返回空字符串
    override fun getMimeType(url: String?): String {
        var mimeType = ""
        // Null, blank and data:image URLs skip every route and yield "".
        if (url?.isNotBlank() == true && !url.startsWith("data:image")) {
            if (url.startsWith("app://")) {
                val resPath = url.substring("app://".length)
                val target = "res:///$resPath"
                mimeType = target
            } else if (LiveConfigSettingKeys.LYNX_OPT_REDIRECT.value) {
                // Picks the first channel in list order that appears anywhere in the URL, not the
                // one at the earliest position.
                val query = channelList.asSequence().mapNotNull { channel ->
                    val indexOf = url.indexOf(channel)
                    if (indexOf <= -1) {
                        null
                    } else channel to indexOf
                }.firstOrNull()
                query?.run {
                    val first = this.first
                    // Skips the channel name plus one separator character. For example, channel
                    // "ch" at index 10 gives offset 13; an offset equal to the length leaves an
                    // empty resSub.
                    val offset = this.second + first.length + 1
                    if (offset > url.length) return mimeType
                    val resSub = url.substring(offset)
                    // The versioned offline file is tried first; if it is missing or the check
                    // throws, the localRes path is tried.
                    if (OfflineResources.hasResource("$first/$resSub")) {
                        val builder = with(ServiceManager.getService(IHostWebView::class.java)) {
                            StringBuilder("${offlineRootDir()}/${OfflineResources.accessKey()}/" +
                                    "${first}/${OfflineResources.channelVersion(first)}/res/$resSub")
                        }
                        try {
                            if (File(builder.toString()).exists()) {
                                return "file://$builder"
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    try {
                        val target =
                            "${ServiceManager.getService(IHostWebView::class.java).localRes}/$resSub"
                        if (File(target).exists()) {
                            mimeType = "file://$target"
                        }
                    } catch (ignored: Throwable) {
                    }
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    if (OfflineResources.interceptRequest(null, url) == null) {
                        return mimeType
                    }
                    // Unlike the redirect route, a channel at index 0 does not match here.
                    val channel = channelList.find { url.indexOf(it) > 0 }
                    if (channel.isNullOrBlank()) return mimeType
                    val http =
                        ("file://${ServiceManager.getService(IHostWebView::class.java).localRes}/" +
                                url.substring(url.indexOf(channel), url.length))
                    try {
                        // A URI.create failure is swallowed, so the method returns "".
                        val resource = URI.create(http)
                        if (File(resource).exists()) {
                            return http
                        }
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
        return mimeType
    }

    /**
     * Schemes are the configured channels, while prefixes come from OfflineResources.
     */
    override fun getSchemes(): List<String> {
        return channelList
    }

    override fun getPrefixes(): List<String> {
        return OfflineResources.channels
    }
}

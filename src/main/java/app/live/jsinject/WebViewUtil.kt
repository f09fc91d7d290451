/*
 * Adds the network service's common query parameters to URLs whose host is a configured safe
 * domain or one of its subdomains, and leaves every other URL unchanged.
 */
package app.live.jsinject

import android.net.Uri
import app.core.ServiceLocator
import app.livehost.web.ExtraParamsSource
import com.bytedance.android.live.network.api.INetworkService

object WebViewUtil {
    @JvmStatic
    fun appendLiveCommonParam(url: String?): String {
        // A null URL comes back as an empty string.
        if (url.isNullOrEmpty()) {
            return url.orEmpty()
        }
        val uri = Uri.parse(url)
        val host = uri.host ?: return url
        val domains = ServiceLocator.getService(ExtraParamsSource::class.java)?.getSafeDomains().orEmpty()
        if (domains.none { UrlMatcher.matchHost(host, it) }) {
            return url
        }
        val commonParams = ServiceLocator.getService(INetworkService::class.java)?.getCommonParams().orEmpty()
        val builder = uri.buildUpon()
        for ((key, value) in commonParams) {
            // Keys already in the query win: for a URL with ?a=1 and common params a=2 and b=3,
            // only b=3 is appended.
            if (!key.isNullOrEmpty() && !value.isNullOrEmpty() && uri.getQueryParameter(key) == null) {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build().toString()
    }
}

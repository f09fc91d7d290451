package app.annie.web.image

import android.net.Uri
import android.text.TextUtils
import app.hybrid.callback.HostWhitelist

object UrlUtils {

    @JvmStatic
    fun isHttpUrl(url: String): Boolean =
        !TextUtils.isEmpty(url) && (url.startsWith("http://") ||
                url.startsWith("https://"))

    @JvmStatic
    fun isTrustedUrl(url: String?): Boolean {
        // With the check disabled every URL passes, including null or blank ones.
        if (PermissionGate.isCheckDisabled) return true
        if (url.isNullOrBlank()) return false
        val uri = Uri.parse(url)
        return HostWhitelist.getHosts().any { suffix ->
            matches(uri.host, suffix)
        }
    }

    // The host equals the whitelisted domain or is one of its subdomains.
    private fun matches(host: String?, another: String?): Boolean {
        if (host.isNullOrBlank() || another.isNullOrBlank()) return false
        if (host.length < another.length) return false

        return host.endsWith(another) &&
                (another == host || host.endsWith(".$another"))
    }
}

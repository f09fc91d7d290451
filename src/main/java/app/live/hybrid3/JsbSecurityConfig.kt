package app.live.hybrid3

import app.core.ServiceLocator
import app.livehost.web.ExtraParamsSource
import config.url.UrlConfig
import live.util2.LiveUtils

/**
 * Supplies the JSB security check with its allowed hosts. There is no base URL, and refresh does
 * nothing.
 */
class JsbSecurityConfig : UrlConfig {

    override fun getHosts(): List<String> {
        // The host list comes from ExtraParamsSource at every call.
        return ServiceLocator.getService(ExtraParamsSource::class.java).getSafeDomains()
    }

    override fun getBaseUrl(): String? = null

    override fun getCookies(url: String): Map<String, String> {
        // The web cookies held for the given URL, by name.
        return LiveUtils.parseCookies(url)
    }

    override fun refresh() {
        // no-op
    }
}

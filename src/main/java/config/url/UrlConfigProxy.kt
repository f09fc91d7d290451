/*
 * Forwards each UrlConfig call unchanged to the implementation that ServiceLocator returns, and
 * exposes one shared instance.
 */
package config.url

import app.service2.ServiceLocator

class UrlConfigProxy : UrlConfig {
    companion object {
        @JvmField
        val instance = UrlConfigProxy()
    }

    /**
     * Looks the service up again on every call instead of keeping it, so each call uses whatever
     * ServiceLocator returns at that moment.
     */
    override fun getBaseUrl(): String? = ServiceLocator.getService(UrlConfig::class.java).getBaseUrl()

    override fun getHosts(): List<String> = ServiceLocator.getService(UrlConfig::class.java).getHosts()

    override fun getCookies(url: String): Map<String, String> =
        ServiceLocator.getService(UrlConfig::class.java).getCookies(url)

    override fun refresh() {
        ServiceLocator.getService(UrlConfig::class.java).refresh()
    }
}

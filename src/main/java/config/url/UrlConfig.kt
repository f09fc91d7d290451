/*
 * Service2 contract for URL settings: a base URL, a host list, cookies for each URL, and a refresh
 * call.
 */
package config.url

import app.service2.Service2

interface UrlConfig : Service2 {
    /**
     * 获取基础路径
     */
    fun getBaseUrl(): String?

    fun getHosts(): List<String>

    fun getCookies(url: String): Map<String, String>

    fun refresh()
}

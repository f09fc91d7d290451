/*
 * Web cache contract: set up, attach a JsbHost, prefetch URLs, query per scheme.
 */
package app.bridge.jsb

interface WebCacheController {
    fun init()
    fun setManager(manager: JsbHost)
    fun prefetch(url: String)
    fun getCacheByScheme(scheme: String): Map<String, @JvmSuppressWildcards Any>?
}

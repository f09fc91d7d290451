/*
 * Open, mutable options for a card load. Caching, retry and fallback default to on, extras to an
 * empty list, and tags, message and url to null.
 */
package app.resource.card

import com.meituan.robust.ChangeQuickRedirect

open class CardRequest {

    open var tags: List<String>? = null
    open var cacheEnabled = true
    open var retryEnabled = true
    open var fallbackEnabled = true
    open var extras = listOf<Any>()
    open var message: String? = null
    open var url: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

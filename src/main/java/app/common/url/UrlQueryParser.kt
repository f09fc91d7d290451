package app.common.url

import android.net.Uri

/**
 * Reads the query of a url or schema into a map. Used by
 * live.gift.effect.GiftToolbarButton, which keeps the gift panel params (meta_id, gift_id) of a
 * bubble's schema.
 */
object UrlQueryParser {

    /**
     * The query parameters of [url], name to (first) value; empty for a null, empty or unparsable
     * url. For example "sslocal://gift?meta_id=3&gift_id=7" gives {meta_id=3, gift_id=7}.
     */
    @JvmStatic
    fun getQueryParams(url: String?): Map<String, String> {
        val params = HashMap<String, String>()
        if (url.isNullOrEmpty()) return params
        try {
            val uri = Uri.parse(url)
            if (uri.isOpaque) return params
            for (name in uri.queryParameterNames) {
                params[name] = uri.getQueryParameter(name) ?: ""
            }
        } catch (e: Exception) {
            params.clear()
        }
        return params
    }
}

package app.ui.util

import android.net.Uri

/**
 * A url to add query parameters to, also inside the url that one of its query parameters holds
 * (see nested); build gives the url with all of them.
 */
class UrlParams(private val uri: Uri) {
    constructor(url: String?) : this(Uri.parse(url ?: ""))

    private val params = LinkedHashMap<String, String?>()
    private val children = LinkedHashMap<String, UrlParams>()

    /** The url held in query parameter [key]; what is added to it goes back into [key]. */
    fun nested(key: String): UrlParams =
        children.getOrPut(key) { UrlParams(uri.getQueryParameter(key)) }

    /** Sets query parameter [key], in place of a value the url had for it. */
    fun addParam(key: String, value: String?): UrlParams {
        params[key] = value
        return this
    }

    fun build(): String {
        if (params.isEmpty() && children.isEmpty()) return uri.toString()
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name in params || name in children) continue
            for (value in uri.getQueryParameters(name)) builder.appendQueryParameter(name, value)
        }
        for ((key, child) in children) builder.appendQueryParameter(key, child.build())
        for ((key, value) in params) builder.appendQueryParameter(key, value)
        return builder.build().toString()
    }

    override fun toString(): String = build()
}

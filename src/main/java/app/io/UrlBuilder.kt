/*
 * Appends a map's entries to a host as a query string of key=value pairs joined by ampersands,
 * with no encoding.
 */
package app.io

object UrlBuilder {

    @JvmStatic
    fun buildUrl(params: Map<String, String>, host: String): String {
        val sb = StringBuilder(host)
        // An empty map returns the host unchanged, with no question mark.
        if (params.isNotEmpty()) {
            sb.append("?")
            // Entries with a null or empty key or value are skipped.
            params.entries.forEachIndexed { index, (key, value) ->
                if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                    // Only the map's first entry goes without an ampersand; for example, {a=1,
                    // b=2} on host "h" gives "h?a=1&b=2".
                    if (index == 0) {
                        sb.append(key).append("=").append(value)
                    } else {
                        sb.append("&").append(key).append("=").append(value)
                    }
                }
            }
        }
        return sb.toString()
    }
}

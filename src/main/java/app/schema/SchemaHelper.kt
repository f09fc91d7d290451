/*
 * A URL counts as a schema when it has a scheme other than http or https, in any case.
 */
package app.schema

import android.net.Uri

object SchemaHelper {

    @JvmStatic
    fun isSchema(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val scheme = Uri.parse(url).scheme ?: return false
        return scheme.isNotEmpty() && !scheme.equals("http", true) && !scheme.equals("https", true)
    }
}

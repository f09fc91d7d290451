/*
 * Splits a Uri's encoded query into a key-to-value map, decoding each value with Uri.decode while
 * keys stay in their encoded form.
 */
package app.hybrid.open

import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object QueryParser {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun parseQuery(uri: Uri?): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri), null, changeQuickRedirect, true, 1556)
        if (result.isSupported) {
            return result.result as Map<String, String>
        }
        val query: MutableMap<String, String> = HashMap()
        if (uri == null) {
            return query
        }
        // A null Uri, or a Uri with no query, gives an empty map.
        val queryString = uri.encodedQuery ?: return query
        val params = queryString.split("&")
        for (param in params) {
            val strings = param.split("=")
            val builder = StringBuilder()
            // Only pieces that contain '=' get a key, so a bare "flag" and "=x" both end with an
            // empty key and are dropped below. Example: "a=1&b=x%3D=y&flag" gives a→"1" and
            // b→"x==y".
            val key = if (strings.size > 1) {
                builder.append(strings[1])
                // a value that itself contains '=' was split apart; join it back
                if (strings.size > 2) {
                    for (i in 2 until strings.size) {
                        builder.append("=").append(strings[i])
                    }
                }
                strings[0]
            } else {
                ""
            }
            if (!TextUtils.isEmpty(key)) {
                // A repeated key keeps the value from its last occurrence.
                query[key] =
                    Uri.decode(builder.toString())
            }
        }
        return query
    }
}

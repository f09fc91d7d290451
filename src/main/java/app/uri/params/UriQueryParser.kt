package app.uri.params

import android.net.Uri
import android.text.TextUtils

object UriQueryParser {

    /**
     * Splits the encoded query into key/value pairs; any '=' after the first stays
     * part of the value, and values are URI-decoded. Pairs without a key are skipped.
     */
    @JvmStatic
    fun parseQuery(uri: Uri?): Map<String, String> {
        val params = HashMap<String, String>()
        uri?.encodedQuery?.split("&")?.let { pairs ->
            for (pair in pairs) {
                // Splitting on every '=' and rejoining from index 1 keeps '=' inside values:
                // "a=b=c" gives key "a", value "b=c".
                val items = pair.split("=")
                var key = ""
                val valueBuilder = StringBuilder()
                // A pair with no '=' leaves key empty and is dropped, so "flag" alone never
                // appears in the map.
                if (items.size > 1) {
                    key = items[0]
                    valueBuilder.append(items[1])
                    if (items.size > 2) {
                        for (i in 2 until items.size) {
                            valueBuilder.append("=")
                            valueBuilder.append(items[i])
                        }
                    }
                }
                if (!TextUtils.isEmpty(key)) {
                    // Only the value is decoded; keys stay encoded, and a repeated key keeps its
                    // last value.
                    params[key] = Uri.decode(valueBuilder.toString())
                }
            }
        }
        return params
    }

}

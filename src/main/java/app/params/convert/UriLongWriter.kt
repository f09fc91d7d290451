/*
 * Appends the Number to the Uri query as Long text. Fractions are cut toward zero, so -3.9 becomes
 * "-3".
 */
package app.params.convert

import android.net.Uri

class UriLongWriter : Function3<Uri.Builder, String, Any?, Uri.Builder> {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        val longValue = (value as Number).toLong().toString()
        longValue?.let { builder.appendQueryParameter(key, it) }
        return builder
    }
}

/*
 * Appends the Number to the Uri query as Float text, so 2 becomes "2.0". A parameter that already
 * has that name is kept, not replaced.
 */
package app.params.convert

import android.net.Uri

class UriFloatWriter : Function3<Uri.Builder, String, Any?, Uri.Builder> {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        val floatValue = (value as Number).toFloat().toString()
        floatValue?.let { builder.appendQueryParameter(key, it) }
        return builder
    }
}

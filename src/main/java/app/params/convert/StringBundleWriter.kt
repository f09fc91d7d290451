/*
 * Stores the value under the key as a string. Null is allowed, but other types fail the cast.
 */
package app.params.convert

import android.os.Bundle

class StringBundleWriter : Function3<Bundle, String, Any?, Bundle> {
    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle {
        builder.putString(key, value as String?)
        return builder
    }
}

/*
 * Stores the value under the key as a boolean, so the value must be a non-null Boolean.
 */
package app.params.convert

import android.os.Bundle

class BooleanBundleWriter : Function3<Bundle, String, Any?, Bundle> {
    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle {
        builder.putBoolean(key, value as Boolean)
        return builder
    }
}

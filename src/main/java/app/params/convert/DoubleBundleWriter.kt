/*
 * Stores any Number under the key as a double, so 3 is stored as 3.0.
 */
package app.params.convert

import android.os.Bundle

class DoubleBundleWriter : Function3<Bundle, String, Any?, Bundle> {
    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle {
        builder.putDouble(key, (value as Number).toDouble())
        return builder
    }
}

/*
 * Reads the key's value as a string, or gives null when the key is missing.
 */
package app.params.convert

import android.os.Bundle

class StringBundleReader : Function2<Bundle, String, Any?> {
    override fun invoke(p1: Bundle, p2: String): Any? {
        return if (p1.containsKey(p2)) p1.getString(p2) else null
    }
}

/*
 * Reads a boolean: a stored string "1" is true, any other string false, non-string values go
 * through getBoolean, and a missing key gives null.
 */
package app.params.convert

import android.os.Bundle

class BooleanBundleReader : Function2<Bundle, String, Any?> {
    override fun invoke(p1: Bundle, p2: String): Any? {
        return if (p1.containsKey(p2)) p1.getString(p2)?.run { this == "1" }?: p1.getBoolean(p2) else null
    }

}

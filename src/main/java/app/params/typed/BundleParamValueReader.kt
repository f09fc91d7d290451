package app.params.typed

import android.os.Bundle

/**
 * Reads a [Placement] from a bundle string; a missing key or unknown text gives null.
 * Registered in ColorParser.
 */
class BundleParamValueReader : (Bundle, String) -> Any? {
    override fun invoke(bundle: Bundle, key: String): Any? =
        if (bundle.containsKey(key)) bundle.getString(key)?.let { Placement.parse(it) } else null
}

package app.params.typed

import android.os.Bundle

/**
 * Writes a [Placement] to a bundle as its name.
 * Registered in ColorParser.
 */
class BundleParamValueWriter : (Bundle, String, Any?) -> Bundle {
    override fun invoke(bundle: Bundle, key: String, value: Any?): Bundle {
        bundle.putString(key, (value as Placement).VALUE)
        return bundle
    }
}

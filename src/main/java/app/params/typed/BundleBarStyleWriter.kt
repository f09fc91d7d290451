/*
 * Stores a BarStyle in the Bundle as the Int returned by its getVALUE().
 */
package app.params.typed

import android.os.Bundle

class BundleBarStyleWriter : Function3<Bundle, String, Any?, Bundle> {
    override fun invoke(builder: Bundle, key: String, value: Any?): Bundle {
        builder.putInt(key, (value as BarStyle).getVALUE())
        return builder
    }
}

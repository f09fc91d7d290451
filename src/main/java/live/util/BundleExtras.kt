/*
 * Reads a nested Bundle under a key, either stored directly or, when a setting allows, unwrapped
 * from a ValueBinder.
 */
package live.util

import android.os.Bundle
import app.core.ValueBinder
import app.live.room3.LiveServiceProvider

object BundleExtras {
    /**
     * Read once, on first use of the object; falls back to true when getLiveService() returns
     * null.
     */
    val bundleOptEnabled = LiveServiceProvider.getLiveService()?.getLiveSettingValue("live_bundle_opt_switch", true) ?: true

    fun getNestedBundle(bundle: Bundle, key: String): Bundle? {
        val v = bundle[key]
        if (v != null && v is Bundle) {
            return v
        }

        // 开关开启时，尝试从 Binder 包装中取出 Bundle
        return if (bundleOptEnabled) {
            (bundle.getBinder(key) as? ValueBinder<*>)?.value as? Bundle
        } else {
            null
        }
    }
}

/*
 * Reads the integer stored under a key in a bundle and turns it into a BarStyle, or returns null
 * when the key is absent or the code matches no style.
 */
package app.params.typed

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Reads a [BarStyle] value from a bundle.
 */
class BundleBarStyleReader : Lambda<Any?>(2), (Bundle, String) -> Any? {
    override fun invoke(bundle: Bundle, key: String): Any? {
        // When PatchProxy reports the call as supported, its result is returned and the bundle is
        // not read.
        val result = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 107845)
        if (result.isSupported) {
            return result.result
        }
        // Checked first because getInt returns 0 for a missing key, and that 0 would otherwise be
        // looked up as a code.
        return if (bundle.containsKey(key)) {
            BarStyle.fromValue(bundle.getInt(key))
        } else {
            null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

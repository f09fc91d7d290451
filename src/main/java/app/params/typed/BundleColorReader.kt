/*
 * Rebuilds a UIColor from the string stored under a key in a bundle, and returns null when the key
 * is absent or holds no string.
 */
package app.params.typed

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Reads a [UIColor] value from a bundle.
 */
class BundleColorReader : Lambda<Any?>(2), (Bundle, String) -> Any? {
    override fun invoke(bundle: Bundle, key: String): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(bundle, key), this, changeQuickRedirect, false, 107842)
        if (result.isSupported) {
            return result.result
        }
        return if (bundle.containsKey(key)) {
            // The stored text is expected in the decimal form that BundleColorWriter writes;
            // getString gives null when the stored value is not a String, which skips the parser.
            bundle.getString(key)?.let { ColorParser.parseColor(ColorParser, it) }
        } else {
            null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

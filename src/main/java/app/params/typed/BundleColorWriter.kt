package app.params.typed

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Writes a [UIColor] value to bundle.
 */
class BundleColorWriter : Lambda<Bundle>(3), (Bundle, String, Any?) -> Bundle {
    override fun invoke(bundle: Bundle, key: String, value: Any?): Bundle {
        val result = PatchProxy.proxy(arrayOf<Any?>(bundle, key, value), this, changeQuickRedirect, false, 107844)
        if (result.isSupported) {
            return result.result as Bundle
        }
        return bundle.apply {
            // Saved as RRGGBBAA hex text, the eight-digit form BundleColorReader parses back.
            putString(key, "%08x".format(Integer.rotateLeft((value as UIColor).color, 8)))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

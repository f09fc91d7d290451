package app.params.typed

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Writes a [UIColor] to a URI query parameter.
 */
class UriColorWriter : Lambda<Uri.Builder>(3), (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        // When a patch is installed and reports support, its result replaces the whole body below;
        // otherwise the value is written as RRGGBBAA hex text, which UriParamReader parses back.
        val result = PatchProxy.proxy(arrayOf<Any?>(builder, key, value), this, changeQuickRedirect, false, 107864)
        if (result.isSupported) {
            return result.result as Uri.Builder
        }
        // Casting fails with an exception for null or non-UIColor values, so callers must pass a
        // UIColor.
        return builder.appendQueryParameter(key, "%08x".format(Integer.rotateLeft((value as UIColor).color, 8)))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

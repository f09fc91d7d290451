/*
 * Appends a FloatView's string value to a URI builder under a key, and returns the builder whether
 * or not anything was appended.
 */
package app.params.typed

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Writes a [FloatView] value to a URI query parameter.
 */
class UriFloatViewWriter : Lambda<Uri.Builder>(3), (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        val result = PatchProxy.proxy(arrayOf<Any?>(builder, key, value), this, changeQuickRedirect, false, 107870)
        if (result.isSupported) {
            return result.result as Uri.Builder
        }
        (value as FloatView).getVALUE()?.let { builder.appendQueryParameter(key, it) }
        // Returned even when getVALUE gave null and no parameter was added, so callers cannot tell
        // from the result whether the key was written; a value that is not a FloatView throws
        // ClassCastException first.
        return builder
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

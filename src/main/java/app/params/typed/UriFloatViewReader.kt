/*
 * Converts a URI query parameter into a FloatView with FloatView.fromString, reading what
 * UriFloatViewWriter appends.
 */
package app.params.typed

import android.net.Uri
import app.common.util.UriUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Reads a [FloatView] value from a URI query parameter.
 */
class UriFloatViewReader : Lambda<Any?>(2), (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri, key), this, changeQuickRedirect, false, 107869)
        if (result.isSupported) {
            return result.result
        }
        // The lookup runs only on a non-null parameter string, so a null from getQueryParam passes
        // straight through as the result.
        return UriUtils.getQueryParam(uri, key, null)?.let { FloatView.fromString(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

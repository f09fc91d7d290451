/*
 * Parses a URI query parameter into a BarStyle through BarStyle.fromString, reading back the
 * numeric code that UriBarStyleWriter appends.
 */
package app.params.typed

import android.net.Uri
import app.common.util.UriUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Reads a [BarStyle] value from a URI query parameter.
 */
class UriBarStyleReader : Lambda<Any?>(2), (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri, key), this, changeQuickRedirect, false, 107865)
        if (result.isSupported) {
            return result.result
        }
        // When getQueryParam yields null, fromString is skipped; non-numeric text or an unknown
        // code also ends in null, while "3" gives NORMAL.
        return UriUtils.getQueryParam(uri, key, null)?.let { BarStyle.fromString(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Appends a BarStyle to a URI builder as its integer code, so IMMERSIVE becomes key=1, which
 * UriBarStyleReader parses back.
 */
package app.params.typed

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Writes a [BarStyle] value to a URI query parameter.
 */
class UriBarStyleWriter : Lambda<Uri.Builder>(3), (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        val result = PatchProxy.proxy(arrayOf<Any?>(builder, key, value), this, changeQuickRedirect, false, 107866)
        if (result.isSupported) {
            return result.result as Uri.Builder
        }
        // appendQueryParameter adds an entry rather than replacing one, so two calls with the same
        // key leave two entries; a null value or one that is not a BarStyle throws
        // ClassCastException.
        return builder.appendQueryParameter(key, (value as BarStyle).getVALUE().toString())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Reads a colour from a URI: the query parameter named by key is fetched through SchemaUtils and
 * parsed with ColorParser, so it can serve as a two-argument parser of Uri and key.
 */
package app.params.typed

import android.net.Uri
import bullet.schema.util.SchemaUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class UriParamReader : Lambda<UIColor?>(2), Function2<Uri, String, UIColor?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(uri: Uri, key: String): UIColor? {
        val patch = changeQuickRedirect
        if (patch != null) {
            val array = arrayOfNulls<Any>(2)
            array[0] = uri
            array[1] = key
            val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107862)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as UIColor?
            }
        }
        // An absent parameter short-circuits to null without calling the parser; otherwise the
        // result is whatever parseColor returns.
        return SchemaUtils.getQueryParam(uri, key)?.let { value -> ColorParser.parseColor(ColorParser, value) }
    }
}

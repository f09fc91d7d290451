/*
 * Builder function that writes a Placement into a Uri.Builder as a query parameter and returns
 * that same builder for chaining.
 */
package app.params.typed

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class UriQueryWriter : Lambda<Uri.Builder?>(3), Function3<Uri.Builder, String, Placement, Uri.Builder?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(builder: Uri.Builder, key: String, value: Placement): Uri.Builder? {
        val patch = changeQuickRedirect
        if (patch != null) {
            val array = arrayOfNulls<Any>(3)
            array[0] = builder
            array[1] = key
            array[2] = value
            val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107863)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Uri.Builder?
            }
        }
        // appendQueryParameter adds rather than replaces, so key "pos" with BOTTOM yields
        // "pos=bottom", and a second call adds a second pos entry.
        return builder.apply { if (value.VALUE != null) appendQueryParameter(key, value.VALUE) }
    }
}

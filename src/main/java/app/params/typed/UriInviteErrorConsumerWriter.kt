/*
 * Appends an InviteErrorConsumer's string value to a URI builder under a key, skipping the append
 * when that value is null, and returns the same builder for chaining.
 */
package app.params.typed

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Writes a [InviteErrorConsumer] value to a URI query parameter.
 */
class UriInviteErrorConsumerWriter : Lambda<Uri.Builder>(3), (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        val result = PatchProxy.proxy(arrayOf<Any?>(builder, key, value), this, changeQuickRedirect, false, 107868)
        if (result.isSupported) {
            return result.result as Uri.Builder
        }
        (value as InviteErrorConsumer).getVALUE()?.let { builder.appendQueryParameter(key, it) }
        // Returned unchanged when getVALUE gave null, so the key is then simply missing from the
        // URI; a value that is not an InviteErrorConsumer throws ClassCastException before this
        // point.
        return builder
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

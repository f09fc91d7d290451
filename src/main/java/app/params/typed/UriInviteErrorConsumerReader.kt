/*
 * Converts a URI query parameter into an InviteErrorConsumer with InviteErrorConsumer.fromString,
 * reading what UriInviteErrorConsumerWriter appends.
 */
package app.params.typed

import android.net.Uri
import app.common.util.UriUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Reads an [InviteErrorConsumer] value from a URI query parameter.
 */
class UriInviteErrorConsumerReader : Lambda<Any?>(2), (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri, key), this, changeQuickRedirect, false, 107867)
        if (result.isSupported) {
            return result.result
        }
        // fromString runs only on a non-null parameter string; a null from getQueryParam becomes
        // the result directly, as does any null that fromString returns.
        return UriUtils.getQueryParam(uri, key, null)?.let { InviteErrorConsumer.fromString(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

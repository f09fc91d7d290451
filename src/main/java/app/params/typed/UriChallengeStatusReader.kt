/*
 * Turns a URI query parameter into a ChallengeStatus through ChallengeStatus.fromString, and
 * returns whatever that lookup gives.
 */
package app.params.typed

import android.net.Uri
import app.common.util.UriUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Reads a [ChallengeStatus] value from a URI query parameter.
 */
class UriChallengeStatusReader : Lambda<Any?>(2), (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri, key), this, changeQuickRedirect, false, 107871)
        if (result.isSupported) {
            return result.result
        }
        // fromString is called only when getQueryParam yields a non-null string; otherwise the
        // result is null without any lookup.
        return UriUtils.getQueryParam(uri, key, null)?.let { ChallengeStatus.fromString(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Finds the empty-lyrics view under the host KtvFeedView each time it is invoked; no reference is
 * kept, and a supported PatchProxy result replaces the lookup.
 */
package app.ktv.audience.sei

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class EmptyViewProvider(private val host: KtvFeedView) : () -> View? {
    override fun invoke(): View? {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 77619)
        if (!patch.isSupported) return host.findViewById<View>(R.id.empty_lyrics) else return patch.result as View?

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

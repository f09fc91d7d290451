/*
 * Gives the KTV progress view of a KtvFeedView through an id lookup on each invoke; as a function
 * object it can be held and called later, deferring the lookup until needed, while a supported
 * patch result wins.
 */
package app.ktv.audience.sei

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.KtvComponentProgressView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ProgressViewProvider(private val host: KtvFeedView) : () -> KtvComponentProgressView? {
    override fun invoke(): KtvComponentProgressView? {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 77618)
        if (!patch.isSupported) return host.findViewById<KtvComponentProgressView>(R.id.multiple_ktv_progress_view) else return patch.result as KtvComponentProgressView?

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

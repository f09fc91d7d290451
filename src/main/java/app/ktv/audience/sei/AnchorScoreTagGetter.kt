/*
 * Returns the anchor score tag TextView of a KtvFeedView. A Robust patch is consulted first, and
 * when no patch handles the call, findViewById on the host gives the answer.
 */
package app.ktv.audience.sei

import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class AnchorScoreTagGetter(@JvmField val host: KtvFeedView) :
    Lambda<TextView?>(0),
    Function0<TextView?> {
    override fun invoke(): TextView? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            77614
        )
        if (proxy.isSupported) {
            return proxy.result as TextView?
        }
        // Yields null when no view carries this id. Callers get a fresh lookup on every invoke.
        return host.findViewById(R.id.anchor_ktv_score_tag)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

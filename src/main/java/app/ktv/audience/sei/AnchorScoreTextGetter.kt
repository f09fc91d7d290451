/*
 * Looks up the anchor score text TextView inside a KtvFeedView. The result comes from a Robust
 * patch when one handles invoke, and otherwise from searching the host by id.
 */
package app.ktv.audience.sei

import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class AnchorScoreTextGetter(@JvmField val host: KtvFeedView) :
    Lambda<TextView?>(0),
    Function0<TextView?> {
    override fun invoke(): TextView? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            77615
        )
        if (proxy.isSupported) {
            return proxy.result as TextView?
        }
        // Null when the id is missing. The search is repeated on each call rather than remembered.
        return host.findViewById(R.id.anchor_ktv_score_text)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Attach-state listener that holds an EpisodeAdapter and one of its EpisodeViewHolder rows but
 * uses neither: on attach it only passes the view to PatchProxy.proxy and returns whatever the
 * result, and on detach it does nothing.
 */
package app.live.vs

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AttachStateListener(
    @JvmField val owner: EpisodeAdapter,
    @JvmField val viewHolder: EpisodeAdapter.EpisodeViewHolder,
) : View.OnAttachStateChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onViewAttachedToWindow(view: View?) {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                view
            ), this, changeQuickRedirect, false, 47966
        )
        if (patchProxy.isSupported) {
            return
        }
        return
    }
    override fun onViewDetachedFromWindow(view: View?) {
    }
}

package app.async.layout

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Hands out item views that were inflated ahead of time, so list adapters can skip inflating on
 * the main thread. Adapters call [pollView] first and inflate themselves when it gives nothing.
 */
object AsyncLayoutManager {
    /**
     * Returns a view of [layoutId] inflated ahead for [parent]'s kind of list, or null when none is
     * waiting. Nothing in this build inflates layouts ahead, so no view is ever waiting and callers
     * always inflate.
     */
    @JvmStatic
    fun pollView(@LayoutRes layoutId: Int, parent: ViewGroup): View? = null
}

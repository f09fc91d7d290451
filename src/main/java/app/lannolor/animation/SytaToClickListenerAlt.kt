/*
 * Wraps a link-mic quick-interact view so it can be passed as a (View) -> Unit click callback that
 * routes to the class-level onInteractClick.
 */
package app.lannolor.animation

import android.view.View
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView

class SytaToClickListenerAlt(
        private val view : LinkMicQuickInteractView
) : (View) -> Unit {

    /**
     * Same as SytaToClickListener: the stored view is reported.
     */
    override fun invoke(view: View) {
        LinkMicQuickInteractView.onInteractClick(this.view)
    }
}

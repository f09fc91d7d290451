package app.lannolor.animation

import android.view.View
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView

class SytaToClickListener(
        private val view : LinkMicQuickInteractView
) : (View) -> Unit {

    /**
     * Ignores the clicked view and reports the stored SytaTo view instead.
     */
    override fun invoke(view: View) {
        LinkMicQuickInteractView.onInteractClick(this.view)
    }
}

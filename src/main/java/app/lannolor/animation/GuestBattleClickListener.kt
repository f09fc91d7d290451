/*
 * Click callback that ignores the view it receives and passes its stored guest-battle view to the
 * class-level onInteractClick handler.
 */
package app.lannolor.animation

import android.view.View
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.GuestBattleQuickInteractView

class GuestBattleClickListener(
        private val view : GuestBattleQuickInteractView
) : (View) -> Unit {

    override fun invoke(view: View) {
        GuestBattleQuickInteractView.onInteractClick(this.view)
    }
}

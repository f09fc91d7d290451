/*
 * Same forwarding as the other guest-battle listener: the clicked view is ignored and the stored
 * view goes to onInteractClick.
 */
package app.lannolor.animation

import android.view.View
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.GuestBattleQuickInteractView

class GuestBattleClickListenerAlt(
        private val view : GuestBattleQuickInteractView
) : (View) -> Unit {

    override fun invoke(view: View) {
        GuestBattleQuickInteractView.onInteractClick(this.view)
    }
}

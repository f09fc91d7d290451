/*
 * Turns a view click into a call to TeamFightQuickInteractView.handleClick for the stored view,
 * for use wherever a (View) -> Unit callback is expected.
 */
package app.lannolor.animation

import android.view.View
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.TeamFightQuickInteractView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class TeamFightClickHandler(
    private val view: TeamFightQuickInteractView
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(clickedView), this, changeQuickRedirect, false, 22660).isSupported) {
            return
        }
        // The clicked view is ignored, and the handler always acts on the view given when it was
        // built.
        TeamFightQuickInteractView.handleClick(view)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

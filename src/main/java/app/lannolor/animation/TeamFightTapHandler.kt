/*
 * Passes a tap on a view to TeamFightQuickInteractView.handleClick for the stored view, working as
 * a (View) -> Unit callback.
 */
package app.lannolor.animation

import android.view.View
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.TeamFightQuickInteractView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class TeamFightTapHandler(
    private val view: TeamFightQuickInteractView
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(clickedView), this, changeQuickRedirect, false, 22661).isSupported) {
            return
        }
        // clickedView is not used, so the view given at construction is always the one handled.
        TeamFightQuickInteractView.handleClick(view)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

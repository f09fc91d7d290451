/*
 * Handles the click that cancels automatic matching. It stops the AutoMatchManager match, clears
 * the shared cross-room ready flag, and posts a state event under cmd_multi_state_change through
 * the owner's data center.
 */
package app.live.interact.multianchor

import android.view.View
import live.base.robust.link.LinkCrossRoomDataHolder
import app.sytato.automatch.AutoMatchManager
import app.live.events.ViewLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 取消匹配
 */
class DismissClickListener constructor(private val owner: RandomRematchView) : View.OnClickListener {
    final override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 18953).isSupported) return

        AutoMatchManager.getInstance().cancelAutoMatch()
        LinkCrossRoomDataHolder.getInstance().ready = false
        val viewEvent = ViewLayout()
        // These are the same event values QuitClickListener posts, so both clicks reach the
        // data-center listeners alike.
        viewEvent.x = 2
        viewEvent.tag = false
        owner.mDataCenter.put("cmd_multi_state_change", viewEvent)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

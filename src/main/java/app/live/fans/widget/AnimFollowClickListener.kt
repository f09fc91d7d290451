/*
 * Handles a click on the animated oval follow widget by either opening the anchor's profile or
 * starting a follow.
 */
package app.live.fans.widget

import android.view.View
import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimFollowClickListener(@JvmField val widget: NewAnimOvalFollowWidget) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 55584).isSupported) {
            return
        }
        // The gate is read on each click, so both branches stay reachable from one listener.
        if (NewBottomProfileGate.isNewBottomProfileEnabled()) {
            widget.openAnchorProfile()
        } else {
            widget.startFollow()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

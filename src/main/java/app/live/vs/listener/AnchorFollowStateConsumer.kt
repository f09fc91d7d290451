/*
 * Applies follow-state updates to VSAnchorInfoWidget. An update whose lastActiveTime equals the
 * episode owner's id shows the follow container when its clamped status is 0 and hides it
 * otherwise. Updates that do not match leave the widget unchanged.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VSAnchorInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class AnchorFollowStateConsumer(@JvmField val widget: VSAnchorInfoWidget) : Consumer<FollowInfo2> {
    override fun accept(followInfo: FollowInfo2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(followInfo), this, changeQuickRedirect, false, 54779).isSupported) {
            return
        }
        // Only react to follow changes that concern this episode's owner
        val authorId = followInfo?.lastActiveTime
        if (authorId == widget.episodeInfo?.owner?.getId()) {
            // A null followInfo gives a null status here, which takes the hide branch.
            val status = followInfo?.clampFollowStatus()
            if (status == 0) {
                widget.showFollowContainerSafe(widget)
            } else {
                widget.hideFollowContainerSafe(widget, false)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

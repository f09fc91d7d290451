package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.VSAnchorInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

/** Refreshes the anchor's follow area when the follow state of the room owner changes. */
class AnchorFollowConsumer<T>(@JvmField val widget: VSAnchorInfoWidget) : Consumer<T> {

    override fun accept(t: T) {
        val info = t as FollowInfo2?
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 55997).isSupported) {
            return
        }
        // anchorId is compared with the room owner's id, so updates about other users are
        // ignored; with no room both sides can be null and still match.
        val anchorId = info?.anchorId
        val room = widget.room
        val ownerId = if (room != null) room.getOwner()?.getId() else null
        if (anchorId == ownerId) {
            // Status 0 refreshes the follow container; any other status, or null info, refreshes
            // the fans club instead.
            if (info != null && info.clampFollowStatus() == 0) {
                VSAnchorInfoWidget.updateFollowContainer(widget)
            } else {
                VSAnchorInfoWidget.updateCyvaLia(widget, false)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

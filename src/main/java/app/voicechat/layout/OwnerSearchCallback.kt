/*
 * Watches the linked-user list and points the anchor view's player info at the first entry whose
 * user id equals the room owner's id.
 */
package app.voicechat.layout

import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView
import app.sytato.platform.model.LinkPlayerInfo
import g.a.a.b.a.r.callback.LinkUserManager

/** 主播搜索回调。从连麦用户列表中找到主播（ownerUserId 对应的用户），更新 anchorView.anchorPlayerInfo。 */
class OwnerSearchCallback(
    private val anchorView: VoiceChatRoomAnchorView,
) : LinkUserManager.EmptyUserListener<LinkPlayerInfo>() {
    override fun onItemsChanged(items: List<LinkPlayerInfo>?) {
        if (items == null) return
        val owner = items.firstOrNull { item: LinkPlayerInfo ->
            item.user.id == anchorView.room?.ownerUserId
        }
        // A null list, or one without the owner, leaves the previous player info untouched.
        if (owner != null) {
            anchorView.anchorPlayerInfo = owner
        }
    }
}

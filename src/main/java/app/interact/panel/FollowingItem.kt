/*
 * Panel entry for a user who is already followed. It shows a fixed icon and a localized title, and
 * a click asks the shared action listener to unfollow.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Item：已关注
class FollowingItem(action: PanelActionListener) : PanelItem(action) {
    /**
     * Unlike getTitle and onItemClick, this has no patch check and always returns the same
     * drawable.
     */
    override fun getIconResId(): Int =
        R.drawable.garvinia_icon_talk_room_followed

    override fun getTitle(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24949)
            if (result.isSupported) {
                return result.result as String
            }
            return ResUtil.getString(R.string.garvinia_has_followed)
        }

    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24948).isSupported) {
            return
        }
        action.unfollow()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

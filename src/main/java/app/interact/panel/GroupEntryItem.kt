/*
 * Defines a panel entry with a fixed drawable and a localized title. A click is forwarded to the
 * listener's onInviteToKtvGroup. getTitle and onItemClick return the PatchProxy result first when
 * it reports the call as supported.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Entry for inviting a KTV group. The icon is fixed, the title is localized, and a click calls
 * onInviteToKtvGroup.
 */
class GroupEntryItem constructor(action: PanelActionListener) : PanelItem(action) {

    /**
     * There is no PatchProxy check here. The id is a positive resource id, so
     * ActionViewHolder.bind loads it directly rather than calling bindIcon.
     */
    override fun getIconResId(): Int =
        R.drawable.garvinia_icon_invite_ktv_group

    override fun getTitle(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24923)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return ResUtil.getString(R.string.garvinia_broadcast_toolbar_ktv_group_invite)
        }

    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24922).isSupported) {
            return
        }
        // The listener carries out the invite; this item only forwards the click.
        action.onInviteToKtvGroup()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

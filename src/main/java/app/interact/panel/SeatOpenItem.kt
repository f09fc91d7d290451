/*
 * Defines a panel entry with a fixed drawable and a localized title. A click is forwarded to the
 * listener's onSetKtvHost. getTitle and onItemClick return the PatchProxy result first when it
 * reports the call as supported.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Entry for setting a host. The icon is fixed, the title is localized, and a click calls
 * onSetKtvHost.
 */
class SeatOpenItem constructor(action: PanelActionListener) : PanelItem(action) {

    /**
     * There is no PatchProxy check here. The positive resource id makes ActionViewHolder.bind load
     * the drawable directly.
     */
    override fun getIconResId(): Int =
        R.drawable.garvinia_icon_talk_room_set_host

    override fun getTitle(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24925)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return ResUtil.getString(R.string.garvinia_live_interact_set_host)
        }

    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24924).isSupported) {
            return
        }
        // The listener carries out the change; nothing is stored on the item.
        action.onSetKtvHost()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

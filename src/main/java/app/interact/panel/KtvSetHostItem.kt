/*
 * Defines a panel entry with a fixed drawable and a localized title. A click is forwarded to the
 * listener's onUnsetKtvHost. getTitle and onItemClick return the PatchProxy result first when it
 * reports the call as supported.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Entry for unsetting a host. The icon is fixed, the title is localized, and a click calls
 * onUnsetKtvHost.
 */
class KtvSetHostItem constructor(action: PanelActionListener) : PanelItem(action) {

    /**
     * There is no PatchProxy check here. The positive resource id sends ActionViewHolder.bind
     * straight to setActualImageResource.
     */
    override fun getIconResId(): Int =
        R.drawable.garvinia_icon_talk_room_unset_host

    override fun getTitle(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24929)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return ResUtil.getString(R.string.garvinia_live_interact_unset_host)
        }

    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24928).isSupported) {
            return
        }
        // The listener performs the change; the item holds no host state.
        action.onUnsetKtvHost()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

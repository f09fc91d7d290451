/*
 * Defines a panel entry with a fixed drawable and a localized title. A click is forwarded to the
 * shared PanelActionListener's onReset. Each overridden method that checks PatchProxy returns its
 * result when the call is reported as supported.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Entry that re-runs avatar recognition. The icon is fixed, the title is localized, and a click
 * calls onReset.
 */
class AvatarRecgAction constructor(action: PanelActionListener) : PanelItem(action) {

    /**
     * There is no PatchProxy check here. Android resource ids are positive, so
     * ActionViewHolder.bind loads this drawable instead of calling bindIcon.
     */
    override fun getIconResId(): Int =
        R.drawable.garvinia_icon_digit_avatar_recg_action

    override fun getTitle(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24873)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return ResUtil.getString(R.string.garvinia_ktv_avatar_recognition_redo)
        }

    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24872).isSupported) {
            return
        }
        // The listener decides what a reset does; this item keeps no state of its own.
        action.onReset()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

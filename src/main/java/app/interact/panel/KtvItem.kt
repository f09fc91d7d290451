/*
 * Panel entry that offers to lift a silence. It shows the unsilence icon and title, and a click
 * calls onUnsilence on the shared action listener.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Item：取消静音
class KtvItem(action: PanelActionListener) : PanelItem(action) {
    override fun getIconResId(): Int =
        R.drawable.garvinia_icon_talk_room_unsilence

    override fun getTitle(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24951)
            if (result.isSupported) {
                return result.result as String
            }
            return ResUtil.getString(R.string.garvinia_live_radio_silence_cancel)
        }

    /**
     * A patch installed on changeQuickRedirect can swallow the click, and then onUnsilence is not
     * called.
     */
    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24950).isSupported) {
            return
        }
        action.onUnsilence()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

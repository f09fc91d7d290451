/*
 * Click listener that closes the BanTipsDialog it was built with. When PatchProxy.proxy reports
 * isSupported, onClick returns before the dismiss call runs.
 */
package app.live.chatroom.listener

import android.view.View
import app.live.interaction.BanTipsDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * ”知道了“点击
 */
class BanCloseButtonListener(private val dialog: BanTipsDialog) :
    View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13301).isSupported) {
            return
        }
        dialog.dismiss()
    }
}

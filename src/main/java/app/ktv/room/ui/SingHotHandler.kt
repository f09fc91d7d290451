/*
 * Drives the heat bar's periodic count-up on the given looper. A refresh message shows the view,
 * adds its default step to the current heat value, displays the result and schedules the next
 * refresh. A hide message resets the rank level to 0.
 */
package app.ktv.room.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SingHotHandler(@JvmField val hotView: KtvSingHotView, looper: Looper) : Handler(looper) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun dispatchMessage(msg: Message?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(msg),
                this,
                changeQuickRedirect,
                false,
                78976
            ).isSupported
        ) return

        // A null message returns early, and a what that matches neither of the view's message ids
        // is ignored.
        when (msg?.what ?: return) {
            hotView.refreshMsgId -> {
                hotView.visibility = View.VISIBLE
                hotView.calculateDefaultValue()
                hotView.currentHotValue += hotView.defaultValue
                // For a level-one view the text gets a leading space: a value of 120 shows as "
                // 120 " instead of "120 ".
                val prefix = if (hotView.isLevelOne()) {
                    " "
                } else {
                    ""
                }
                hotView.showCurrentValue("${prefix}${hotView.currentHotValue} ")
                hotView.scheduleRefresh()
            }
            hotView.hideMsgId -> hotView.updateRankLevel(0)
        }
    }
}

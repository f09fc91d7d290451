/*
 * After a layout pass, raises the protocol text's bottom margin when the navigation bar is tall
 * enough, then unregisters the layout listener that the fragment holds in mLayoutListener.
 */
package app.recharge.custom

import android.view.ViewTreeObserver
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginBottom
import app.ui.util.ScreenUtil
import com.bytedance.android.live.recharge.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 协议文本动态边距监听器
 * 根据导航栏高度动态调整协议文本底部 margin
 */
class ProtocolLayoutListener(val fragment: RechargeDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    
    override fun onGlobalLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 30947).isSupported) {
            return
        }
        // Without a context it returns before the removal step, so the listener stays registered
        // and runs again on the next layout pass.
        val context = fragment.context ?: return
        // Both limits are given in dp: at density 3, a 126px bar passes the 72px limit, and the
        // margin becomes 90px.
        if (ScreenUtil.getNavigationBarHeight(context) >= ScreenUtils2.dpToPx(24f).toInt()) {
            fragment.requireView().findViewById<TextView>(R.id.protocol)
                .setLayoutMarginBottom(ScreenUtils2.dpToPx(30f).toInt())
        }
        // 移除监听器（一次性使用）
        fragment.getRootView().viewTreeObserver.removeOnGlobalLayoutListener(fragment.mLayoutListener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

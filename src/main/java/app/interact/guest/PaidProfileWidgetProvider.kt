/*
 * Supplies the paid profile card through WidgetProvider. getWidget returns a new
 * PaidProfileCardWidget on each call unless PatchProxy reports a supported result, in which case
 * that result is returned instead.
 */
package app.interact.guest

import app.interact.widget.WidgetProvider
import com.bytedance.android.live.liveinteract.paidlink.profilecard.PaidProfileCardWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 连麦互动实现.
 */
class PaidProfileWidgetProvider : WidgetProvider {
    override fun getWidget(): Widget {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20874)
        if (result.isSupported) {
            return result.result as Widget
        }
        return PaidProfileCardWidget()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

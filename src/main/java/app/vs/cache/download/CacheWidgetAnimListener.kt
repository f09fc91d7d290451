/*
 * Passes an ActionSheet's show and dismiss callbacks to the given VSListCacheWidget, which then
 * runs doShowAnim or doDismissAnim. Either call is skipped when a Robust patch handles it.
 */
package app.vs.cache.download

import app.live.actionsheet.ActionSheet
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.VSListCacheWidget

class CacheWidgetAnimListener(private val widget: VSListCacheWidget) : ActionSheet.Listener {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onShow() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, CacheWidgetAnimListener.changeQuickRedirect, false, 48417).isSupported) {
            return
        }
        val entry = widget
        entry.doShowAnim()
    }

    override fun onDismiss() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, CacheWidgetAnimListener.changeQuickRedirect, false, 48418).isSupported) {
            return
        }
        val entry = widget
        entry.doDismissAnim()
    }
}

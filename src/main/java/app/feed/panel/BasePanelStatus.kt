/*
 * Answers PanelStatus queries from a BaseListFragmentPanel: interactive means the panel's fragment
 * is resumed, and showing means its userVisibleHint is set. Each getter first lets
 * PatchProxy.proxy supply the value through changeQuickRedirect and reads the panel only when the
 * result is not supported.
 */
package app.feed.panel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel

class BasePanelStatus(@JvmField val panel: BaseListFragmentPanel) : PanelStatus {

    override val isInteractive: Boolean
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133489)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return panel.isFragmentResumed
        }

    override val isShowing: Boolean
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133492)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return panel.userVisibleHint
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

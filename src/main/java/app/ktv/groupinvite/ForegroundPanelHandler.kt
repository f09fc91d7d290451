/*
 * Function object that hands each foreground panel index, null included, to the dialog fragment's
 * setTransitions.
 */
package app.ktv.groupinvite

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 前台面板变化时交给弹窗处理。
 */
class ForegroundPanelHandler(private val fragment: KtvRoomDialogFragment) :
    (Int?) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(index: Int?) {
        // When a Robust patch claims this call, the patch runs instead and the forward below is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 78323).isSupported) {
            return
        }
        fragment.setTransitions(index)
    }
}

/*
 * Runnable that applies a popup's placement from its LynxPopParams when it runs. A positive scroll
 * position wins; otherwise the layout mode, width, height and gravity from the same params are
 * passed to updateLayout.
 */
package annie.hybrid.popup

import app.hybrid.param3.LynxPopParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Applies the position or layout configured in [LynxPopParams] to the popup.
 */
class ScrollToPositionTask(
    val sheetConfig: LynxPopParams,
    val fragment: BasePopupHybridDialog,
    window: android.view.Window
) : Runnable {
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this as Any, changeQuickRedirect, false, 825).isSupported) return
        with(sheetConfig) {
            // Zero or negative means no scroll target, so a scrollPosition of 0 falls through to
            // updateLayout.
            if (scrollPosition > 0) {
                BasePopupHybridDialog.scrollToPosition(fragment, scrollPosition)
            } else {
                BasePopupHybridDialog.updateLayout(fragment, layoutMode, layoutWidth, layoutHeight, layoutGravity)
            }
        }
    }
}

/*
 * Bottom sheet state callback for a BasePopupHybridDialog. Each state change is first given to the
 * hosting AnnieFragment, which records it, shows or hides its collapsed view, adjusts the status
 * bar and gets its own notification. The dialog then maps the sheet state to its own code through
 * dispatchSheetState and may recolor the window's status bar. Slide events set the fragment's mask
 * alpha and are forwarded to the fragment.
 */
package annie.hybrid.popup

import android.view.View
import annie.AnnieServices
import annie.hybrid.view.AnnieFragment
import app.statusbar.StatusBarUtils
import com.bytedance.android.livesdk.pannel.SheetBaseBehavior
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Bottom sheet callback of [BasePopupHybridDialog]: forwards state and slide changes to the
 * hybrid fragment and updates the status bar color.
 */
class SheetCallback(val fragmentDialog: BasePopupHybridDialog) : SheetBaseBehavior.StateCallback {
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

    override fun onStateChanged(view: View, newState: Int) {
        if (PatchProxy.proxy(arrayOf(view, newState), this as Any, changeQuickRedirect, false, 828).isSupported) return
        // Without an activity there is no window to recolor, so the fragment update below is
        // skipped as well.
        if (fragmentDialog.activity == null) return
        val window = fragmentDialog.activity!!.window ?: return
        (fragmentDialog.hybridFragment as? AnnieFragment)?.let { frag ->
            if (!PatchProxy.proxy(arrayOf(newState), frag as Any, AnnieFragment.changeQuickRedirect, false, 1012).isSupported) {
                frag.sheetState = newState
                when (newState) {
                    3 -> {
                        frag.collapsedView?.visibility = View.GONE
                        // The statusBarAdjusted flag records that the status bar was changed here,
                        // so state 4 restores it only after state 3 actually changed it.
                        if (frag.isStatusBarAdjustable()) {
                            if (AnnieServices.config.adaptStatusBar) {
                                StatusBarUtils.setLightStatusBar(frag.activity, false)
                                frag.statusBarAdjusted = true
                            }
                        }
                    }
                    4 -> {
                        frag.collapsedView?.visibility = View.VISIBLE
                        if (frag.isStatusBarAdjustable()) {
                            if (AnnieServices.config.adaptStatusBar && frag.statusBarAdjusted) {
                                StatusBarUtils.restoreStatusBar(frag.activity)
                                frag.statusBarAdjusted = false
                            }
                        }
                    }
                }
                frag.onSheetStateChanged(newState)
            }
        }
        // Sheet states map to dispatched codes as 3 to 2, 4 to 1 and 5 to 3; state 1 only sets the
        // mask color, and other states dispatch nothing.
        when (newState) {
            // Writes the color only when it differs from the current one.
            1 -> if (window.statusBarColor != fragmentDialog.maskColor) window.statusBarColor = fragmentDialog.maskColor
            // The comparison with false skips recoloring when popupVo is null or
            // keepStatusBarColor is null, not only when it is true.
            3 -> { BasePopupHybridDialog.dispatchSheetState(fragmentDialog, 2); if (fragmentDialog.popupVo?.keepStatusBarColor == false) window.statusBarColor = fragmentDialog.expandedStatusBarColor }
            4 -> BasePopupHybridDialog.dispatchSheetState(fragmentDialog, 1)
            5 -> BasePopupHybridDialog.dispatchSheetState(fragmentDialog, 3)
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {
        if (PatchProxy.proxy(arrayOf(view, slideOffset), this as Any, changeQuickRedirect, false, 827).isSupported) return
        (fragmentDialog.hybridFragment as? AnnieFragment)?.let { frag ->
            if (!PatchProxy.proxy(arrayOf(view, slideOffset), frag as Any, AnnieFragment.changeQuickRedirect, false, 1007).isSupported) {
                // The mask's alpha follows the slide offset directly, so an offset of 0.5 gives a
                // half-transparent mask.
                frag.maskView?.alpha = slideOffset
                frag.onSheetSlide(slideOffset)
            }
        }
    }
}

/*
 * Global layout listener that infers the soft keyboard from the window's visible frame. If the
 * root view is taller than the visible height by at least 148 dp, the keyboard counts as shown.
 * When the fragment allows resizing, the container's height is fitted to the visible area plus
 * extra space. Visibility changes go to the fragment only on transitions. Both the listener and
 * the fragment's isKeyboardShown flag guard against repeat calls.
 */
package annie.hybrid.view

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import annie.service.log.AnnieLogger
import app.statusbar.DisplayUtils
import app.statusbar.NavigationBarUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Detects the soft keyboard from the visible window frame and resizes the fragment's container.
 */
class KeyboardLayoutListener(val fragment: AnnieFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The visibility decided on the previous pass. It starts false, so the first hidden state
     * sends no notification.
     */
    var keyboardVisible = false
    val keyboardMinHeightDp = 100
    val navigationBarDp = 48
    val thresholdDp = 148
    /**
     * Reused on every layout pass and filled in by getWindowVisibleDisplayFrame.
     */
    val visibleFrame = Rect()

    override fun onGlobalLayout() {
        if (PatchProxy.proxy(arrayOf(), this as Any, changeQuickRedirect, false, 881).isSupported) return
        try {
            val root = fragment.rootContainer ?: return
            if (root.rootView == null) return
            val threshold = DisplayUtils.dp2px(thresholdDp)
            root.getWindowVisibleDisplayFrame(visibleFrame)
            val visibleHeight = visibleFrame.bottom - visibleFrame.top
            // Layout passes that leave the visible height unchanged stop here. The last height is
            // stored on the fragment, so it persists across listener instances.
            if (fragment.lastVisibleHeight == visibleHeight) return
            fragment.lastVisibleHeight = visibleHeight
            val container = fragment.rootContainer ?: return
            // For example, a 2400 px root with 1500 px visible gives a 900 px difference; at a
            // density of 3, the threshold is 444 px, so the keyboard counts as shown.
            val heightDiff = container.rootView.height - visibleHeight
            val isKeyboardVisible = heightDiff >= threshold
            if (AnnieFragment.isResizeOnKeyboardEnabled(fragment)) {
                if (isKeyboardVisible) {
                    val lp = container.layoutParams
                    val popup = fragment.params
                    val commonVo = popup?.commonVo
                    // The extra height is either the navigation bar height, or how much taller the
                    // container is than its first child; it is 0 when there is no such child.
                    val simple = if (commonVo != null && commonVo.includeNavigationBar) {
                        NavigationBarUtils.getNavigationBarHeight(fragment.activity)
                    } else {
                        val parent = fragment.rootContainer
                        val child = parent as? ViewGroup
                        child?.getChildAt(0)?.let { container.height - it.height } ?: 0
                    }
                    lp.height = visibleHeight + simple
                } else {
                    // -1 is MATCH_PARENT, so the container fills its parent again once the
                    // keyboard is gone.
                    container.layoutParams.height = -1
                }
                container.requestLayout()
            }
            // Callbacks fire only when the computed state flips, and only if the fragment's own
            // flag disagrees.
            if (isKeyboardVisible != keyboardVisible) {
                keyboardVisible = isKeyboardVisible
                if (keyboardVisible) {
                    if (!fragment.isKeyboardShown) {
                        fragment.isKeyboardShown = true
                        fragment.onKeyboardVisibilityChanged(true)
                    }
                } else {
                    if (fragment.isKeyboardShown) {
                        fragment.isKeyboardShown = false
                        fragment.onKeyboardVisibilityChanged(false)
                    }
                }
            }
        } catch (e: Throwable) {
            AnnieLogger.error("AnnieFragment", e)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

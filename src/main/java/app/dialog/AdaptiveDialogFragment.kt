/*
 * Sets a dialog fragment's style, position and size based on whether it is cancelable outside and
 * whether the screen is immersive. onCreate computes hasStatusBar and picks one of three styles.
 * onActivityCreated runs later and reads that flag to size the window either to the screen minus
 * the status bar or to the full parent. It also aligns the window to the bottom or to the end
 * edge. Every override first lets PatchProxy handle the call and returns early when it reports
 * isSupported.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3

open class AdaptiveDialogFragment : CommonDialogFragment() {
    /**
     * Set in onCreate and read in onActivityCreated. It is true only when cancelableOutside holds
     * and the screen reports as immersive.
     */
    var hasStatusBar = false
    override fun checkPatch() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35261).isSupported) {
            return
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override open fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                35262
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Because of the short-circuit, isImmersive is called only when cancelableOutside is true,
        // so its second argument is always true at that point.
        hasStatusBar = cancelableOutside && ScreenUtils3.isImmersive(context, cancelableOutside, false)

        if (this.cancelableOutside) {
            val dialogStyle = if (hasStatusBar) R.style.garvinia_adaptive_dialog_with_status_bar
            else R.style.garvinia_adaptive_dialog
            setStyle(STYLE_NO_TITLE, dialogStyle)
        } else {
            // This branch leaves hasStatusBar false, so the later sizing uses the full-parent
            // layout.
            setStyle(STYLE_NO_TITLE, R.style.garvinia_adaptive_dialog_landscape)
        }
    }

    override open fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                35264
            ).isSupported
        ) {
            return
        }
        // requestWindowFeature must run before the dialog's content is set, and
        // super.onActivityCreated sets that content. dialog!! throws if the fragment has no
        // dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Cancel-on-touch-outside is enabled on both branches, not only when cancelableOutside is
        // true.
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        if (null != window) {
            if (cancelableOutside) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            if (cancelableOutside) {
                window.setGravity(Gravity.BOTTOM)
            } else {
                window.setGravity(Gravity.END)
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            if (hasStatusBar) {
                // Window 默认带上状态栏高度方案
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                val params = window.attributes
                params.width = ScreenUtils2.getSystemScreenWidth()
                // For example, a 2400-pixel screen with an 80-pixel status bar gives a height of
                // 2320.
                params.height = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight()
                window.setAttributes(params)
                // The root view's height is matched only when its params are MarginLayoutParams.
                // Otherwise the view keeps its own height.
                val layoutParams = view?.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight()
                    view?.layoutParams = layoutParams
                }
            } else {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                val layoutParams = view?.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    // Without a status bar, the root view takes the activity's screen height
                    // rather than the system screen height.
                    layoutParams.height = ScreenUtils2.getActivityScreenHeight(activity)
                    view?.layoutParams = layoutParams
                }
            }
        }
    }

    override open fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                app.dialog.AdaptiveDialogFragment.changeQuickRedirect,
                false,
                35265
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
        // checkPatch runs after the view is torn down, and its body consists only of the patch
        // check.
        checkPatch()
    }
}

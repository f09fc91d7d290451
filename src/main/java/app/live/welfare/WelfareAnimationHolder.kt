/*
 * Runs the show and dismiss animations for an optional anchor view. It keeps one controller field
 * and cancels the current animation before starting the next. It also keeps the last known anchor
 * x, which the animation classes read and update.
 */
package app.live.welfare

import android.view.View
import app.common.util.setVisibilityVisible
import app.ui.util.AnimatorBuilder

class WelfareAnimationHolder(val anchorView: View?, val onShow: () -> Unit, val onDismiss: () -> Unit) {
    var animationConfig: AnimatorBuilder.AnimatorController? = null
    var anchorX = 0

    fun runShowAnim(hasWelfare: Boolean, anchorLocation: IntArray, width: Int) {
        val view = anchorView ?: return
        // Show is skipped without welfare, while dismiss runs whatever hasWelfare is.
        if (!hasWelfare) return
        animationConfig?.cancel()
        view.setVisibilityVisible()
        // onShow fires after the view becomes visible but before the animation is built and
        // started.
        onShow()
        animationConfig = AnimatorBuilder.AnimatorController(AnimatorBuilder(false).also(WelfareShowAnimation(this, anchorLocation, view, width))).restart()
    }

    fun runDismissAnim(hasWelfare: Boolean, anchorLocation: IntArray, width: Int) {
        val view = anchorView ?: return
        animationConfig?.cancel()
        animationConfig = AnimatorBuilder.AnimatorController(AnimatorBuilder(false).also(WelfareDismissAnimation(this, anchorLocation, view, width))).restart()
    }
}

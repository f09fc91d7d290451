package app.live.welfare

import android.view.View
import app.ui.util.AnimatorBuilder

/**
 * Shared by the show and dismiss animations, so a dismiss reuses the last non-zero anchorX.
 */
class WelfareAnimationHolder(val anchorView: View?, val onShow: () -> Unit, val onDismiss: () -> Unit) {
    var animationConfig: AnimatorBuilder.AnimatorController? = null
    var anchorX = 0
}

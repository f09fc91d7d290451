/*
 * Configures the show animation with the same pivot rule as dismiss. The view grows from 0.4 to
 * full size and fades in over a duration of 440.
 */
package app.live.welfare

import android.view.View
import app.common.util.CoroutineUtils
import app.ui.util.AnimatorBuilder
import app.common.util.dpToPx

class WelfareShowAnimation(
    private val state: WelfareAnimationHolder,
    private val anchorLocation: IntArray,
    private val view: View,
    private val width: Int
) : (AnimatorBuilder) -> Unit {
    override fun invoke(builder: AnimatorBuilder) {
        builder.apply {
            // Scale and alpha are preset to the start values so the first frame does not show the
            // view's previous size or opacity.
            onStart = {
                state.anchorX = anchorLocation[0].takeIf { it != 0 } ?: state.anchorX
                view.pivotX = if (width > 0) state.anchorX + width / 2.0f else 260.dpToPx() * 0.7f
                view.pivotY = 115.dpToPx().toFloat()
                view.scaleX = 0.4f
                view.scaleY = 0.4f
                view.alpha = 0.0f
            }
            animate {
                target = listOf(view)
                scale(floatArrayOf(0.4f, 1.0f))
                alpha(floatArrayOf(0.0f, 1.0f))
                duration = 440
            }
        }
    }
}

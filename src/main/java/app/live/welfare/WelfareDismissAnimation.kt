/*
 * Configures the dismiss animation. The view scales from 1.0 to 0.4 and fades to transparent over
 * a duration of 360, pivoting near the anchor. It is then hidden, and the holder's onDismiss runs.
 */
package app.live.welfare

import android.view.View
import app.common.util.setVisibilityGone
import app.common.util.CoroutineUtils
import app.ui.util.AnimatorBuilder
import app.common.util.dpToPx

class WelfareDismissAnimation(
    private val state: WelfareAnimationHolder,
    private val anchorLocation: IntArray,
    private val view: View,
    private val width: Int
) : (AnimatorBuilder) -> Unit {
    override fun invoke(builder: AnimatorBuilder) {
        builder.apply {
            // A zero x location falls back to the holder's previous anchorX, and a nonzero one
            // replaces it. For example, anchor x 100 with width 40 gives pivotX 120, while width 0
            // uses 70% of 260 dp.
            onStart = {
                state.anchorX = anchorLocation[0].takeIf { it != 0 } ?: state.anchorX
                view.pivotX = if (width > 0) state.anchorX + width / 2.0f else 260.dpToPx() * 0.7f
                view.pivotY = 115.dpToPx().toFloat()
            }
            // Hiding and the callback wait for the end, so the fade stays visible until it
            // finishes.
            onEnd = {
                view.setVisibilityGone()
                state.onDismiss()
            }
            animate {
                target = listOf(view)
                scale(floatArrayOf(1.0f, 0.4f))
                alpha(floatArrayOf(1.0f, 0.0f))
                duration = 360
            }
        }
    }
}

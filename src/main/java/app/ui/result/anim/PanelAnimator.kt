/*
 * Expands the record handle panel. In one together group, it raises the background alpha, widens
 * the background clip from 40dp to 85dp, fades the red dot, and slides the time text 35dp right.
 * After that 240 ms phase, it fades in the clear-screen and stop icons. The inner setters write
 * animated values straight into the panel's background drawable, and the clip setter also moves
 * the panel container when it sits on side 1.
 */
package app.ui.result.anim

import android.view.View
import app.common.util.dpToPxInt
import app.ui.util.AnimatorBuilder
import app.common.util.dpToPx

internal class PanelAnimator(
    private val panel: RecordHandlePresenter,
    private val startOffset: Float
) : (AnimatorBuilder) -> Unit {

    override fun invoke(builder: AnimatorBuilder) {
        builder.together {
            animate {
                duration = 240L
                // This has no target; the setter applies each value to the drawable directly.
                animateFloat(floatArrayOf(0f, 1f), listener = BackgroundAlphaAnimatorSetter())
            }

            animate {
                target = listOf(panel.ballBackground)
                duration = 240L
                animateInt(floatArrayOf(40.dpToPx(), 85.dpToPx()), ClipWidthAnimatorSetter())
            }
            animate {
                target = listOf(panel.redDotIcon)
                duration = 240L
                alpha(floatArrayOf(startOffset, 0f))
            }
            animate {
                target = listOf(panel.timeText)
                duration = 240L
                positionX(floatArrayOf(0f, 35.dpToPx()))
            }
            animate {
                target = listOf(panel.clearScreenIcon, panel.stopIcon)
                duration = 160L
                // The delay equals the first phase's length, so these icons appear only after the
                // expansion, ending at 400 ms.
                startDelay = 240L
                alpha(floatArrayOf(0f, 1f))
            }
        }
    }

    inner class BackgroundAlphaAnimatorSetter : (View, Float) -> Unit {
        override fun invoke(view: View, value: Float) {
            // Maps progress 0..1 onto 50%..70% opacity: 0 gives 127, 0.5 gives 153 and 1 gives
            // 178.
            panel.ballBackgroundDrawable.alpha = ((0.5f + value * (0.7f - 0.5f)) * 0xFF).toInt()
        }
    }

    inner class ClipWidthAnimatorSetter : (Int) -> Unit {
        override fun invoke(width: Int) {
            panel.ballBackgroundDrawable.setClipWidth(width)
            // On side 1 the panel is shifted so it keeps to the right margin while the background widens
            if (panel.sidePosition == 1) {
                // The container's x drops as the width grows, so its right edge stays fixed.
                panel.panelContainer.x =
                    (panel.dragParent.width - panel.dragParent.areaMarginRight - (58.dpToPxInt() + width)).toFloat()
            }
        }
    }
}

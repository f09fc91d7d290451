/*
 * Collapses the expanded result ball back to its compact recording state. Four animations are
 * grouped under builder.together: they fade the ball background alpha, shrink the ball from 85dp
 * to 40dp, slide the time text up 35dp into place and fade out the clear-screen and stop icons.
 * The icon fade lasts 160 ms and the ball steps are delayed by 160 ms, so the icons go first and
 * the ball then shrinks over 240 ms.
 */
package app.ui.result.anim

import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import app.common.util.dpToPx

class ResultEnterAnimation(private val host: RecordHandlePresenter): Function1<AnimatorBuilder, Unit> {

    override fun invoke(builder: AnimatorBuilder) {
        builder.together {
            animate {
                duration = 240
                delay = 160
                // v runs from 1 to 0, so alpha falls from (0.5 + about 0.2) * 255 = 178 to 127
                // after toInt truncation.
                fadeWith(floatArrayOf(1f, 0f), onChange = { _, v ->
                    host.ballBackgroundDrawable.alpha = ((0.5f + 0.19999999f * v) * 255).toInt()
                })
            }
            animate {
                targets(host.ballBackground.singleTarget())
                duration = 240
                delay = 160
                resize(
                    floatArrayOf(85.dpToPx().toFloat(), 40.dpToPx().toFloat()),
                    onChange = { host.ballBackgroundDrawable.size = it }
                )
            }
            animate {
                targets(host.timeText.singleTarget())
                duration = 240
                delay = 160
                slideY(floatArrayOf(35.dpToPx().toFloat(), 0f))
            }
            animate {
                targets(arrayOf(host.clearScreenIcon, host.stopIcon).viewsTarget())
                duration = 160
                fade(floatArrayOf(1f, 0f))
                onEnd {
                    host.clearScreenIcon.setVisibilityGone()
                    host.stopIcon.setVisibilityGone()
                    AnimationDsl.blink(host.redDotBlinkAnimation)
                    host.redDotIcon.setVisibilityVisible()
                }
            }
        }
    }

}

/*
 * Runs the same collapse as the enter animation, shrinking the ball from 85dp to 40dp while it
 * fades out the icons and slides in the time text. It adds one step: when sidePosition is 1, every
 * resize step also moves ballContainer. The icon fade runs first for 160 ms, and its onEnd hides
 * the icons and starts the red dot blinking; the ball steps begin after that same 160 ms delay.
 */
package app.ui.result.anim

import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import app.common.util.dpToPx

class ResultReturnAnimation(private val host: RecordHandlePresenter): Function1<AnimatorBuilder, Unit> {

    override fun invoke(builder: AnimatorBuilder) {
        builder.together {
            animate {
                duration = 240
                delay = 160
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
                    onChange = {
                        host.ballBackgroundDrawable.size = it
                        // on the right side, keep the ball anchored to the right edge while it resizes
                        if (host.sidePosition == 1) {
                            // x is recomputed from the current size on every step, so the right
                            // edge stays at dragParent.width minus areaMarginRight; for example, a
                            // width of 1000, a margin of 20 and a size of 200 give x = 780.
                            host.ballContainer.x = host.dragParent.width - host.dragParent.areaMarginRight - it.toFloat()
                        }
                    }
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

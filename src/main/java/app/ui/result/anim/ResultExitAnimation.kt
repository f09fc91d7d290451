/*
 * Expands the compact ball into its result state, reversing the enter animation. The background
 * alpha rises, the ball grows from 40dp to 85dp, the red dot fades out from startOffset and the
 * time text slides down 35dp, all over 240 ms. The clear-screen and stop icons wait 240 ms, until
 * the ball has finished growing, and then fade in over 160 ms.
 */
package app.ui.result.anim

import app.ui.util.AnimatorBuilder
import app.common.util.dpToPx

class ResultExitAnimation(private val host: RecordHandlePresenter, private val startOffset: Float): Function1<AnimatorBuilder, Unit> {

    override fun invoke(builder: AnimatorBuilder) {
        builder.together {
            animate {
                duration = 240
                // v runs from 0 to 1 here, so alpha rises from 127 to 178, the reverse of the
                // enter fade.
                fadeWith(floatArrayOf(0f, 1f), onChange = { _, v ->
                    host.ballBackgroundDrawable.alpha = ((0.5f + 0.19999999f * v) * 255).toInt()
                })
            }
            animate {
                targets(host.ballBackground.singleTarget())
                duration = 240
                resize(
                    floatArrayOf(40.dpToPx().toFloat(), 85.dpToPx().toFloat()),
                    onChange = { host.ballBackgroundDrawable.size = it }
                )
            }
            animate {
                targets(host.redDotIcon.singleTarget())
                duration = 240
                fade(floatArrayOf(startOffset, 0f))
            }
            animate {
                targets(host.timeText.singleTarget())
                duration = 240
                slideY(floatArrayOf(0f, 35.dpToPx().toFloat()))
            }
            animate {
                targets(arrayOf(host.clearScreenIcon, host.stopIcon).viewsTarget())
                duration = 160
                delay = 240
                fade(floatArrayOf(0f, 1f))
            }
        }
    }

}

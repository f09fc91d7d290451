/*
 * Builds a digg count pop animation on the count layout, running three tracks together: a scale
 * that overshoots then settles, a delayed upward drift, and a late fade-out. Start and end
 * callbacks hand off to VSDiggTabCountView's static play and reset hooks.
 */
package app.animation

import android.view.View
import android.view.animation.PathInterpolator
import app.common.util.CoroutineUtils
import app.ui.util.AnimatorBuilder
import com.bytedance.android.livesdk.chatroom.vs.view.digg.VSDiggTabCountView
import app.common.util.dpToPx

class DiggAnimationSetup(@JvmField val view: VSDiggTabCountView) : (AnimatorBuilder) -> Unit {
    override fun invoke(receiver: AnimatorBuilder) {
        receiver.onStart = { VSDiggTabCountView.playDiggAnimation(view) }
        receiver.onEnd = { VSDiggTabCountView.resetView(view) }
        receiver.together {
            sequence {
                animate {
                    target = listOf(view.countLayout)
                    duration = 150
                    // Grows from 40% to 150% size; the next step shrinks it to 80%.
                    scale(floatArrayOf(0.4f, 1.5f))
                }
                animate {
                    target = listOf(view.countLayout)
                    duration = 200
                    interpolator = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
                    scale(floatArrayOf(1.5f, 0.8f))
                }
            }
            animate {
                target = listOf(view.countLayout)
                duration = 200
                // Begins once the first scale step ends, so the rise spans 150 to 350 ms alongside
                // the shrink.
                startDelay = 150
                interpolator = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
                // Moves the count view up from its anchor point as the offset grows
                ofFloat(floatArrayOf(0.0f, 15.dpToPx())) { target: View?, offset: Float ->
                    if (target != null) {
                        val pointF = view.anchorPoint
                        if (pointF != null) {
                            // Centres the layout on the anchor, lifts it by half largeOffset plus
                            // smallOffset, then by the animated offset up to 15dp.
                            target.setY(pointF.y - target.height / 2 - view.largeOffset / 2 - view.smallOffset - offset)
                        }
                    }
                }
            }
            animate {
                target = listOf(view.countLayout)
                duration = 50
                // Fades during 300 to 350 ms, ending with the other tracks.
                startDelay = 300
                alpha(floatArrayOf(1.0f, 0.0f))
            }
        }
    }
}

/*
 * Configures an AnimatorBuilder to pop, lift and fade the tab view's count layout. onStart shows
 * the tab view at its anchor and onEnd resets its position. Between those two callbacks runs one
 * parallel group of animations, all acting on countLayout.
 */
package app.live.digg.animation

import android.view.animation.PathInterpolator
import com.bytedance.android.livesdk.interactivity.like.view.DiggTabCountView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.dpToPx
import app.common.util.CoroutineUtils
import app.ui.util.AnimatorBuilder

class DiggAnimationBuilder(private val tabView: DiggTabCountView) : (AnimatorBuilder) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(it: AnimatorBuilder) {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 69855).isSupported) return
        it.onStart = {
            tabView.showAtAnchor()
        }

        it.onEnd = {
            tabView.resetPosition()
        }

        // The scale sequence runs 150 + 200 = 350 ms. The lift starts at 150 ms and ends at 350
        // ms, and the 50 ms fade starts at 300 ms, so all three finish together at 350 ms.
        it.together {
            sequence {
                animate {
                    target = listOf(tabView.countLayout)
                    duration = 150
                    scale(floatArrayOf(0.4f, 1.5f))
                }
                animate {
                    target = listOf(tabView.countLayout)
                    duration = 200
                    interpolator = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
                    scale(floatArrayOf(1.5f, 0.8f))
                }
            }

            animate {
                target = listOf(tabView.countLayout)
                duration = 200
                startDelay = 150
                interpolator = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
                ofFloat(floatArrayOf(0.0f, 15.dpToPx())) { target, progress ->
                    if (target != null) {
                        // the anchor is read on every frame, it may change while the animation runs
                        val anchorPoint = tabView.anchorPoint
                        if (anchorPoint != null) {
                            // Centres the target on the anchor, then raises it by half an item
                            // height, the bottom gap and the animated lift of up to 15 dp.
                            // Example: anchor y 1000, height 40, itemHeight 60, bottomGap 10 and
                            // progress 45 give y = 1000 - 20 - 30 - 10 - 45 = 895.
                            val translationY = (anchorPoint.y - target.height/2) - tabView.itemHeight/2
                            target.y = translationY - tabView.bottomGap - progress
                        }
                    }
                }
            }

            animate {
                target = listOf(tabView.countLayout)
                duration = 50
                startDelay = 300
                alpha(floatArrayOf(1.0f, 0.0f))
            }
        }
    }
}

/*
 * Switches a comment area between collapsed and expanded states, either at once or animated. The
 * animated paths drive a shared bar drawable, set as the container background, through a width
 * change and an alpha fade, while fading the two views with it. Each call cancels both animators
 * first, then loads and plays the Lottie file for the new direction.
 */
package app.comment.toggle

import android.view.View
import app.common.util.dpToPxInt
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import com.airbnb.lottie.LottieAnimationView

class CommentToggle(
    private val container: View?,
    private val contentView: View?,
    private val secondaryView: View?,
    private val animationView: LottieAnimationView?,
    private val barWidth: Int,
) {
    private val barDrawable = BarDrawable(barWidth)
    private var visible = false
    private var openAnimator: AnimatorBuilder.AnimatorController? = null
    private var closeAnimator: AnimatorBuilder.AnimatorController? = null

    fun setCollapsed(collapsed: Boolean, animated: Boolean) {
        val container = container ?: return
        // The width is read on every call, so both animations run between the current full width
        // and 100 dp less.
        val collapseTarget = container.width
        // Cancelling both stops an unfinished animator from writing width or alpha while the new
        // one runs.
        openAnimator?.cancel()
        closeAnimator?.cancel()
        if (collapsed) {
            animationView?.setAnimation("comment/close.json")
            if (!animated) {
                contentView?.alpha = 0.0f
                secondaryView?.alpha = 0.0f
                // The instant collapse drops the background entirely instead of fading the bar.
                container.background = null
            } else {
                barDrawable.resetWidth()
                container.background = barDrawable
                closeAnimator = AnimationDsl.build {
                    together {
                        animate {
                            duration = 500
                            // If 100 dp converts to 300 px and the width is 1000 px, the bar
                            // shrinks from 1000 to 700.
                            ofInt(collapseTarget, collapseTarget - 100.dpToPxInt()) { _, value ->
                                barDrawable.setWidth(value)
                            }
                        }
                        animate {
                            duration = 300
                            // The bar fades to at most 30% of the given alpha while the views fade fully.
                            ofInt(255, 0) { _, value ->
                                barDrawable.alpha = (value * 0.3f).toInt()
                                // At value 128 the views sit at about 0.5 alpha and the bar at 38.
                                secondaryView?.alpha = 1.0f * value / 0xff
                                contentView?.alpha = 1.0f * value / 0xff
                            }
                        }
                    }
                }.restart()
            }
        } else {
            animationView?.setAnimation("comment/open.json")
            if (!animated) {
                contentView?.alpha = 1.0f
                secondaryView?.alpha = 1.0f
                // 255 × 0.3 = 76.5, which truncates to 76, the same end alpha the animated open
                // reaches.
                barDrawable.alpha = (255 * 0.3f).toInt()
                barDrawable.resetWidth()
                container.background = barDrawable
            } else {
                container.background = barDrawable
                openAnimator = AnimationDsl.build {
                    together {
                        animate {
                            duration = 500
                            ofInt(collapseTarget - 100.dpToPxInt(), collapseTarget) { _, value ->
                                barDrawable.setWidth(value)
                            }
                        }
                        animate {
                            duration = 300
                            // With a 150 ms delay, the fade ends at 450 ms, just before the 500 ms
                            // width change finishes.
                            startDelay = 150
                            ofInt(0, 255) { _, value ->
                                barDrawable.alpha = (value * 0.3f).toInt()
                                secondaryView?.alpha = 1.0f * value / 0xff
                                contentView?.alpha = 1.0f * value / 0xff
                            }
                        }
                        onEnd = {
                            barDrawable.resetWidth()
                        }
                    }
                }.restart()
            }
        }
        // This plays whichever JSON file the branch above loaded.
        animationView?.playAnimation()
    }
}

package app.feedback.layer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.room
import app.logging.LogUtils
import app.state.rx.ReducerStream
import live.util2.LiveUtils
import kotlin.Unit

/**
 * Shows and hides feedbackPage inside widgetContainer by animating the container's height and
 * alpha together, and reports each phase through the four event streams.
 */
class TorlaRexLayer(
    val widgetContainer:ViewGroup,
    val feedbackPage:ViewGroup,
    val dataCenter: DataCenter
): FeedbackLayer {

    /**
     * Each phase has a private stream that only this class sends on, exposed through the matching
     * override; only willHide, didHide, willShow and didShow are sent here, each with Unit.
     */
    private val willShow = ReducerStream(Unit)
    override val willShowEvent = willShow
    private val didShow = ReducerStream(Unit)
    override val didShowEvent = didShow
    private val willHide = ReducerStream(Unit)
    override val willHideEvent = willHide
    private val didHide = ReducerStream(Unit)
    override val didHideEvent = didHide

    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null
    private var pendingShow: Runnable? = null
    /**
     * Only the show animation counts here, so a running hide does not stop show(); show() ends it
     * instead.
     */
    private val isAnimating: Boolean
        get() {
            val showAnimator = showAnimator
            return showAnimator?.isRunning == true
        }
    override fun cancel() {
        // Removes the delayed measuring runnable so a cancelled show never starts its animation
        // later.
        pendingShow?.let { feedbackPage.removeCallbacks(it) }
        val showAnimator = showAnimator
        if (showAnimator?.isRunning == true) {
            showAnimator.cancel()
        }
        val hideAnimator = hideAnimator
        if (hideAnimator?.isRunning == true) {
            hideAnimator.cancel()
        }
    }

    override fun hide() {
        // A second hide() while one is running is ignored rather than restarting from the current
        // height.
        if (hideAnimator?.isRunning == true) {
            return
        }
        // Takes the larger of the measured and requested heights, e.g. measuredHeight 300 with
        // height WRAP_CONTENT (-2) gives 300f. A missing layoutParams counts as 0.
        val targetHeight = maxOf(widgetContainer.measuredHeight, widgetContainer.layoutParams?.height ?: 0) * 1f
        val heightAnimator = ValueAnimator.ofFloat(targetHeight,0f).apply {
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    val valueF = animation?.animatedValue
                    (valueF as? Float)?.let {
                        // Writes the animated height straight into the existing params, so
                        // requestLayout() is needed for it to take effect.
                        widgetContainer.layoutParams.height = it.toInt()
                        widgetContainer.requestLayout()
                    }
                }
            })
        }
        // Alpha drops only to 0.75 over the first 80% of the time and reaches 0 in the last 20%,
        // so most of the fade comes at the end.
        val alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(widgetContainer, PropertyValuesHolder.ofKeyframe(
            View.ALPHA,
            Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.8f, 0.75f), Keyframe.ofFloat(1f, 0f)))
        hideAnimator?.end()
        hideAnimator?.removeAllListeners()
        hideAnimator = LiveUtils.createAnimatorSet(400).apply {
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    // Forces full opacity at the start so the keyframes begin from a known value.
                    widgetContainer.alpha = 1f
                    willHide.send(Unit)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Cleanup runs before didHide is sent: the page is detached, the height goes
                    // back to WRAP_CONTENT and the container is GONE, so listeners see the final
                    // state.
                    widgetContainer.removeAllViews()
                    widgetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    widgetContainer.visibility = View.GONE
                    didHide.send(Unit)
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }
            })
        }
        hideAnimator?.playTogether(heightAnimator, alphaAnimator)
        hideAnimator?.start()
    }
    override fun show() {
        if (isAnimating) {
            return
        }
        // Ending a hide here runs its end listener now. Otherwise that listener could run later
        // and remove the page that show() is about to add.
        hideAnimator?.end()
        // 先将container置为invisible且height = 0，再添加feedback页面
        widgetContainer.apply {
            visibility = View.INVISIBLE
            layoutParams.height = 0
            removeAllViews()
            addView(feedbackPage)
        }
        // The page is measured only after the delay, once it is attached. The runnable is kept in
        // pendingShow so cancel() can remove it.
        feedbackPage.postDelayed(
            object : Runnable {
                override fun run() {
                    // Another show may have started during the delay, so this check is repeated.
                    if(isAnimating) return
                    // Width is forced to the container's width, while height is capped by the
                    // parent's measured height. A parent that is missing or not yet measured gives
                    // a cap of 0.
                    val currentParentHeight = (widgetContainer.parent as? View)?.measuredHeight ?: 0
                    val containerWidth = widgetContainer.measuredWidth
                    // 计算lynx页面希望占的高度
                    feedbackPage.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            containerWidth,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            currentParentHeight,
                            View.MeasureSpec.AT_MOST
                        )
                    )
                    val targetHeight = feedbackPage.measuredHeight
                    LogUtils.info(TAG, "[roomId:${dataCenter.room()?.idStr}]target height:$targetHeight")
                    if (targetHeight > 0) retryCount = 3
                    // The page must be strictly shorter than the parent. With a parent of 800, a
                    // target of 800 is rejected and nothing is shown.
                    if (targetHeight > 0 && targetHeight >= currentParentHeight) {
                        LogUtils.error(TAG, "can not add feedback lynx page because the height is more than parent")
                        return
                    }
                    // A failed measurement calls show() again, which re-adds the page and posts a
                    // new delayed attempt. Starting from 3, that allows up to four measurements
                    // before giving up.
                    if (targetHeight <= 0) {
                        // 测量失败时重新show，直到用完重试次数
                        if (retryCount > 0) {
                            // The count goes back to the maximum once a measurement succeeds or
                            // the retries run out.
                            retryCount--
                            show()
                        } else {
                            LogUtils.error(TAG, "can not add feedback lynx page because measure height fail")
                            retryCount = 3
                        }
                        return
                    }
                    // Height follows the animated fraction rather than the value, e.g. a target of
                    // 500 at fraction 0.5 gives 250. Assigning layoutParams back makes the view
                    // lay out again.
                    val heightAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                widgetContainer.layoutParams = widgetContainer.layoutParams.also {
                                    it.height = (animatedFraction * targetHeight).toInt()
                                }
                            }
                        })
                    }
                    // This mirrors the hide fade: alpha reaches only 0.25 by 80% and then rises to
                    // 1.
                    val alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(widgetContainer, PropertyValuesHolder.ofKeyframe(
                        View.ALPHA,
                        Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.8f, 0.25f), Keyframe.ofFloat(1f, 1f)))
                    showAnimator?.end()
                    showAnimator?.removeAllListeners()
                    showAnimator = LiveUtils.createAnimatorSet(400).apply {
                        interpolator = LinearInterpolator()
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {
                                // Alpha is set to 0 before the container turns VISIBLE, so it does
                                // not flash at full opacity before the first frame.
                                widgetContainer.alpha = 0f
                                widgetContainer.visibility = View.VISIBLE
                                willShow.send(Unit)
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                didShow.send(Unit)
                                // didShow is sent before this flag is put into dataCenter.
                                dataCenter.put("cmd_scroll_public_screen_msg_to_last", true)
                            }

                            override fun onAnimationCancel(animation: Animator?) {

                            }

                            override fun onAnimationRepeat(animation: Animator?) {

                            }

                        })
                    }
                    showAnimator?.playTogether(heightAnimator, alphaAnimator)
                    showAnimator?.start()
                }
            }.also { pendingShow = it },
            400
        )
    }

    /**
     * Shared by every show() call. It is decremented only on failed measurements and reset to 3 on
     * success or when it runs out.
     */
    @Volatile
    private var retryCount = 3 // 测量失败时的最大重试次数
    companion object {
        const val TAG = "FeedbackTorlaRexAnim"
    }
}

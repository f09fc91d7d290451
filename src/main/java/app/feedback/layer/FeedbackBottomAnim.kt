/*
 * Reveals and dismisses a feedback page at the bottom of a container by animating the container's
 * height and alpha together, and reports each phase through four event streams. show() posts a
 * ShowTask, which measures the page, makes it the only child and runs a set. In that set,
 * HeightUpdateListener grows the height while a keyframed alpha fades in, and ShowAnimatorListener
 * sends the will-show and did-show events. hide() runs the reverse set from the current height
 * down to zero and, at its end, empties the container and hides it. Both directions push every
 * intermediate height through notifyBarHeight into the DataCenter, and showAnimator and
 * hideAnimator hold the latest sets so show, hide and cancel can check or stop them.
 */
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
import app.feedback.light2.EventLogger
import app.feedback.light2.FeedbackExperiments
import app.logging.LogUtils
import app.live.list.model.TorlaRexStateChangeEvent
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils
import app.common.util.dpToPxInt
import app.common.util.room

/**
 * widgetContainer is the view whose height, alpha and visibility are animated, feedbackPage is the
 * child placed inside it, and dataCenter receives the bar height and the scroll command.
 */
class FeedbackBottomAnim(
    val widgetContainer: ViewGroup,
    val feedbackPage: ViewGroup,
    val dataCenter: DataCenter
) : FeedbackLayer {
    /**
     * Each stream is sent into privately and exposed read-only through its Stream2 property; every
     * event carries Unit.
     */
    private val showStartSource = ReducerStream(Unit)
    override val willShowEvent: Stream2<Unit> = showStartSource
    private val showEndSource = ReducerStream(Unit)
    override val didShowEvent: Stream2<Unit> = showEndSource

    private val hideStartSource = ReducerStream(Unit)
    override val willHideEvent: Stream2<Unit> = hideStartSource

    private val hideEndSource = ReducerStream(Unit)
    override val didHideEvent: Stream2<Unit> = hideEndSource

    /**
     * These hold the most recent sets and are replaced on each run; their isRunning state is what
     * stops a direction from restarting while it is in progress.
     */
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    /**
     * Posted by show(), this task builds and starts the show set on a later turn of the
     * container's message queue rather than inside show() itself.
     */
    private class ShowTask(val anim: FeedbackBottomAnim) : Runnable {
        override fun run() {
            // Every method here first asks PatchProxy; when it reports the call as supported, the
            // method returns at once and none of its own body runs.
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60086).isSupported) {
                return
            }
            // This check is repeated because repeated show() calls can queue several ShowTasks
            // before the first one starts its set.
            if (anim.isShowAnimating()) {
                return
            }

            // The page's width is made to match the container exactly, and it is offered at most
            // 60dp of height.
            anim.feedbackPage.measure(
                View.MeasureSpec.makeMeasureSpec(anim.widgetContainer.measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60.dpToPxInt(), View.MeasureSpec.AT_MOST)
            )

            val measuredHeight = anim.feedbackPage.measuredHeight
            LogUtils.info(FeedbackBottomAnim.TAG, "[roomId:" + anim.dataCenter.room()?.idStr + "]target height:" + measuredHeight)

            // A 12dp gap below the page is used only when the experiment supports this context,
            // otherwise the margin is zero; the margin is set on the page and also counted into
            // the height the container grows to.
            val marginBottom = if (FeedbackExperiments.isContextSupported(anim.widgetContainer.context)) {
                12.dpToPxInt()
            } else {
                0
            }

            (anim.feedbackPage.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.bottomMargin = marginBottom
            }

            // For example, a page measured at 150px on a 3x screen gets 36px of margin, giving a
            // target of 186px.
            val targetHeight = measuredHeight + marginBottom

            LogUtils.info(FeedbackBottomAnim.TAG, "[roomId:" + anim.dataCenter.room()?.idStr + "]the final target height:" + targetHeight)

            EventLogger.create()
                .page(FeedbackBottomAnim.TAG)
                .message("show")
                .addAll(
                    Pair("roomId", anim.dataCenter.room()?.idStr),
                    Pair("target height", measuredHeight),
                    Pair("final target height", targetHeight)
                )
                .log()

            // The page becomes the container's only child before the set starts, so the
            // container's height grows around it.
            anim.widgetContainer.removeAllViews()
            anim.widgetContainer.addView(anim.feedbackPage)

            val heightAnim = ValueAnimator.ofFloat(0f, 1f)
            // The animator runs from 0 to 1, and HeightUpdateListener scales that fraction by
            // targetHeight rather than animating pixel values directly.
            heightAnim.addUpdateListener(HeightUpdateListener(heightAnim, this, targetHeight))
            // Alpha stays low for most of the run: it reaches only 0.1 at three quarters of the
            // way, then rises to 1.0 over the last quarter.
            val alphaAnim = ObjectAnimator.ofPropertyValuesHolder(
                anim.widgetContainer,
                PropertyValuesHolder.ofKeyframe(
                    View.ALPHA,
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.75f, 0.1f),
                    Keyframe.ofFloat(1.0f, 1.0f)
                )
            )

            // Listeners are removed before cancelling so that no callback of an interrupted hide
            // can act on the page just added, including its end handler that empties the container
            // and sets it GONE.
            anim.hideAnimator?.removeAllListeners()
            anim.hideAnimator?.cancel()

            // Any earlier show set is finished and then detached, so only the new set's listener
            // reports events.
            anim.showAnimator?.end()
            anim.showAnimator?.removeAllListeners()

            anim.showAnimator = LiveUtils.createAnimatorSet(320).apply {
                interpolator = LinearInterpolator()
                addListener(
                    ShowAnimatorListener(
                        this@ShowTask, targetHeight, heightAnim, alphaAnim
                    )
                )
                playTogether(heightAnim, alphaAnim)
            }

            anim.showAnimator?.start()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Sends the show-phase events, and at the end reports the full target height once more.
     */
    private class ShowAnimatorListener(
        val task: ShowTask,
        private val barHeight: Int,
        private val valueAnimator: ValueAnimator,
        private val objectAnimator: ObjectAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60085).isSupported) {
                return
            }
            // The did-show event goes out only after the final height is published, and then true
            // is put under cmd_scroll_public_screen_msg_to_last.
            task.anim.notifyBarHeight(barHeight)
            task.anim.showEndSource.send(Unit)
            task.anim.dataCenter.put("cmd_scroll_public_screen_msg_to_last", true)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60084).isSupported) {
                return
            }
            // Alpha is zeroed before visibility becomes VISIBLE, so the container does not appear
            // at full opacity before the first alpha frame.
            task.anim.widgetContainer.alpha = 0f
            task.anim.widgetContainer.visibility = View.VISIBLE
            task.anim.showStartSource.send(Unit)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Runs on each frame of the height animator and reads animatedFraction from the stored
     * animator; for example, a fraction of 0.5 on a 186px target gives a height of 93px.
     */
    private class HeightUpdateListener(
        private val valueAnimator: ValueAnimator,
        private val task: ShowTask,
        private val height: Int
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60083).isSupported) {
                return
            }
            val layoutParams = task.anim.widgetContainer.layoutParams
            layoutParams.height = (height * valueAnimator.animatedFraction).toInt()
            task.anim.notifyBarHeight(layoutParams.height)
            // Assigning layoutParams back is what makes the view apply the new height, and the
            // same value is published on every frame.
            task.anim.widgetContainer.layoutParams = layoutParams
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Returns true only while the current show set is running; a null or finished set counts as
     * idle.
     */
    private fun isShowAnimating(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60088)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return showAnimator?.isRunning == true
    }

    /**
     * Only schedules the work, and leaves a show that is already running alone.
     */
    override fun show() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60094).isSupported) {
            return
        }
        if (isShowAnimating()) {
            return
        }
        widgetContainer.post(ShowTask(this))
    }

    /**
     * A running hide is not restarted; unlike show, this path builds and starts its set right away
     * without a post.
     */
    override fun hide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60089).isSupported) {
            return
        }
        if (hideAnimator?.isRunning == true) {
            return
        }

        // The start height is the larger of the measured height and the layout height, since
        // layoutParams.height can be WRAP_CONTENT, a negative constant; for example, a measured
        // 186 with WRAP_CONTENT starts at 186.
        val from = Math.max(widgetContainer.measuredHeight, widgetContainer.layoutParams?.height ?: 0).toFloat() * 1f
        val to = 0F
        val heightAnim = ValueAnimator.ofFloat(from, to)
        heightAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60080).isSupported) {
                    return
                }
                (animation.animatedValue as? Float)?.toInt()?.let {
                    widgetContainer.layoutParams.height = it
                    notifyBarHeight(it)
                    widgetContainer.requestLayout()
                }
            }
        })
        // Alpha drops only to 0.9 over the first three quarters, then falls to zero in the last
        // quarter.
        val alphaAnim = ObjectAnimator.ofPropertyValuesHolder(
            widgetContainer,
            PropertyValuesHolder.ofKeyframe(
                View.ALPHA,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.75f, 0.9f),
                Keyframe.ofFloat(1.0f, 0f)
            )
        )

        hideAnimator?.end()
        hideAnimator?.removeAllListeners()

        hideAnimator = LiveUtils.createAnimatorSet(320).apply {
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60082).isSupported) {
                        return
                    }
                    // Once the container has collapsed, the bar height is reported as 0, the page
                    // is removed, and the height is reset to WRAP_CONTENT, so no stale pixel
                    // height stays in the params.
                    notifyBarHeight(0)
                    widgetContainer.removeAllViews()
                    widgetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    widgetContainer.visibility = View.GONE
                    hideEndSource.send(Unit)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60081).isSupported) {
                        return
                    }
                    // Alpha is forced to full at the start, so the fade begins from 1 even if a
                    // show was cut short partway.
                    widgetContainer.alpha = 1f
                    hideStartSource.send(Unit)
                }
            })

            playTogether(heightAnim, alphaAnim)
        }

        hideAnimator?.start()
    }

    /**
     * Publishes the height under data_feedback_bottombar_height and dispatches a state-change
     * event on the dispatcher keyed by the DataCenter's hashCode; it is called on every animation
     * frame and at the end of each run.
     */
    private fun notifyBarHeight(height: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(height), this, changeQuickRedirect, false, 60087).isSupported) {
            return
        }
        LogUtils.debug(TAG, "expect barheight: $height")

        dataCenter.put("data_feedback_bottombar_height", height)
        CastStateObserver.getDispatcher(dataCenter.hashCode()).dispatch(
            TorlaRexStateChangeEvent(
                false,
                true,
                "feedback_bottom"
            )
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "FeedbackBottomAnim"
    }

    /**
     * Cancels whichever of the two sets is running; a set that is null or idle is left untouched.
     */
    override fun cancel() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60093).isSupported) {
            return
        }
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
        }

        if (hideAnimator?.isRunning == true) {
            hideAnimator?.cancel()
        }
    }
}

/*
 * Shows and hides a feedback page in a container by fading only the container's alpha, never its
 * height, and reports each phase through the four will and did, show and hide streams that
 * FeedbackLayer declares. show() posts a runnable that ends any running hide, makes the page the
 * only child and runs a fade-in set. hide() runs a fade-out set that, at its end, empties the
 * container and sets it GONE. showAnimator and hideAnimator keep the latest sets, so a repeated
 * call in the same direction is ignored while one is running.
 */
package app.feedback.layer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class FeedbackBottomFade(
    val widgetContainer: ViewGroup,
    val feedbackPage: ViewGroup,
    dataCenter: DataCenter
) : FeedbackLayer {
    private val showStartSource = ReducerStream(Unit)
    override val willShowEvent: Stream2<Unit> = showStartSource
    private val showEndSource = ReducerStream(Unit)
    override val didShowEvent: Stream2<Unit> = showEndSource

    private val hideStartSource = ReducerStream(Unit)
    override val willHideEvent: Stream2<Unit> = hideStartSource

    private val hideEndSource = ReducerStream(Unit)
    override val didHideEvent: Stream2<Unit> = hideEndSource

    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    /**
     * Treats a null or finished show set as idle.
     */
    private fun isShowAnimating(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60100)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return showAnimator?.isRunning == true
    }

    override fun show() {
        // As in every method here, a supported PatchProxy result makes the method return before
        // its own body runs.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60105).isSupported) {
            return
        }
        if (isShowAnimating()) {
            return
        }
        // Setup is deferred to a post, so isShowAnimating is checked again inside, because several
        // posts can queue up before one of them starts its set.
        widgetContainer.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60099).isSupported) {
                    return
                }
                if (isShowAnimating()) {
                    return
                }

                // Ending the running hide first makes its end handler empty the container and set
                // it GONE now, before the page is re-added; otherwise that handler would run later
                // and remove the new page.
                if (hideAnimator?.isRunning == true) {
                    hideAnimator?.end()
                }

                widgetContainer.removeAllViews()
                widgetContainer.addView(feedbackPage)

                val alphaAnim = ObjectAnimator.ofFloat(widgetContainer, View.ALPHA, 0f, 1.0f)

                // Any previous show set is finished and detached, so only this set's listener
                // sends show events.
                showAnimator?.end()
                showAnimator?.removeAllListeners()

                showAnimator = LiveUtils.createAnimatorSet(320).apply {
                    interpolator = LinearInterpolator()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60098).isSupported) {
                                return
                            }
                            showEndSource.send(Unit)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // no op
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // no op
                        }

                        override fun onAnimationStart(animation: Animator) {
                            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60097).isSupported) {
                                return
                            }
                            // Alpha is zeroed before the container becomes VISIBLE, so it appears
                            // starting from fully transparent.
                            widgetContainer.alpha = 0F
                            widgetContainer.visibility = View.VISIBLE
                            showStartSource.send(Unit)
                        }
                    })

                    play(alphaAnim)
                }

                showAnimator?.start()
            }
        })
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60101).isSupported) {
            return
        }
        // A hide that is already in progress is left alone rather than restarted.
        if (hideAnimator?.isRunning == true) {
            return
        }

        val alphaAnim = ObjectAnimator.ofFloat(widgetContainer, View.ALPHA, 1f, 0f)

        hideAnimator?.end()
        hideAnimator?.removeAllListeners()

        hideAnimator = LiveUtils.createAnimatorSet(320).apply {
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60096).isSupported) {
                        return
                    }
                    // The page is removed, alpha is pinned to 0 and the container is set GONE, all
                    // before did-hide is sent, so listeners see the final state.
                    widgetContainer.removeAllViews()
                    widgetContainer.alpha = 0f
                    widgetContainer.visibility = View.GONE
                    hideEndSource.send(Unit)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no op
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // no op
                }

                override fun onAnimationStart(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 60095).isSupported) {
                        return
                    }
                    // Alpha starts from full opacity even if an earlier show was cut short.
                    widgetContainer.alpha = 1f
                    hideStartSource.send(Unit)
                }
            })

            play(alphaAnim)
        }

        hideAnimator?.start()
    }

    /**
     * Cancels whichever set is running; null or idle sets are skipped.
     */
    override fun cancel() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60103).isSupported) {
            return
        }
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
        }

        if (hideAnimator?.isRunning == true) {
            hideAnimator?.cancel()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

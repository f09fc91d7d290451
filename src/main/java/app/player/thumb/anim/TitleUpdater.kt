/*
 * Applies a new thumb title to the holder according to its layout type. For layout type 1 it
 * cross-fades between seek bar and title with two 90 ms float animators played one after the
 * other, wiring in this package's listener classes, and records the direction in cachedVideoId.
 * For layout types 2 and 3 it sets the text directly and shows the title only when it is not
 * empty; other layout types are left unchanged.
 */
package app.player.thumb.anim

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import app.common.util.visibleOrGone
import app.toolbar.registry.ProgressServiceContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleUpdater internal constructor(
    private val viewModel: ProgressServiceContext,
    private val controller: ThumbProcessViewHolder
) : (String) -> Unit {
    override fun invoke(title: String) {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(title), this, changeQuickRedirect, false, 52552)
        if (proxy.isSupported) {
            return
        }

        when (controller.layoutType) {
            1 -> handleLayoutType1(title)
            2, 3 -> {
                controller.thumbTitle?.apply {
                    // An empty title is set gone here at once, without any animation.
                    visibleOrGone(title.isNotEmpty())
                }
                controller.thumbTitle?.text = title
            }
        }
    }

    private fun handleLayoutType1(title: String) {
        // thumbHotLabel must hold a non-null Boolean; it goes to ViewAlphaUpdater and
        // TextRevealListener, and as a byte to both patch proxies.
        val showTitle = viewModel.thumbHotLabel.value as Boolean
        val showTitleFlag = (if (showTitle) 1 else 0).toByte()
        // Two proxy checks guard the body, first the holder's static entry and then its instance
        // entry; the animation runs only when neither reports the call as handled.
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(controller, title, showTitleFlag),
            null,
            ThumbProcessViewHolder.changeQuickRedirect,
            true,
            52586
        )
        if (!proxy.isSupported) {
            val proxy2 = PatchProxy.proxy(
                arrayOf<Any?>(title, showTitleFlag),
                controller,
                ThumbProcessViewHolder.changeQuickRedirect,
                false,
                52609
            )
            if (!proxy2.isSupported) {
                // The animators from the previous call are cancelled first, because both fields
                // are overwritten below and the old ones could no longer be reached.
                controller.showAnimator?.cancel()
                controller.hideAnimator?.cancel()

                val animatorSet = AnimatorSet()
                if (title.isEmpty()) {
                    //show seek bar and fade out thumb title
                    controller.showAnimator = (
                        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                            duration = 90
                            addUpdateListener(SeekBarAlphaListener(controller))
                            addListener(SeekBarShowListener(controller))
                        })
                    controller.hideAnimator = (
                        ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                            duration = 90
                            addUpdateListener(TitleAlphaListener(controller, title))
                            addListener(TitleFadeOutListener(controller, title))
                        })
                    // The title fades out first, then the seek bar fades in: 90 ms plus 90 ms, so
                    // the bar is fully shown 180 ms after the set starts.
                    animatorSet.playSequentially(controller.hideAnimator, controller.showAnimator)
                    animatorSet.start()
                    controller.cachedVideoId = "title_empty"
                } else {
                    // In this branch showAnimator holds the seek bar fade-out and hideAnimator the
                    // title reveal, the reverse of the empty-title branch.
                    controller.showAnimator = (
                        ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                            duration = 90
                            addUpdateListener(OverlayAlphaListener(controller))
                            addListener(SeekBarHideListener(controller))
                        })
                    controller.hideAnimator = (
                        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                            duration = 90
                            addUpdateListener(ViewAlphaUpdater(controller, showTitle, title))
                            addListener(
                                TextRevealListener(
                                    controller, showTitle, title
                                )
                            )
                        }
                    )
                    animatorSet.playSequentially(controller.showAnimator, controller.hideAnimator)
                    animatorSet.start()
                    // SeekBarHideListener reads this marker when its fade starts and forces the
                    // seek bar visible only while the marker is something other than
                    // title_not_empty.
                    controller.cachedVideoId = "title_not_empty"
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

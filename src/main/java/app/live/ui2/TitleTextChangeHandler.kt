/*
 * Animates the progress panel when the title text changes. Each call cancels the panel's two
 * running animators, builds a new pair of 90 ms float animators with listeners suited to an empty
 * or non-empty title, and plays them one after the other in an AnimatorSet, 180 ms in all. The
 * panel keeps both animators so the next call can stop them.
 */
package app.live.ui2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import app.toolbar.registry.ProgressServiceContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleTextChangeHandler(
    @JvmField val viewModel: ProgressServiceContext,
    @JvmField val titleView: VSProgressPanel
) : Function1<String, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun invoke(string: String) {
        if (PatchProxy.proxy(arrayOf<Any>(string), this, changeQuickRedirect, false, 87405).isSupported)
            return
        // Read before any animation starts; the cast requires thumbHotLabel to hold a non-null
        // Boolean.
        val lastHasTitle = viewModel.thumbHotLabel.value as Boolean
        titleView.also { view ->
            view.fadeInAnimator?.cancel()
            view.fadeOutAnimator?.cancel()
            val transitionSet = AnimatorSet()
            // An empty title plays the 1-to-0 animator first, then the 0-to-1 one whose listeners
            // show the seek bar and raise its alpha.
            if (string.isEmpty()) {
                view.fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    duration = 90L
                    addUpdateListener(AlphaUpdateListener2(view))
                    addListener(SeekBarVisibilityListener(view))
                }

                view.fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                    duration = 90L
                    addUpdateListener(FadeUpdateListener(view, string))
                    addListener(FadeAnimatorListener(view, string))
                }

                transitionSet.playSequentially(view.fadeOutAnimator, view.fadeInAnimator)
                transitionSet.start()
                // Set right after start, so placeholderText changes at once, before either
                // animation has run.
                view.placeholderText = "title_empty"
            } else {
                // A non-empty title plays the 1-to-0 animator first, then the 0-to-1 animator that
                // is given lastHasTitle and the new text.
                view.fadeInAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                    duration = 90L
                    addUpdateListener(AlphaUpdateListener3(view))
                    addListener(SeekBarAnimatorListener(view))
                }

                view.fadeOutAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    duration = 90L
                    addUpdateListener(AlphaPairUpdateListener(view, lastHasTitle , string))
                    addListener(TextSwapAnimatorListener(view, lastHasTitle, string))
                }

                transitionSet.playSequentially(view.fadeInAnimator, view.fadeOutAnimator)
                transitionSet.start()
                view.placeholderText = "title_not_empty"
            }
        }
    }

}

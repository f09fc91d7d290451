package app.ktv.groupdialog

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.util.ImageRequestBuilder
import app.live.message.AccompanimentSong
import com.bytedance.android.live.core.widget.HSImageView

object PanelFlyAnimator : BezierAnimations() {

    fun animateToTarget(panel: AccompanimentSong, endView: View, container: View, context: Context, endAction: () -> Unit) {
        val clipRect = panel.clipRect
        // A non-positive left edge marks a panel with no recorded start position, so the flight is
        // skipped and the caller continues at once.
        if (clipRect.left <= 0) {
            endAction()
        } else {
            // Works on a copy so the offset below does not move the panel's own rect.
            val startRect = Rect(clipRect)
            val targetView = HSImageView(context)
            // The flying cover is a square whose side is the end view's height.
            targetView.layoutParams = ViewGroup.LayoutParams(endView.height, endView.height)
            (container as? ViewGroup)?.let {
                it.addView(targetView)
                ImageRequestBuilder.with(context)
                        .load(panel.songDetail.coverUrl)
                        .scaleType(ImageView.ScaleType.FIT_XY)
                        .into(targetView)
                val endRect = Rect()
                endView.getGlobalVisibleRect(endRect)
                // Move both rects into the container's coordinates.
                val windowOffset = IntArray(2)
                // For example, a container at window y 200 and an end rect with top 500 gives a
                // top of 300 in container space.
                container.getLocationInWindow(windowOffset)
                startRect.offset(-windowOffset[0], -windowOffset[1])
                endRect.offset(-windowOffset[0], -windowOffset[1])
                val endListener = EndListener(it, targetView, startRect, context, endView, container, panel, endAction)
                // The flight lasts 375 ms, and the listener removes the cover afterwards.
                startMoveAnimation(startRect, endRect, targetView, 375L, endListener)
            }
            // Resetting to -1 makes the next call for this panel take the immediate branch above.
            panel.clipRect = Rect(-1, -1, -1, -1)
        }
    }


    class EndListener(
            private val group: ViewGroup,
            private val targetView: HSImageView,
            private val rect: Rect,
            context: Context,
            private val endView: View,
            private val container: View,
            panel: AccompanimentSong,
            private val endAction: () -> Unit
    ) : Animator.AnimatorListener {

        /**
         * A cancelled Animator reports both cancel and end, so this flag keeps the view removal
         * and endAction to a single run.
         */
        private var ended = false

        override fun onAnimationStart(animation: Animator?) {
            // when animation start
        }

        override fun onAnimationEnd(animation: Animator?) {
            // when animation end
            if (ended) return
            ended = true
            // Removes the temporary cover added to the container for the flight.
            group.removeView(targetView)
            endAction()
        }

        override fun onAnimationCancel(animation: Animator?) {
            // when animation cancel
            onAnimationEnd(animation)
        }

        override fun onAnimationRepeat(animation: Animator?) {
            // when animation repeat
        }
    }
}

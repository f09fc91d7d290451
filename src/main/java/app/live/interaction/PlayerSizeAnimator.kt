/*
 * Drives the player render view from one VideoViewParams size to another as a ValueAnimator update
 * listener. On each frame it interpolates width, height and top margin from the animated value,
 * then writes them into the view's existing MarginLayoutParams. Reassigning those params makes the
 * view lay out again. With keepAspectRatio, the margin step is scaled by a height ratio and
 * clamped to the end margin.
 */
package app.live.interaction

import android.animation.ValueAnimator
import android.view.ViewGroup

import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayerSizeAnimator(
    @JvmField val playerWidget: VSPlayerWidget,
    @JvmField val startSize: VideoViewParams,
    @JvmField val endSize: VideoViewParams,
    @JvmField val keepAspectRatio: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * A claimed patch returns before any layout change, so that frame leaves the view untouched.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                PlayerSizeAnimator.changeQuickRedirect,
                false,
                43304
            ).isSupported
        ) {
            return
        }

        // The animator must produce Float values, or this cast throws. Example: start width 720,
        // end width 1080 and value 0.5 give 720 + 360 × 0.5 = 900.
        val floatValue = animation.animatedValue as Float
        val width =
            startSize.width.toFloat() + (endSize.width - startSize.width) * floatValue
        val height =
            startSize.height.toFloat() + (endSize.height - startSize.height) * floatValue
        val topMargin: Float =
            if (keepAspectRatio) {
                // scale the margin change by the height change relative to a 16:9 target
                val ratio =
                    (endSize.height.toFloat() - startSize.height) / (endSize.width * 16 / 9 -
                            startSize.height)
                var topMargin =
                    startSize.marginTop + (endSize.marginTop - startSize.marginTop) * floatValue * ratio
                // Any value at or below the end margin is replaced by it, so this branch never
                // yields a margin under endSize.marginTop.
                if (topMargin <= endSize.marginTop) {
                    topMargin = endSize.marginTop.toFloat()
                }
                topMargin
            } else {
                startSize.marginTop.toFloat() + (endSize.marginTop - startSize.marginTop) * floatValue
            }

        val layoutParams =
            playerWidget.getPlayerClientInstance()?.getRenderView()?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.apply {
            this.width = width.toInt()
            this.height = height.toInt()
            this.topMargin = topMargin.toInt()
        }
        playerWidget.getPlayerClientInstance()?.getRenderView()?.layoutParams = layoutParams
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

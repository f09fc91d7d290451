/*
 * A Fresco animation listener plays an animated image over the toolbar icon. It clears the icon's
 * background while the animation plays and puts the saved background back when it stops. It also
 * stops and hides the image once the frame numbers wrap back.
 */
package app.live.interact.popup

import android.view.View

internal class IconAnimListener(
        val holder: AvatarImageListener,
        val loopCount: Int
) : com.facebook.fresco.animation.drawable.BaseAnimationListener() {

    var lastFrame = 0

    override fun onAnimationStart(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        lastFrame = -1
        holder.owner.iconView?.background = null
    }

    override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        holder.owner.iconView?.background = holder.owner.originalBackground
        holder.imageView.visibility = View.GONE
    }

    override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frameNumber: Int) {
        // Example with loopCount 3: frames run 0 to 9, then frame 0 arrives while lastFrame is 9,
        // so the wrap stops playback after one pass.
        val loopStartFrame = loopCount > 1

        // 第一次frameNumber变为0停止动画
        if (lastFrame == 0 && !loopStartFrame || lastFrame > frameNumber) {
            drawable!!.stop()
            holder.imageView.visibility = View.GONE
            holder.imageView.controller = null
        } else {
            lastFrame = frameNumber
        }
    }
}

/*
 * Drives a Fresco animated lock icon so it plays only once. When playback starts, it makes the
 * lock image view visible. As frames advance, it stops the animation on reaching the last frame,
 * so the icon does not loop.
 */
package app.player.lock.control

import android.graphics.drawable.Animatable
import app.common.util.setVisibilityVisible
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.player.viewcontrol.VSPlayerViewLockWidget

class LockIconAnimListener(
    private val holder: VSPlayerViewLockWidget.LockAnimationListener,
    private val animatable: Animatable,
) : com.facebook.fresco.animation.drawable.BaseAnimationListener() {

    /**
     * Holds the index of the last frame, so 12 frames give 11 and 0 frames give -1. The cast means
     * the animatable must be an AnimatedDrawable2, or construction throws.
     */
    private var finalFrame: Int = (animatable as com.facebook.fresco.animation.drawable.AnimatedDrawable2).frameCount - 1

    override fun onAnimationStart(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        // If the lock image view is not found, nothing is shown.
        holder.outer.contentView.findViewById<HSImageView>(R.id.garvinia_iv_player_lock)?.setVisibilityVisible()
    }

    override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) = Unit

    override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frameNumber: Int) {
        // Uses >= rather than == so that any reported frame at or past the last one also stops
        // playback.
        if (frameNumber >= finalFrame) {
            animatable.stop()
        }
    }
}

/*
 * Makes a Fresco animated drawable play once. Lock view visible at start; stops drawable at final
 * frame.
 */
package app.live.landscape.split

import android.graphics.drawable.Animatable
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.chatroom.widget.landscape.NewLandscapeLockTetris
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

/**
 * 动画播放到最后一帧时停止，以完成单次动画的处理
 */
class LockAnimationCallback(
        val owner: NewLandscapeLockTetris.LockAnimationOwner,
        val drawable: Animatable
) : BaseAnimationListener() {

    /**
     * The drawable must be an AnimatedDrawable2, or construction throws. Example: 10 frames give a
     * last frame of 9.
     */
    private val lastFrame = (drawable as AnimatedDrawable2).frameCount - 1

    override fun onAnimationStart(drawable2: AnimatedDrawable2) {
        owner.outer.lockView.setVisibilityVisible()
    }

    override fun onAnimationStop(drawable2: AnimatedDrawable2) {
    }

    override fun onAnimationFrame(drawable2: AnimatedDrawable2, frame: Int) {
        // Using >= also stops playback if frames are skipped past the last index.
        if (frame >= lastFrame)
            drawable.stop()
    }

}

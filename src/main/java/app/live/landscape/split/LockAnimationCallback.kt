package app.live.landscape.split

import android.graphics.drawable.Animatable
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.chatroom.widget.landscape.NewLandscapeLockTetris
import g.j.h.a.c.a
import g.j.h.a.c.c

/**
 * 动画播放到最后一帧时停止，以完成单次动画的处理
 */
class LockAnimationCallback(
        val owner: NewLandscapeLockTetris.LockAnimationOwner,
        val drawable: Animatable
) : c() {

    /**
     * Throws ClassCastException at construction if drawable is not also an a.
     */
    private val lastFrame = (drawable as a).c() - 1

    override fun a(drawable2: a) {
        setVisibilityVisible(owner.outer.lockView)
    }

    override fun b(drawable2: a) {
    }

    override fun c(drawable2: a, frame: Int) {
        // Using >= rather than == still stops the drawable if frames are skipped.
        if (frame >= lastFrame)
            drawable.stop()
    }

}

/*
 * Watches the frames of a Fresco AnimatedDrawable2 and stops it once it has played through, then
 * hides the view reached through owner.owner.swipeAnimView. onAnimationStart resets lastFrame,
 * onAnimationFrame compares each frame with it, and onAnimationStop hides the same view.
 */
package app.live.interact.popup

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

internal class AnimationFrameListener(
    @JvmField val owner: AnimatedImageListener,
    @JvmField val loopCount: Int
) : BaseAnimationListener() {
    /**
     * The last frame seen, set to -1 on start. Its initial 0 means that, with loopCount <= 1, a
     * frame arriving before any onAnimationStart stops the drawable at once.
     */
    @JvmField
    var lastFrame = 0

    override fun onAnimationStart(drawable: AnimatedDrawable2) {
        lastFrame = -1
    }

    override fun onAnimationStop(drawable: AnimatedDrawable2) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf(drawable),
                this,
                changeQuickRedirect,
                false,
                53990
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(drawable),
                this,
                changeQuickRedirect,
                false,
                53990
            )
        } else {
            owner.owner.swipeAnimView?.visibility = View.GONE
        }
    }

    /**
     * && binds before ||, so playback stops on (lastFrame == 0 and loopCount <= 1) or a falling
     * frame number. With loopCount 1: start gives -1, frame 0 stores 0, and frame 1 stops. With
     * loopCount 5: frames 0..4 run, and the next frame 0 stops.
     */
    override fun onAnimationFrame(drawable: AnimatedDrawable2, frame: Int) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf(drawable, frame),
                this,
                changeQuickRedirect,
                false,
                53991
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(
                    drawable,
                    frame
                ), this, changeQuickRedirect, false, 53991
            )
        } else {
            // 只播一遍或帧号回绕时停止并隐藏
            if (lastFrame == 0 && loopCount <= 1 || lastFrame > frame) {
                drawable.stop()
                owner.owner.swipeAnimView?.visibility = View.GONE
                owner.owner.swipeAnimView?.controller = null
            } else {
                lastFrame = frame
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Limits the vote animation to one pass and tidies up around it: the icon container's background
 * is cleared while frames play and restored on stop, and the image view is hidden when playback
 * ends.
 */
package app.livesdk.toolbar.icon

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IconAnimationListener(private val holder: IconImageListener, private val loopCount: Int) : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var lastFrame: Int = 0

    override fun onAnimationStart(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 46665).isSupported) return

        // Resetting to -1 means the first frame 0 is never read as a wrap.
        lastFrame = -1
        holder.presenter.iconContainer?.background = null
    }

    override fun onAnimationStop(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 46663).isSupported) return

        holder.presenter.iconContainer?.background = holder.presenter.background
        holder.imageView.visibility = View.GONE
    }

    override fun onAnimationFrame(animation: com.facebook.fresco.animation.drawable.AnimatedDrawable2, frameNumber: Int) {
        if (PatchProxy.proxy(arrayOf(animation, frameNumber), this, changeQuickRedirect, false, 46664).isSupported) return

        // The animation stops when the frame number goes backwards, as with frames 0,1,2,3 and
        // then 0, where 3 > 0. With one frame (loopCount 1), frame 0 repeats, so the second
        // callback finds lastFrame 0 and stops.
        if ((lastFrame == 0 && loopCount <= 1) || lastFrame > frameNumber) {
            animation!!.stop()
            holder.imageView.visibility = View.GONE
            // Detaches the finished animation, and the next vote event sets a new controller.
            holder.imageView.controller = null
            return
        }
        lastFrame = frameNumber
    }
}

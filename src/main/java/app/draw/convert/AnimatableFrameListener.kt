package app.draw.convert

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.h.a.c.a
import g.j.h.a.c.c

class AnimatableFrameListener internal constructor(
    private val holder: LiveGuessDrawPlayWidget.AnimationControllerListener,
    private val animatable: Animatable
) : c() {
    /**
     * Asks the widget to schedule a retry for this callback.
     */
    override fun b(imageInfo: a?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(imageInfo), this, changeQuickRedirect, false, 57289).isSupported) {
            holder.widget.scheduleRetry()
        }
    }

    override fun c(imageInfo: a?, frame: Int) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    imageInfo,
                    frame
                ), this, changeQuickRedirect, false, 57290
            ).isSupported
        ) {
            // a lower frame number means the animation looped, so stop it
            if (frame < holder.lastFrame) {
                animatable.stop()
            }
            // Stored after the comparison, so the check always compares with the previous frame.
            holder.lastFrame = frame
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

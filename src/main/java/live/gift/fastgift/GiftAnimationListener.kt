/*
 * Watches the frames of the pop-up gift animation and decides when one pass is over. At that point
 * it stops the drawable. In mode 1 it shows the fast_gift icon again. It then hides the
 * pop_up_anim view and clears its controller. GiftImageListener creates it and supplies the panel,
 * the mode and the frame count, which arrives here as loopCount.
 */
package live.gift.fastgift

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.ss.android.ugc.aweme.views.AutoRTLImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class GiftAnimationListener(val owner: GiftImageListener, val loopCount: Int) : BaseAnimationListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The last frame index seen. It is reset to -1 on start, so the first frame is always recorded
     * rather than treated as an end.
     */
    var lastFrame: Int = 0

    override fun onAnimationStart(animation: AnimatedDrawable2) {
        this.lastFrame = -1
    }

    override fun onAnimationFrame(animation: AnimatedDrawable2, frame: Int) {
        val arrayOfObject = arrayOfNulls<Any>(2)
        arrayOfObject[0] = animation
        arrayOfObject[1] = frame
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61612).isSupported) {
            return
        }
        // Playback ends when the frame index wraps back, for example 0,1,2,3 then 0 with 3 > 0. It
        // also ends at the second callback of a single-frame drawable (loopCount <= 1 and
        // lastFrame already 0). Any other frame is just recorded.
        if (!(lastFrame == 0 && loopCount <= 1 || lastFrame > frame)) {
            this.lastFrame = frame
            return
        }
        // Playback is over: restore the static gift icon and clear the pop-up animation
        animation!!.stop()
        if (owner.mode == 1) {
            val view = owner.panel.getChildView(R.id.fast_gift) as AutoRTLImageView?
            if (view != null) view.setVisibility(View.VISIBLE)
        }
        val popUpView = owner.panel.getChildView(R.id.pop_up_anim) as HSImageView?
        if (popUpView != null) popUpView.setVisibility(View.GONE)
        // The view is looked up again and its controller is set to null, which detaches the
        // finished animation from the view.
        val draweeView = owner.panel.getChildView(R.id.pop_up_anim) as HSImageView?
        if (draweeView != null) draweeView.setController(null)
    }
}

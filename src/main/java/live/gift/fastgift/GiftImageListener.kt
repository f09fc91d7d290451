package live.gift.fastgift

import android.graphics.drawable.Animatable
import android.view.View
import com.bytedance.android.live.gift.R
import com.ss.android.ugc.aweme.views.AutoRTLImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.j.k.f

/**
 * Image load listener that starts the pop-up gift animation and attaches GiftAnimationListener to
 * it.
 */
class GiftImageListener(val panel: FastGiftView, val mode: Int) : d<f>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Load failures are ignored.
     */
    override fun d(id: String?, throwable: Throwable?) {
    }

    override fun e(id: String?, imageInfo: f?, anim: Animatable?) {
        val arrayOfObject = arrayOfNulls<Any>(3)
        arrayOfObject[0] = id
        arrayOfObject[1] = imageInfo
        arrayOfObject[2] = anim
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61613).isSupported) {
            return
        }

        // In mode 1 the static icon is hidden while the animation plays. GiftAnimationListener
        // shows it again.
        if (mode == 1) {
            val view = panel.getChildView(R.id.fast_gift) as AutoRTLImageView?
            if (view != null) {
                view.setVisibility(View.GONE)
            }
        }

        // Drawables of other types get no end listener, and loopCount stays 0.
        val animatedDrawable = anim as? a
        var loopCount = 0
        if (animatedDrawable != null) {
            loopCount = animatedDrawable.c()
        }
        if (animatedDrawable != null) {
            animatedDrawable.K = GiftAnimationListener(this, loopCount)
        }
        // Playback does not start once the panel is detached. The listener is already attached at
        // that point.
        if (!panel.isAttached) {
            return
        }
        if (anim != null) {
            anim.start()
        }
    }
}

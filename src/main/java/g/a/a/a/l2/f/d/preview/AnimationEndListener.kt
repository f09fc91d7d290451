/*
 * Animation listener that hides the preview card once an animation ends by calling
 * setShowPreviewCard(false, "onAnimationEnd") on the KTV widget service. Start and repeat events
 * do nothing.
 */
package g.a.a.a.l2.f.d.preview

import android.view.animation.Animation
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvWidgetService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimationEndListener : Animation.AnimationListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Safe calls turn this into a no-op when KtvComponent.instance, its widgetService or the
     * service value is null. The cast throws on a non-null value of another type.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 78772).isSupported) {
            return
        }
        (KtvComponent.instance?.widgetService?.value as KtvWidgetService?)?.setShowPreviewCard(false, "onAnimationEnd")
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}

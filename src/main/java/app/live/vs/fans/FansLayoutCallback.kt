/*
 * Animation listener that FansLayoutImageListener attaches to the fans layout drawable. On start
 * it clears the icon layout's background. On stop, a positive count writes the level text,
 * disposes a pending disposable and hides the non-fan container. Zero or less collapses the layout
 * instead. Both branches report icon exposure.
 */
package app.live.vs.fans

import android.view.View
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FansLayoutCallback(val owner: FansLayoutImageListener) : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 49268).isSupported) {
            return
        }
        owner.widget.fansIconLayout?.background = null
    }

    override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 49267).isSupported) {
            return
        }
        // For example, count 3 sets the text "3" and hides the non-fan container. A count of 0 or
        // below collapses the layout with animateLayout(toFans = false).
        if (owner.count > 0) {
            owner.widget.fansLevel?.text = owner.count.toString()
            // A null or already disposed disposable is left alone.
            owner.widget.pendingDisposable?.takeUnless { it.isDisposed }?.dispose()
            UIUtils.setViewVisibility(owner.widget.vsNotFansContainer, View.GONE)
            if (owner.count > 0) {
                owner.widget.fansLevel?.text = owner.count.toString()
            }
            owner.widget.reportIconExposure()
        } else {
            owner.widget.animateLayout(toFans = false)
            owner.widget.reportIconExposure()
        }
    }
}

/*
 * Animation listener that FansCountImageListener attaches to the fans-count drawable. It reads the
 * widget and count from that listener. When the animation ends, a positive count shows the fans
 * icon with that number, and zero or less collapses the layout and reports icon exposure.
 */
package app.live.vs.fans

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FansCountCallback(val listener: FansCountImageListener) : com.facebook.fresco.animation.drawable.BaseAnimationListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationStart(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 49265).isSupported) {
            return
        }
        listener.widget.doAnimateBackground(true)
    }

    override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 49264).isSupported) {
            return
        }
        // For example, count 5 sets the text "5", disposes the pending disposable and shows the
        // icon. A count of 0 or below takes the else branch.
        if (listener.count > 0) {
            listener.widget.fansLevel?.text = listener.count.toString()
            // takeUnless skips dispose when the disposable is already disposed, and a null
            // disposable is ignored.
            listener.widget.pendingDisposable?.takeUnless { it.isDisposed }?.dispose()
            listener.widget.showFansIcon(listener.count)
        } else {
            listener.widget.animateLayout(false)
            listener.widget.reportIconExposure()
        }
    }
}

package app.live.vs.fans

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FansCountCallback(val listener: FansCountImageListener) : g.j.h.a.c.c() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Called when the animated drawable starts, which begins the background animation.
     */
    override fun a(drawable: g.j.h.a.c.a?) {
        if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 49265).isSupported) {
            return
        }
        listener.widget.doAnimateBackground(true)
    }

    /**
     * Called when the animation finishes; a positive count shows the level badge, otherwise the
     * layout falls back to the non-fans state.
     */
    override fun b(drawable: g.j.h.a.c.a?) {
        if (PatchProxy.proxy(arrayOf(drawable), this, changeQuickRedirect, false, 49264).isSupported) {
            return
        }
        if (listener.count > 0) {
            listener.widget.fansLevel?.text = listener.count.toString()
            // Any still-pending disposable is cancelled before the icon is shown, so stale work
            // cannot override it.
            listener.widget.pendingDisposable?.takeUnless { it.isDisposed }?.dispose()
            listener.widget.showFansIcon(listener.count)
        } else {
            listener.widget.animateLayout(false)
            listener.widget.reportIconExposure()
        }
    }
}

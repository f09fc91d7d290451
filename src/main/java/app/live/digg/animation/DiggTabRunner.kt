/*
 * Restarts the tab view's subscription each time it runs, so one instance can be posted repeatedly
 * as a Runnable. When the redirect handles run(), nothing is restarted.
 */
package app.live.digg.animation

import com.bytedance.android.livesdk.interactivity.like.view.DiggTabCountView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DiggTabRunner(private val tabView: DiggTabCountView) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69856).isSupported) return
        tabView.subscription.restart()
    }
}

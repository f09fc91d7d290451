/*
 * On each attach, posts ChallengeManager.initTabs(host) onto the tab bar's message queue, so tab
 * setup runs after the attach callback instead of inside it.
 */
package app.lynx.tabs

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabInitListener(private val host: ChallengeManager) : View.OnAttachStateChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onViewAttachedToWindow(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 112589).isSupported) {
            return
        }
        ChallengeManager.tabBarOf(host).post(object : Runnable {
            public override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 112588).isSupported) {
                    return
                }
                // Runs on every attach, so reattaching the view calls initTabs again.
                ChallengeManager.initTabs(host)
            }
        })
    }

    override fun onViewDetachedFromWindow(view: View) {}
}

/*
 * Runnable posted by DelayedHideObserver 50 ms after a true value; running it calls hideLoading on
 * that observer's widget, unless the PatchProxy check claims the call first.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DelayedHideTask(val owner: DelayedHideObserver<*>) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48819).isSupported){
            return
        }
        owner.loadingWidget.hideLoading()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

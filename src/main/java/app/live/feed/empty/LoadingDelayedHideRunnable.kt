/*
 * Runnable that LoadingObserver posts to the loading view with a 50 ms delay; on run it calls
 * hideLoading on that observer's widget unless the PatchProxy check returns early.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadingDelayedHideRunnable(val owner: LoadingObserver<*>) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48815).isSupported){
            return
        }
        owner.loadingWidget.hideLoading()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

/*
 * On each true Boolean emission, schedules a LoadingDelayedHideRunnable on the widget's loading
 * view so hideLoading runs 50 ms later; false, null and patched calls schedule nothing.
 */
package app.live.feed.empty

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadingObserver<T>(val loadingWidget: VSLiveLoadingWidget) : Observer<T> {
    override fun onChanged(result: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 48816).isSupported){
            return
        }
        if ((result as Boolean?)!=true){
            return
        }
        // Each true emission posts its own runnable, so two trues lead to two hideLoading calls.
        loadingWidget.loadingView.postDelayed(LoadingDelayedHideRunnable(this), 50)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

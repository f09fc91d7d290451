/*
 * Reacts to a Boolean observed value: each true emission posts a DelayedHideTask on the widget's
 * loading view, which calls hideLoading 50 ms later, while false and null emissions do nothing.
 */
package app.live.feed.empty

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DelayedHideObserver<T>(val loadingWidget: VSLiveLoadingWidget) : Observer<T> {
    override fun onChanged(result: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 48820).isSupported){
            return
        }
        // A non-null value that is not a Boolean makes this cast throw ClassCastException.
        if ((result as Boolean?)!=true){
            return
        }
        loadingWidget.loadingView.postDelayed(DelayedHideTask(this), 50)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

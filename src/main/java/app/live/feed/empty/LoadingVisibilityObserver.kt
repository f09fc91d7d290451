/*
 * When the observed Boolean is true and the loading view is not showing, starts the widget's
 * loading timeout; a loading view that is already VISIBLE is left as it is.
 */
package app.live.feed.empty

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayCompleteObserver<T> (val loadingWidget: VSLiveLoadingWidget) : Observer<T>  {
    override fun onChanged(result: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 48817).isSupported){
            return
        }
        if ((result as Boolean?)!=true){
            return
        }
        // INVISIBLE and GONE both count as not showing here.
        if (loadingWidget.loadingView.getVisibility()!=View.VISIBLE){
            loadingWidget.startLoadingTimeout()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

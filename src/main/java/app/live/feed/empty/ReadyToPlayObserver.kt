/*
 * Hides the loading UI once a Boolean signal turns true. On the first VS show it hands off to the
 * widget's hideLoading; otherwise it sets both the loading view and the error view to gone.
 */
package app.live.feed.empty

import androidx.lifecycle.Observer
import app.common.util.setVisibilityGone
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReadyToPlayObserver<T>(val widget: VSLiveLoadingWidget) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 48825).isSupported) {
            return
        }
        // False and null leave the loading and error views unchanged.
        if (t != true) {
            return
        }
        // A missing player context or a null flag counts as not the first show, so the direct hide
        // path runs.
        if (VsPlayerContext.findByCenter(this.widget.dataCenter)?.isVSFirstShow?.value == true) {
            widget.hideLoading()
            return
        }
        widget.loadingView.setVisibilityGone()
        this.widget.errorView.setVisibilityGone()
        return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

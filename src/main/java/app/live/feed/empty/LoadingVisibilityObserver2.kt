/*
 * Shows the about-to-begin loading state on a VSLiveLoadingWidget when a Boolean signal arrives.
 * The cast-screen mode, current playback, the room's blockLoading flag or an already visible
 * loading view each cancel it. Otherwise it shows the pre-begin state, starts the loading timeout
 * and posts a ShowLoadingRunnable that sets the loading text.
 */
package app.live.feed.empty

import android.view.View
import androidx.lifecycle.Observer
import app.live.castscreen.CastScreenViewModel
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadingVisibilityObserver<T>(val widget: VSLiveLoadingWidget) : Observer<Boolean?> {

    override fun onChanged(t: Boolean?) {
        // When PatchProxy reports the call as supported, the call was handled through the redirect
        // and the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 48823).isSupported) {
            return
        }
        // Only an explicit false stops here; null goes on exactly like true.
        if (t == false) {
            return
        }
        if (CastScreenViewModel.getForDataCenter(widget.dataCenter)?.castScreenMode?.value == true) {
            return
        }
        if (widget.getPlayerClient()?.getEventHub()?.playing?.value == true
            || widget.session.roomState.blockLoading.value == true
            || widget.loadingView.visibility == View.VISIBLE
        ) {
            return
        }

        Logger.d("VSLoading", "session.eventHub.showVSLoading")
        widget.showPreBegin()
        // The loading timeout starts only when PatchProxy does not report the static call as
        // handled.
        if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VSLiveLoadingWidget.changeQuickRedirect, true, 48854).isSupported) {
            widget.startLoadingTimeout()
        }
        // Posting puts the visibility and text change on the loading view's message queue, so it
        // runs after this call returns.
        widget.loadingView.post(ShowLoadingRunnable(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

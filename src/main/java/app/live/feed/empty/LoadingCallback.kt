/*
 * When invoked, sets atLatest to true on the progress context found for the widget's data center,
 * if one exists, then hides the error view and repositions the loading view.
 */
package app.live.feed.empty

import app.common.util.setVisibilityGone
import app.toolbar.registry.ProgressServiceContext
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadingCallback(val loadingWidget: VSLiveLoadingWidget) : Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48814).isSupported){
            return
        }
        // A null context or a null atLatest holder skips this assignment, and the error view is
        // still hidden.
        ProgressServiceContext.fromDataCenter(loadingWidget.dataCenter)
            ?.atLatest?.value = true
        loadingWidget.errorView.setVisibilityGone()
        // updateLoadingPosition runs only if the widget's static PatchProxy hook does not claim
        // the call.
        if (!PatchProxy.proxy(arrayOf<Any>(loadingWidget), null, VSLiveLoadingWidget.changeQuickRedirect, true, 48863).isSupported){
            loadingWidget.updateLoadingPosition()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

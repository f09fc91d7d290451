/*
 * Retry callback for a VideoLoadingWidget. It marks the session's error state as retried, makes
 * the error view invisible and puts the widget back into its about-to-begin state.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VideoLoadingWidget
import com.bytedance.android.livesdk.chatroom.vs.view.VSErrorView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setVisibilityInvisible

class VideoLoadingErrorFunction(val widget: VideoLoadingWidget) : Function0<Unit> {

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48930).isSupported) {
            return
        }
        // The retried flag is set before any view changes.
        this.widget.session.errorState.retried.value = true
        val result = PatchProxy.proxy(arrayOf<Any?>(this.widget), null, VideoLoadingWidget.changeQuickRedirect, true, 48967)
        // If PatchProxy handles the static call, its result supplies the VSErrorView; otherwise
        // the widget's own errorView is used.
        val errorView = if (result.isSupported) result.result as VSErrorView else this.widget.errorView
        errorView.setVisibilityInvisible()
        this.widget.showAboutToBegin()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

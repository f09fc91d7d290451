/*
 * Receives follow-status results for the oval follow widget from an RxJava stream. Each emitted
 * FollowInfo2 is passed to the widget to load. An error resets the widget to its unfollowed look
 * and shows the error.
 */
package app.live.fans.widget

import app.common.util.ErrorToaster
import follow.state.FollowInfo2
import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OvalFollowObserver2(val widget : NewAnimOvalFollowWidget) : Observer<FollowInfo2> {
    override fun onSubscribe(d: Disposable) {
        PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 55618)
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 55617).isSupported) {
            return
        }
        // Errors that arrive after the widget's view is no longer valid are dropped, so no view is
        // updated and no toast is shown.
        if (!widget.isViewValid) return

        widget.showUnfollowState()
        ErrorToaster.showError(widget.context, e)
    }

    override fun onNext(pair: FollowInfo2) {
        if (PatchProxy.proxy(arrayOf<Any?>(pair), this, changeQuickRedirect, false, 55619).isSupported) {
            return
        }
        widget.loadFollowStatus(pair)
    }

    override fun onComplete() {
        // noop.
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Feeds results from an RxJava follow stream into the oval follow widget: each value is passed on
 * as a follow status change, while an error restores the follow button and reports the failure.
 */
package app.live.fans.widget

import app.common.util.ErrorToaster
import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OvalFollowObserver(@JvmField val widget: OvalFollowWidget) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 55739).isSupported) {
            return
        }
    }

    override fun onNext(value: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 55740).isSupported) {
            return
        }
        widget.onFollowStatusChanged(value as FollowInfo2)
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 55738).isSupported) {
            return
        }
        // Once the widget's view is no longer valid, no view is changed and no error toast is
        // shown.
        if (!widget.isViewValid()) {
            return
        }
        // Android's VISIBLE (0) brings back the follow button and GONE (8) hides the progress
        // indicator.
        widget.mFollowView.setVisibility(0)
        widget.mFollowProgress.setVisibility(8)
        ErrorToaster.showError(widget.context, e)
    }

    override fun onComplete() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Handles the 4-second popup timeout that LockGuideShowAnimator schedules for the lock guide. It
 * animates the popup out and then disposes the show timer stored on the widget.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VSPlayerViewLockGuideWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LockGuideTimeoutConsumer<T>(val widget: VSPlayerViewLockGuideWidget) : Consumer<Any?> {
    override fun accept(long: Any?) {
        // The emitted item is cast to Long? before it is handed to PatchProxy.
        if (PatchProxy.proxy(arrayOf(long as Long?), this, changeQuickRedirect, false, 48885).isSupported) {
            return
        }
        if (!PatchProxy.proxy(
                arrayOf<Any?>(this.widget, 0.toByte()), null,
                VSPlayerViewLockGuideWidget.changeQuickRedirect, true, 48894
            ).isSupported
        ) {
            // animatePop(false) reverses the animatePop(true) made when the guide was shown; it is
            // skipped if PatchProxy reports the static call handled.
            this.widget.animatePop(false)
        }
        // A null showDisposable is allowed; the dispose step is simply skipped.
        val disposable = this.widget.showDisposable
        if (disposable != null) {
            disposable.dispose()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

package app.digg.subscriber

import digg.config.DoubleLikeTipController
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

/**
 * Tears down the double-like tip controller when the stream ends.
 */
class PendingDigAction(@JvmField val widget: DiggWidget) : Action {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69543).isSupported) {
            return
        }
        val controller = widget.doubleLikeTipController
        // The controller's own patch hook guards detaching it from the presenter
        if (controller != null && !PatchProxy.proxy(arrayOf<Any?>(), controller, DoubleLikeTipController.changeQuickRedirect, false, 67505).isSupported) {
            controller.getDoubleLikeManager()?.removeListener(controller)
            // The listener is removed before resetting, so the closing tip gets no further
            // callbacks.
            controller.reset()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

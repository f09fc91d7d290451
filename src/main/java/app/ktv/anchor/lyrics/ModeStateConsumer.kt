/*
 * Copies a ChangePriviNixStatusEvent from an RxJava stream into the view model's score-enabled
 * value: status 1 turns scoring on and any other status turns it off.
 */
package app.ktv.anchor.lyrics

import ktv.event.ChangePriviNixStatusEvent
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ModeStateConsumer<T>(widget: PriviNixAnchorWidget) : Consumer<T> {
    @JvmField
    val widget: PriviNixAnchorWidget

    @Throws(Exception::class)
    override fun accept(t: T) {
        // Any event that is not a ChangePriviNixStatusEvent throws ClassCastException here.
        val event: ChangePriviNixStatusEvent = t as ChangePriviNixStatusEvent
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, ModeStateConsumer.Companion.changeQuickRedirect, false, 76669)
                .isSupported
        ) {
            return
        }
        // Only the exact value 1 enables scoring; for example, status 0 or 2 writes false.
        widget.viewModel
            .observeScoreEnabled()
            .value = event.status == 1
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

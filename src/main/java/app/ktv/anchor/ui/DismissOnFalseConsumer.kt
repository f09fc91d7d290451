/*
 * Closes the given dialog when an RxJava stream emits false, and leaves it open when it emits
 * true.
 */
package app.ktv.anchor.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 收到 false 时关闭弹窗的消费者
 */
class DismissOnFalseConsumer<T>(
    private val presenter: FriendsKtvRoomAdjustDialog
) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun accept(t: Any?) {
    
        // When a registered patch reports isSupported, it has handled the call and the body below
        // is skipped.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 74996)
        if (proxy.isSupported) {
            return
        }


        // The cast fails for null or for any non-Boolean value, so the stream must emit only
        // Booleans.
        val closeable = t as Boolean
        if (!closeable) {
            // 收到 false 时关闭弹窗
            presenter.dismiss()
        }
    }
}

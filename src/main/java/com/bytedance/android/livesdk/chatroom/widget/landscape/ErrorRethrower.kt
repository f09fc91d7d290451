package com.bytedance.android.livesdk.chatroom.widget.landscape

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * RxJava error consumer that turns any emitted error into an unchecked crash instead of letting it
 * pass silently.
 */
object ErrorRethrower : Consumer<Any> {
    // Robust hot-fix hook; when a patch handles the call the original body is skipped.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(value: Any) {
        // The cast assumes only throwables reach here; any other value fails with a
        // ClassCastException.
        val e = value as Throwable
        if (!PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 56116).isSupported) {
            throw RuntimeException(e)
        }
    }
}

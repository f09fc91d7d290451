/*
 * Turns an RxJava error into a call on a RequestCallback<RoomTotalModel>: accept casts the value
 * to Throwable and passes it to onError, unless the patch proxy reports the call as handled.
 */
package com.bytedance.android.livesdk.livead

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.sdk.core.host.business.depend.livead.RequestCallback
import app.live.room.model.RoomTotalModel

class CardCountErrorConsumer(private val callback: RequestCallback<RoomTotalModel>) : Consumer<Any> {
    override fun accept(resp: Any) {
        // The value must be a Throwable, because the cast runs before the patch check.
        val error: Throwable = resp as Throwable
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 79878).isSupported) {
            return
        }
        callback.onError(error)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

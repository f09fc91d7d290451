/*
 * Passes each emitted RoomTotalModel to the callback's onSuccess, and returns early without
 * calling it when the patch proxy reports the call as supported.
 */
package com.bytedance.android.livesdk.livead

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.sdk.core.host.business.depend.livead.RequestCallback
import app.live.room.model.RoomTotalModel

class CardCountSuccessConsumer(private val callback: RequestCallback<RoomTotalModel>) : Consumer<Any> {
    override fun accept(resp: Any) {
        // The argument must be a RoomTotalModel, because the cast runs before the patch proxy gets
        // a chance to handle the call.
        val response: RoomTotalModel = resp as RoomTotalModel
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 79877).isSupported) {
            return
        }
        callback.onSuccess(response)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Casts each emitted item to PlainModel and hands it to the callback's onSuccess, unless the patch
 * proxy reports the call as handled.
 */
package com.bytedance.android.livesdk.livead

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.sdk.core.host.business.depend.livead.RequestCallback
import app.live.room.model.PlainModel

class CardSwitchSuccessConsumer(private val callback: RequestCallback<PlainModel>) : Consumer<Any> {
    override fun accept(resp: Any) {
        // The item must be a PlainModel, because the cast runs before PatchProxy is consulted.
        val response: PlainModel = resp as PlainModel
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 79875).isSupported) {
            return
        }
        callback.onSuccess(response)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Rx success callback for a digg request. When the response arrives, it reports the digg count
 * captured at construction through onDigg.
 */
package com.bytedance.android.livesdk.interactivity.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.torlarex.widget.ContextLocator
import app.combo.ComboCounter

class DiggResultConsumer(private val diggCount: Int) : Consumer<ApiResponse3<*>?> {
    override fun accept(resp: ApiResponse3<*>?) {
        if (PatchProxy.proxy(
                arrayOf(resp),
                this,
                changeQuickRedirect,
                false,
                67240
            ).isSupported
        ) {
            return
        }
        // The response is not read. Any call to accept triggers onDigg with diggCount, invoked
        // with ComboCounter as the receiver scope.
        with(ComboCounter) { ContextLocator.onDigg(diggCount) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

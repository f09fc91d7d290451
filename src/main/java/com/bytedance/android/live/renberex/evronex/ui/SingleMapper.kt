/*
 * Turns an ApiResponse into an RxJava Single through the imported toSingle extension, as one
 * shared Function object for Rx chains. A redirect hook can supply the Single instead.
 */
package com.bytedance.android.live.renberex.evronex.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.sdk.core.sytato.subscribe.toSingle
import com.bytedance.android.live.network.response.ApiResponse

import io.reactivex.Single
import io.reactivex.functions.Function

object SingleMapper : Function<ApiResponse<*>, Single<*>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(t: ApiResponse<*>): Single<*> {
        // When the hook reports the call as supported, its result replaces the toSingle
        // conversion.
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 23203)
        if (result.isSupported) {
            return result.result as Single<*>
        }
        return t.toSingle()
    }
}

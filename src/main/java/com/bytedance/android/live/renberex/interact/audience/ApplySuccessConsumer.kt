/*
 * RxJava Consumer for a successful ApiResponse that only writes a fixed info log line; the
 * response contents are never read.
 */
package com.bytedance.android.live.renberex.interact.audience

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.bytedance.android.live.network.response.ApiResponse
import app.logging.LogUtils

import io.reactivex.functions.Consumer

object ApplySuccessConsumer : Consumer<ApiResponse<*>> {
    /**
     * Passed to PatchProxy on every accept call; null by default.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(data2: ApiResponse<*>) {
        if (PatchProxy.proxy(arrayOf<Any?>(data2), this, changeQuickRedirect, false, 17400).isSupported) {
            return
        }
        LogUtils.info("onApplySuccess", "applyCallbackReq suce")
    }
}

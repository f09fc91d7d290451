/*
 * RxJava Consumer that answers a failed stream with one fixed info log line, never logging or
 * rethrowing the Throwable itself.
 */
package com.bytedance.android.live.renberex.interact.audience

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.logging.LogUtils

import io.reactivex.functions.Consumer

object ApplyErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(throwable: Throwable) {
        // When PatchProxy reports support, the log line is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 17401).isSupported) {
            return
        }
        LogUtils.info("onApplySuccess", "applyCallbackReq ERROR")
    }
}

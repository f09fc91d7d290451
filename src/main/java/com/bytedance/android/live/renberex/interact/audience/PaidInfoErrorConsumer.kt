package com.bytedance.android.live.renberex.interact.audience

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import live.util2.LiveUtils

import io.reactivex.functions.Consumer

object PaidInfoErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 17412).isSupported) {
            return
        }
        // The throwable is passed on for logging under the "garvinia_link_paid" tag; a supported
        // PatchProxy call skips this.
        LiveUtils.logError("getPaidInfoBeforeApply failed ", throwable, "garvinia_link_paid")
    }
}

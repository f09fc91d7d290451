/*
 * Rx error handler that shows any throwable as an error toast through ErrorToaster with the app
 * context; VSPaidBlockWidget.checkRight passes it as the error callback of its hasRight request.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ErrorToaster
import app.common.util.ResUtil

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 55068).isSupported) {
            return
        }
        ErrorToaster.showError(ResUtil.context, throwable)
    }
}

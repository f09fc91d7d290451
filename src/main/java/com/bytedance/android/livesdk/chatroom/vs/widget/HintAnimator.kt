/*
 * Runnable that calls transform() on the PaidHintView it was built with;
 * VSPaidBlockWidget.showHintDelayed posts it on contentView after a configured delay.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.vs.paidhint.PaidHintView

class HintAnimator(@JvmField val hintView: PaidHintView) : java.lang.Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55060).isSupported) {
            return
        }
        hintView.transform()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

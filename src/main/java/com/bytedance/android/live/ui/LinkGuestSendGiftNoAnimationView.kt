/*
 * Variant of LinkGuestSendGiftView whose shouldBlockInteract answer comes from
 * LIVE_GIFT_MULTIPLE_SEND_OPTIMIZE_BLOCK_INTERACT, unless the PatchProxy result supplies it.
 */
package com.bytedance.android.live.ui

import android.content.Context
import android.util.AttributeSet

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LinkGuestSendGiftNoAnimationView(context: Context, attrs: AttributeSet?) :
    LinkGuestSendGiftView(context, attrs, 0) {

    override fun shouldBlockInteract(): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32780)
        // A supported proxy result is cast straight to Boolean in place of the setting.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else LiveSettingKeys.LIVE_GIFT_MULTIPLE_SEND_OPTIMIZE_BLOCK_INTERACT.value
        //礼物连送是否阻断互动
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

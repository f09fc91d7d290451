/*
 * Passes each change of the shared privilege entrance state to the top detail widget by binding
 * the state's current value. It does not use the emitted option.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.gift.info.PrivilegeEntranceInfo
import app.event.value.Option
import com.bytedance.live.datacontext.IMutableNullable

import io.reactivex.functions.Consumer

class HonorBubbleConsumer(
    private val state: IMutableNullable<PrivilegeEntranceInfo>, private val widget: LiveGiftTopDetailWidget
) : Consumer<Option<PrivilegeEntranceInfo>> {

    override fun accept(t: Option<PrivilegeEntranceInfo>) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 63213).isSupported) {
            return
        }
        // The current state value is read instead of the emitted Option, and a null value skips
        // the bind.
        val honorBubble = state.value as PrivilegeEntranceInfo? ?: return
        widget.bindHonorBubble(honorBubble)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

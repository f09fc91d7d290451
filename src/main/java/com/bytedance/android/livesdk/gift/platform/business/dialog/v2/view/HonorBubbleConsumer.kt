package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.gift.info.PrivilegeEntranceInfo
import app.event3.WrappedObservableState
import app.event.value.Option2

import io.reactivex.functions.Consumer

class HonorBubbleConsumer<T: Option2<*>?>(
    private val state: WrappedObservableState<*>, private val widget: LiveGiftTopDetailWidget
) : Consumer<T> {

    /**
     * The emitted item is ignored; the current state value is read and bound instead.
     */
    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 63213).isSupported) {
            return
        }
        // A null value or one that is not entrance info is skipped, so the widget keeps its
        // current bubble.
        val honorBubble = state.value as PrivilegeEntranceInfo? ?: return
        widget.bindHonorBubble(honorBubble)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

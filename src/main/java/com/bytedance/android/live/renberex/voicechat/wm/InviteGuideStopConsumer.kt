/*
 * RxJava Consumer that ignores the emitted Long and uses each call to stop the invite-guide effect
 * on the captured view holder.
 */
package com.bytedance.android.live.renberex.voicechat.wm

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.linkin.window.GuestSeatAdapter

import io.reactivex.functions.Consumer

private class InviteGuideStopConsumer<T : Any?>(private val holder: RecyclerView.ViewHolder) :
    Consumer<Long?> {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Long?) {
        // Skipped when PatchProxy handles the call; the holder must be an EmptySeatHolder or the
        // cast throws.
        if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 26718).isSupported) {
            (holder as GuestSeatAdapter.EmptySeatHolder).stopInviteGuideEffect()
        }
    }

}

/*
 * A function object that routes play progress events to the fragment's handlePlayProgressEvent.
 * The untyped invoke casts its argument and forwards it, and the name, owner and signature
 * describe that target method.
 */
package ktv.anchor.controls

import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.model.PlayProgressEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import r.p_2
import r.w.c.l_2
import r.w.d.h
import r.w.d.z
import r.z.d

class PlayProgressHandler(presenter: KtvRoomAdjustDialogFragment) : h(1, presenter), l_2<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A null or non-PlayProgressEvent argument throws at the cast, and p_2.a is returned only
     * after the event has been forwarded.
     */
    override fun invoke(o: Any?): Any? {
        invoke(o as PlayProgressEvent)
        return p_2.a
    }

    fun invoke(event: PlayProgressEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 78357).isSupported) return
        (this.g_4 as KtvRoomAdjustDialogFragment).handlePlayProgressEvent(event)
    }

    override fun getName(): String {
        return "handlePlayProgressEvent"
    }

    /**
     * Returns the redirect's result when it handles the call, otherwise z.a applied to the
     * fragment's Java class.
     */
    override fun getOwner(): d {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78358)
        return if (proxy.isSupported) {
            proxy.result as d
        } else {
            z.a(KtvRoomAdjustDialogFragment::class.java)
        }
    }

    override fun getSignature(): String {
        return "handlePlayProgressEvent(Lcom/bytedance/android/livesdk/ktvimpl/ksong/v2/anchor/model/PlayProgressEvent;)V"
    }
}

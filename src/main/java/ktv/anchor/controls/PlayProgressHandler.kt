/*
 * Adapts the fragment's tuning-event handler into a one-argument Kotlin function reference bound
 * to a KtvRoomAdjustDialogFragment. invoke(Any?) casts to TuningEvent and passes it to the typed
 * invoke, which calls onTuningEvent on the bound receiver. PatchProxy is consulted first at each
 * entry point.
 */
package ktv.anchor.controls

import app.ktv.tuning.model.TuningEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class PlayProgressHandler(presenter: KtvRoomAdjustDialogFragment) : FunctionReference(1, presenter), Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(o: Any?): Any? {
        // A null or non-TuningEvent argument throws at this cast, and the result is always Unit.
        invoke(o as TuningEvent)
        return Unit
    }

    fun invoke(event: TuningEvent) {
        // When PatchProxy reports the call as supported, the fragment is skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 78357).isSupported) return
        (this.receiver as KtvRoomAdjustDialogFragment).onTuningEvent(event)
    }

    override val name: String
        get() = "handlePlayProgressEvent"

    override fun getOwner(): KDeclarationContainer {
        // A supported proxy result replaces the owner computed by reflection.
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78358)
        return if (proxy.isSupported) {
            proxy.result as KDeclarationContainer
        } else {
            Reflection.getOrCreateKotlinClass(KtvRoomAdjustDialogFragment::class.java)
        }
    }

    override fun getSignature(): String {
        return "handlePlayProgressEvent(Lcom/bytedance/android/livesdk/ktvimpl/ksong/v2/anchor/model/PlayProgressEvent;)V"
    }
}

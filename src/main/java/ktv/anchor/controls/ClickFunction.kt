/*
 * Adapts the fragment's click handler into a one-argument Kotlin function reference bound to a
 * KtvRoomAdjustDialogFragment. The generic invoke casts its argument and passes it to the typed
 * invoke, which calls the fragment's onClick unless PatchProxy reports the call as handled.
 */
package ktv.anchor.controls

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ClickFunction(presenter: KtvRoomAdjustDialogFragment) : FunctionReference(1, presenter), Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(o: Any?): Any? {
        // A null or non-View argument throws at this cast, and the result is always Unit.
        invoke(o as View)
        return Unit
    }

    fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 78367).isSupported) return
        (this.receiver as KtvRoomAdjustDialogFragment).onClick(view)
    }

    override val name: String
        get() = "onClick"

    override fun getOwner(): KDeclarationContainer {
        // If PatchProxy supports this call, its result is the owner; otherwise the owner is the
        // fragment's KClass.
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78366)
        return if (proxy.isSupported) {
            proxy.result as KDeclarationContainer
        } else {
            Reflection.getOrCreateKotlinClass(KtvRoomAdjustDialogFragment::class.java)
        }
    }

    override fun getSignature(): String {
        return "onClick(Landroid/view/View;)V"
    }
}

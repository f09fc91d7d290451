/*
 * Exposes EpisodeHighLightListener.onRenderStart() as a Function1 taking the listener, so one
 * listener can be notified through generic function-calling code. invoke forwards to the method.
 * The remaining members name the method, its descriptor and its declaring interface for
 * reflection. Every proxied entry point defers to the PatchProxy patch when one reports support.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.seekbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.widget.host.EpisodeHighLightListener

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Callable reference to EpisodeHighLightListener.onRenderStart().
object RenderStartFunction : FunctionReference(1), Function1<EpisodeHighLightListener, Any?> {
    /**
     * Patch hook read by PatchProxy before invoke and getOwner run their own bodies.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(listener: EpisodeHighLightListener) {
        // If a patch handled the call, onRenderStart is not called here.
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 52319).isSupported) {
            return
        }
        listener.onRenderStart()
    }

    override val name: String
        get() = "onRenderStart"

    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52320)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        // Owner is the listener interface, resolved through Kotlin's Reflection helper.
        return Reflection.getOrCreateKotlinClass(EpisodeHighLightListener::class.java)
    }

    override fun getSignature(): String = "onRenderStart()V"
}

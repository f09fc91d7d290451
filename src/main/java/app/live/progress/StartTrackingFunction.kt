/*
 * Callable reference of arity 2 for EpisodeHighLightListener.onProgressBarStartTracking. getOwner,
 * name and getSignature give its reflection metadata, and invoke forwards the Boolean to the
 * listener unchanged.
 */
package app.live.progress

import app.widget.host.EpisodeHighLightListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

internal object StartTrackingFunction : FunctionReference(2), Function2<EpisodeHighLightListener, Boolean, Any?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun getOwner(): KDeclarationContainer {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 40098)
        if (patchProxy.isSupported) {
            return patchProxy.result as KDeclarationContainer
        }
        return EpisodeHighLightListener::class
    }

    override val name: String get() = "onProgressBarStartTracking"

    /**
     * JVM method descriptor: one boolean parameter (Z) and a void return (V).
     */
    override fun getSignature(): String = "onProgressBarStartTracking(Z)V"

    override fun invoke(listener: EpisodeHighLightListener, tracking: Boolean) {
        // The Boolean reaches PatchProxy as byte 1 or 0, and a patch in changeQuickRedirect can
        // replace the call.
        val patchProxy2 = PatchProxy.proxy(arrayOf(listener, if (tracking) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 40099)
        if (patchProxy2.isSupported) {
            return
        }
        listener.onProgressBarStartTracking(tracking)
    }
}

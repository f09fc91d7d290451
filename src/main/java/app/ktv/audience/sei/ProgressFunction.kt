/*
 * Wraps handleProgress on one PriviNixAudienceWidget as a Function1 that takes a Long position. It
 * supplies the owner, name and JVM signature that Kotlin reflection reads from function
 * references, and it routes each call through a patch redirect first.
 */
package app.ktv.audience.sei

import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound function reference to PriviNixAudienceWidget.handleProgress, taking a single Long position.
 */
class ProgressFunction(receiver: PriviNixAudienceWidget) :
    FunctionReference(
        1,
        receiver
    ),
    Function1<Long, Any?> {
    /**
     * A supported patch result is returned as the owner; otherwise the owner is the Kotlin class
     * of PriviNixAudienceWidget.
     */
    override fun getOwner(): KDeclarationContainer {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            77523
        )
        if (proxy.isSupported) {
            return proxy.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(PriviNixAudienceWidget::class.java)
    }
    override val name: String
        get() = "handleProgress"
    /**
     * This is a JVM descriptor for one long parameter and a void return.
     */
    override fun getSignature(): String = "handleProgress(J)V"

    /**
     * The Long is boxed into the patch argument array, then forwarded unchanged to the widget's
     * static handleProgress.
     */
    override fun invoke(p1: Long) {
        if (PatchProxy.proxy(
                arrayOf(
                    p1
                ),
                this,
                changeQuickRedirect,
                false,
                77522
            ).isSupported
        ) {
            return
        }
        return PriviNixAudienceWidget.handleProgress(receiver as PriviNixAudienceWidget, p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

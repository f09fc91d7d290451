/*
 * Wraps a LiveAdWidget as a two-argument callable reference: invoke forwards both strings to the
 * widget's openLandingPage, while getOwner, name and getSignature describe it to Kotlin reflection
 * as a String, String to void member of LiveAdWidget named openGoodsDetail.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class GoodsDetailFunction(receiver: LiveAdWidget) :
        FunctionReference(2, receiver), Function2<String, String, Any?> {
    /**
     * Returns early when PatchProxy reports the call as handled through changeQuickRedirect.
     * Otherwise it casts the bound receiver, which is the LiveAdWidget given to the constructor.
     */
    override fun invoke(p1: String, p2: String) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(p1, p2), this, changeQuickRedirect, false, 47227
                ).isSupported
        ) {
            return
        }
        (receiver as LiveAdWidget).openLandingPage(
                p1, p2
        )
    }

    override val name: String
        get() = "openGoodsDetail"

    override fun getOwner(): KDeclarationContainer {
        // A result from the redirect replaces the reflective owner. Otherwise the owner is the
        // Kotlin class of LiveAdWidget.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47228)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(LiveAdWidget::class.java)
    }

    override fun getSignature(): String = "openGoodsDetail(Ljava/lang/String;Ljava/lang/String;)V"

    /**
     * Shared by every instance and read by each PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Wraps a LiveAdWidget as a no-argument Kotlin function reference, so invoking it calls
 * handleAdClick on that widget. Its name and signature report openUrl, and its owner is
 * LiveAdWidget's KClass unless a redirect supplies one.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.Unit

// Bound reference to LiveAdWidget.openUrl
class OpenUrlFunction(adAdapter: LiveAdWidget) :
    kotlin.jvm.internal.FunctionReference(0, adAdapter),
    kotlin.jvm.functions.Function0<Any?> {

    override val name: String
        get() = "openUrl"

    override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47230)
        if (result.isSupported) {
            return result.result as kotlin.reflect.KDeclarationContainer
        }
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LiveAdWidget::class.java)
    }

    override fun getSignature(): String {
        return "openUrl()V"
    }

    override fun invoke(): Unit {
        openUrl()
        return Unit
    }

    fun openUrl() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47229)
                .isSupported
        ) {
            return
        }

        // The receiver is the widget given to the FunctionReference constructor, so this cast
        // matches the type that constructor accepts.
        val adAdapter = receiver as LiveAdWidget
        adAdapter.handleAdClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

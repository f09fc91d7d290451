/*
 * Wraps handleLyricsChangeEvent on one PriviNixAudienceWidget as a one-argument Kotlin function
 * object, so lyrics parse states can be passed wherever a Function1 is expected. Its owner, name
 * and signature describe the target to Kotlin reflection.
 */
package app.ktv.audience.sei

import app.ktv.lyrics.LyricsParseState
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Function reference to PriviNixAudienceWidget.handleLyricsChangeEvent bound to one receiver; arity 1
 * matches the single parameter.
 */
class LyricsChangeFunction(receiver: PriviNixAudienceWidget) :
    FunctionReference(
        1,
        receiver
    ), Function1<LyricsParseState?, Any?> {
    /**
     * Returns the patched owner if a redirect handles the call; otherwise returns the Kotlin class
     * of PriviNixAudienceWidget.
     */
    override fun getOwner(): KDeclarationContainer {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            77521
        )
        if (proxy.isSupported) {
            return proxy.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(PriviNixAudienceWidget::class.java)
    }
    override val name: String
        get() = "handleLyricsChangeEvent"
    override fun getSignature(): String =
        "handleLyricsChangeEvent(Lcom/bytedance/android/livesdk/ktvimpl/base/lyrics/model/LyricsChangeEvent;)V"

    /**
     * Casts the bound receiver back to the widget and forwards the state, null included, to the
     * static handleLyricsChangeEvent helper.
     */
    override fun invoke(p1: LyricsParseState?) {
        if (PatchProxy.proxy(
                arrayOf(
                    p1
                ),
                this,
                changeQuickRedirect,
                false,
                77520
            ).isSupported
        ) {
            return
        }
        return PriviNixAudienceWidget.handleLyricsChangeEvent(receiver as PriviNixAudienceWidget, p1)
    }

    companion object {
        /**
         * This redirect slot is consulted by both getOwner and invoke.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

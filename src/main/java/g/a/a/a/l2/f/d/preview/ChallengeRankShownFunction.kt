/*
 * Bound function reference that tells a KtvPreviewSongsWidget whether another panel was shown or
 * hidden. invoke passes the flag through three PatchProxy checks in order: its own, the widget
 * class's static one and the widget's instance one. The body runs only if none of them claims the
 * call. Then shown calls onOtherPanelShown and hidden calls onOtherPanelHidden. name, getOwner and
 * getSignature describe the referenced member for Kotlin reflection.
 */
package g.a.a.a.l2.f.d.preview

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.previewsongs.KtvPreviewSongsWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ChallengeRankShownFunction(widget: KtvPreviewSongsWidget) : FunctionReference(1, widget), Function1<Boolean, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke(shown: Boolean) {
        // The Boolean is passed to PatchProxy as a Byte: 1 for true and 0 for false.
        val flag: Byte = if (shown) 1 else 0
        if (PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 78768).isSupported) {
            return
        }
        // receiver is the widget bound in the constructor. The arity of 1 matches the single
        // Boolean argument.
        val widget = receiver as KtvPreviewSongsWidget
        if (PatchProxy.proxy(arrayOf<Any?>(widget, flag), null, KtvPreviewSongsWidget.changeQuickRedirect, true, 78791).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(flag), widget, KtvPreviewSongsWidget.changeQuickRedirect, false, 78776).isSupported) {
            return
        }
        if (shown) {
            widget.onOtherPanelShown()
        } else {
            widget.onOtherPanelHidden()
        }
    }

    override val name: String
        get() = "onKtvChallengeRankShown"

    /**
     * The owner is the KClass of KtvPreviewSongsWidget unless the hook supplies another container.
     */
    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 78769)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(KtvPreviewSongsWidget::class.java)
    }

    override fun getSignature(): String {
        // In this descriptor, Z is the JVM code for a boolean parameter and V for a void return.
        return "onKtvChallengeRankShown(Z)V"
    }

}

/*
 * Bound function reference that reports the feedback panel's visibility to a
 * KtvPreviewSongsWidget. invoke encodes the flag as a Byte and checks its own hook, then the
 * widget class's static hook, then the widget's instance hook, and stops at the first one that
 * claims the call. Otherwise true calls onOtherPanelShown and false calls onOtherPanelHidden, the
 * same widget calls used for the challenge rank panel. name, getOwner and getSignature supply
 * reflection metadata for the referenced member.
 */
package g.a.a.a.l2.f.d.preview

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.previewsongs.KtvPreviewSongsWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FeedBackPanelShownFunction(widget: KtvPreviewSongsWidget) : FunctionReference(1, widget), Function1<Boolean, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke(shown: Boolean) {
        // PatchProxy receives the flag as a Byte, 1 when shown and 0 when hidden.
        val flag: Byte = if (shown) 1 else 0
        if (PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 78770).isSupported) {
            return
        }
        // The widget comes from receiver, the bound object given to the FunctionReference
        // constructor with arity 1.
        val widget = receiver as KtvPreviewSongsWidget
        if (PatchProxy.proxy(arrayOf<Any?>(widget, flag), null, KtvPreviewSongsWidget.changeQuickRedirect, true, 78774).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(flag), widget, KtvPreviewSongsWidget.changeQuickRedirect, false, 78780).isSupported) {
            return
        }
        if (shown) {
            widget.onOtherPanelShown()
        } else {
            widget.onOtherPanelHidden()
        }
    }

    override val name: String
        get() = "onKtvFeedBackPanelShown"

    /**
     * The KClass of KtvPreviewSongsWidget is returned as the owner unless the hook returns a
     * container first.
     */
    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 78771)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(KtvPreviewSongsWidget::class.java)
    }

    override fun getSignature(): String {
        // The (Z)V descriptor means one boolean parameter and a void return.
        return "onKtvFeedBackPanelShown(Z)V"
    }

}

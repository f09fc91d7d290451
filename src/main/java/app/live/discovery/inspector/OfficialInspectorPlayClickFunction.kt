/*
 * A function object bound to an inspector widget and used as a one-argument click handler.
 * Invoking it with the clicked view passes the widget and the view to the widget's enter-room
 * click handling.
 */
package app.live.discovery.inspector

import android.view.View
import com.bytedance.android.live.room.discovery.inspector.OfficialInspectorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class OfficialInspectorPlayClickFunction(
    widget: OfficialInspectorWidget
) : Function1<View?, Any?>, FunctionReference(1, widget) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: View?) {
        PatchProxy.proxy(arrayOf<Any?>(p1), this, changeQuickRedirect, false, 31677).apply {
            if (isSupported) return
        }
        OfficialInspectorWidget.onClickToEnterRoom(receiver as OfficialInspectorWidget, p1)
    }

    override fun getOwner(): KDeclarationContainer {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31676).apply {
            if (isSupported) return result as KDeclarationContainer
        }
        // Owner, name and signature together describe the referenced member: a method on the
        // widget class that takes a View and returns void.
        return OfficialInspectorWidget::class
    }

    override val name: String
        get() = "playClickViewAnimation"

    override fun getSignature(): String {
        return "playClickViewAnimation(Landroid/view/View;)V"
    }
}

/*
 * Consumer that hides DragPlayerWidget's drag tip image each time it receives an item. The item's
 * value is used only for the patch check.
 */
package app.live.interaction

import android.view.View
import android.widget.ImageView
import com.bytedance.android.livesdk.chatroom.ui.DragPlayerWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Hides the drag tip image.
 */
class DragTipHider(val widget: DragPlayerWidget) : Consumer<Any?> {

    override fun accept(cmd: Any?) {
        // Items must be Int or null, or this cast throws.
        if (PatchProxy.proxy(arrayOf(cmd as Int?), this,
                changeQuickRedirect, false, 42210).isSupported) return
        // The tip view comes from the widget's patch hook when one handles it, otherwise from
        // dragTipImage directly.
        val tipView = PatchProxy.proxy(arrayOf(widget), null,
            DragPlayerWidget.changeQuickRedirect, true, 42220)
            .let { if (it.isSupported) it.result as ImageView else widget.dragTipImage }
        UIUtils.setViewVisibility(tipView, View.GONE)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

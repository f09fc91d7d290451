/*
 * Hooks into the widget manager's lifecycle so that widgets implementing DataContextBindable hold
 * the shared InteractionViewModel only while loaded. onLoad passes it in, and both onUnload and
 * onDestroy pass null so the widget lets go of it. Widgets that do not implement the interface are
 * left untouched.
 */
package app.live.fans.widget

import app.live.room.InteractionViewModel
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Binds the data context to loaded widgets.
 */
class GuideWidgetConfigHandler(private val dataContext: InteractionViewModel) : WidgetManager.IWidgetConfigHandler {
    override fun onDestroy(widget: Widget) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 55957)
        if (patch.isSupported) {
            return
        }
        // Destroy clears the binding as unload does, so the binding is dropped whichever of the
        // two callbacks arrives.
        if (widget is DataContextBindable) {
            widget.bindDataContext(null)
        }
    }

    override fun onLoad(widget: Widget) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 55958)
        if (patch.isSupported) {
            return
        }
        if (widget is DataContextBindable) {
            widget.bindDataContext(dataContext)
        }
    }

    override fun onUnload(widget: Widget) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 55956)
        if (patch.isSupported) {
            return
        }
        if (widget is DataContextBindable) {
            widget.bindDataContext(null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

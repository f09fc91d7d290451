/*
 * Hosts VsBottomPanelManagerWidget in a plain ViewLayer that is visible in every case unless a hot
 * patch returns otherwise, parented under layoutMode.layerTag10. It overrides neither layout state
 * nor service index, so those come from ViewLayer.
 */
package app.live.vs.layer

import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VsBottomPanelLayer : ViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        return VsBottomPanelManagerWidget::class.java
    }

    /**
     * Returns true regardless of orientation, unlike the portrait-only layers nearby. The context
     * is used only for the patch call.
     */
    override fun isVisible(context: LayerContext): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48610
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }

        return true
    }

    /**
     * The parent is layoutMode.layerTag10, read fresh from the context's current layout mode on
     * each call.
     */
    override fun getParentType(context: LayerContext): ParentKind {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48611
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ParentKind
        } else {
            context.layoutMode.layerTag10
        }
    }

    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

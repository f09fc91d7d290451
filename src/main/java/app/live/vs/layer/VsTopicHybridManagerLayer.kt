/*
 * Declares a layer for VsTopicHybridManagerWidget that is visible by default and parented under
 * layerTag11. Each override returns a PatchProxy result instead whenever that result isSupported.
 * As a ViewLayer that overrides no service type, layer state or isRetained, it takes those from
 * its base class.
 */
package app.live.vs.layer

import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import com.bytedance.android.livesdk.chatroom.vs.widget.VsTopicHybridManagerWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VsTopicHybridManagerLayer : ViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget> get() {
        return VsTopicHybridManagerWidget::class.java
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48745
        )
        // The context reaches only the proxy call. Without a supported result the layer is visible
        // in every room state.
        return if (result.isSupported) result.result as Boolean else true
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(
            arrayOf<Any>(context),
            this,
            changeQuickRedirect,
            false,
            48746
        )
        return if (result.isSupported) {
            // layerTag11 is the default parent here, distinct from the tags used by the other
            // layers in this package.
            result.result as ParentKind
        } else (VsLayerConstants.layerTag11)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

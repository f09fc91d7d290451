/*
 * Describes the layer for the shadow-player bottom widget, which shows only while the data center
 * is not in cast-screen live. It lays the widget out beneath the `播放器的虚拟容器` feature. As in the
 * other descriptors, each override casts to LiveLayerContext and returns the PatchProxy result
 * when the proxy reports support.
 */
package cast.screen.widget

import app.common.util.isCastScreenLive
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.layer.LiveLayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShadowPlayerLayerDescriptor : LightViewLayer<LayerContext>() {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget>?
        get() = ShadowPlayerBottomWidget::class.java

    override fun isVisible(roomContext: LayerContext): Boolean {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35302)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            // Visibility is the plain negation of isCastScreenLive, so entering cast-screen live
            // hides the widget.
            !layerContext.dataCenter.isCastScreenLive()
        }
    }

    override fun getParentType(roomContext: LayerContext): ParentKind {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35301)
        return if (proxy.isSupported) {
            proxy.result as ParentKind
        } else {
            layerContext.features.`虚拟播放器下边缘到屏幕底部`
        }
    }

    override fun getServiceType(roomContext: LayerContext): LayerIndex {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35299)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else {
            // Index 1 sits between the live-connect layer's 0 and the entry layer's 2.
            LayerIndex.INDEX_1
        }
    }

    override fun getLayerState(roomContext: LayerContext): ConstraintBuilder {
        val layerContext = roomContext as LiveLayerContext
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 35300)
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else {
            // The left and right edges match the container's edges, the top attaches to the
            // container's bottom edge, and the bottom is tied to the parent's bottom. The widget's
            // height is therefore whatever space lies between the container and the parent's
            // bottom.
            ConstraintBuilder(0f, 0f)
                .addRule(
                    ConstraintBuilder.Side.LEFT,
                    layerContext.features.`播放器的虚拟容器`,
                    ConstraintBuilder.Side.LEFT
                )
                .addRule(
                    ConstraintBuilder.Side.RIGHT,
                    layerContext.features.`播放器的虚拟容器`,
                    ConstraintBuilder.Side.RIGHT
                )
                .addRule(
                    ConstraintBuilder.Side.TOP,
                    layerContext.features.`播放器的虚拟容器`,
                    ConstraintBuilder.Side.BOTTOM
                )
                .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
        }
    }

    override fun isRetained(): Boolean {
        return false
    }
}

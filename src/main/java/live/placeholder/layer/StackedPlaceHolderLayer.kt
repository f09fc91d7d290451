/*
 * Shows a SingleViewPlaceHolder in portrait when isAnchor is false, placed relative to the
 * `竖屏的公屏区` area rather than only to the parent. The placeholder goes to a
 * PlaceholderWidgetProvider with PlayerStateF. getLayerState ties the bottom edge to that area,
 * and getParentKind lists the same area as an anchor, so the two must name the same feature.
 */
package live.placeholder.layer

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.live.layer.LiveLayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.room.placeholder.widget.SingleViewPlaceHolder
import com.bytedance.ies.sdk.widgets.Widget
import live.player.state.PlayerStateF
import widget.placeholder.PlaceholderWidgetProvider

class StackedPlaceHolderLayer : LightViewLayer<LiveLayerContext>() {

    val placeHolder = SingleViewPlaceHolder()

    override fun getDataProvider(): WidgetFactory<out LayerContext> =
        PlaceholderWidgetProvider(placeHolder, PlayerStateF)

    override fun isRetained() = false

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        // Returns false in any non-portrait orientation, and also whenever isAnchor is true, even
        // in portrait.
        if (!layerContext.isPortrait || layerContext.isAnchor) return false
        return true
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`视屏流左下方电商容器`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_2
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder(-2f,
            -2f)
            .addRule(ConstraintBuilder.Side.BOTTOM, layerContext.features.`竖屏的公屏区`, ConstraintBuilder.Side.BOTTOM, 12f)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT, 12f)
    }

    override val widgetClass: Class<out Widget>? get() = SingleViewPlaceHolder::class.java

    /**
     * Builds a new LayerEvent on each call and adds the anchor before checking isLast. If isLast
     * is set at that point, the call throws IllegalStateException instead of returning the event.
     */
    override fun getParentKind(layerContext: LiveLayerContext): LayerEvent {
        return LayerEvent().apply {
            anchors.add(layerContext.features.`竖屏的公屏区`)
            // an event marked as last must not have anchors below it
            if (isLast) {
                throw IllegalStateException("\u56e0\u4e3a\u662f last\uff0c\u6240\u4ee5\u4e0d\u80fd\u6709 belowList")
            }
        }
    }
}

/*
 * Places the portrait bottom toolbar widget in a light layer at LayerIndex.INDEX_5 under
 * layerTag03, shown only when the context is portrait. The widget is pinned to the parent's
 * bottom-right corner, with offsets read from the room's VSUIConfig each time the layer state is
 * built.
 */
package app.live.vs.toolbar.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.layer.VsLayerConstants
import app.live.vs.layer.isPortrait
import app.live.vs.progress.VSUIConfig
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.RIGHT
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSPortraitBottomToolbarWidget
import com.bytedance.ies.sdk.widgets.Widget

class PortraitBottomToolbarLayer : LightViewLayer<app.live.vs.layer.LayerContext>() {

    override val widgetClass: Class<out Widget> get() {
        return VSPortraitBottomToolbarWidget::class.java
    }

    override fun getServiceType(layerContext: app.live.vs.layer.LayerContext): LayerIndex {
        return LayerIndex.INDEX_5
    }

    override fun isVisible(layerContext: app.live.vs.layer.LayerContext): Boolean {
        return layerContext.isPortrait
    }

    override fun getParentType(layerContext: app.live.vs.layer.LayerContext): ParentKind {
        // The !! throws if layoutMode has not been set.
        return when (layerContext.layoutMode!!) {
            is VsLayerConstants -> {

                VsLayerConstants.layerTag03
            }
        }
    }

    override fun getLayerState(layerContext: app.live.vs.layer.LayerContext): ConstraintBuilder {
        // Size arguments are -2f and 36f. The bottom offset is the configured spacing, and the
        // right offset adds 42 to the header height, so a header height of 48 gives a right offset
        // of 90.
        return ConstraintBuilder(-2f, 36f)
            .constrainToParent(BOTTOM, BOTTOM, VSUIConfig.of(layerContext.dataCenter).getSpacing())
            .constrainToParent(RIGHT, RIGHT, VSUIConfig.of(layerContext.dataCenter).getHeaderHeight() + 42)
    }

    override fun isRetained(): Boolean {
        return false
    }
}

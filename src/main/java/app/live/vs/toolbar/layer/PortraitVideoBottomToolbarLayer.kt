/*
 * Places the portrait video bottom toolbar widget as a strip along the parent's bottom edge, at
 * LayerIndex.INDEX_5 under layerTag03, shown only in portrait. Its height comes from an experiment
 * setting that is read again each time the layer state is built.
 */
package app.live.vs.toolbar.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.layer.VsLayerConstants
import app.live.vs.layer.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.LEFT
import app.ui.constraint.ConstraintBuilder.Side.RIGHT
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSPortraitVideoBottomToolbarWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.Widget

class PortraitVideoBottomToolbarLayer : LightViewLayer<app.live.vs.layer.LayerContext>() {

    override val widgetClass: Class<out Widget> get() {
        return VSPortraitVideoBottomToolbarWidget::class.java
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
        // With vsExtensionAreaNewStyle on, the strip is 52 tall instead of 36. In both cases the
        // width argument is 0f and the bottom, left and right edges are pinned to the parent.
        return (if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionAreaNewStyle) {
            ConstraintBuilder(0f, 52f)
        } else {
            ConstraintBuilder(0f, 36f)
        }).constrainToParent(BOTTOM, BOTTOM).constrainToParent(LEFT, LEFT).constrainToParent(RIGHT, RIGHT)
    }

    override fun isRetained(): Boolean {
        return false
    }
}

/*
 * Declares the layer for VSAnchorInfoWidget, shown only in portrait rooms where isValvoDor holds,
 * and placed as the features' VS主播信息 parent at LayerIndex.INDEX_2.
 */
package app.live.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.lifecycle.room.isValvoDor
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.widget.VSAnchorInfoWidget
import com.bytedance.ies.sdk.widgets.Widget

class VSAnchorInfoLayer : LightViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>? get() = VSAnchorInfoWidget::class.java

    override fun isVisible(layerContext: LiveLayerContext): Boolean =
        layerContext.isPortrait && layerContext.isValvoDor

    /**
     * PortraitVSSelectEntryLayer anchors its top to this feature's bottom, so changing this parent
     * moves that entry as well.
     */
    override fun getParentType(layerContext: LiveLayerContext): ParentKind = layerContext.features.`VS主播信息`

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex = LayerIndex.INDEX_2

    /**
     * Pinned to the parent's top-left corner.
     */
    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder =
        ConstraintBuilder(-2f, -2f)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
}

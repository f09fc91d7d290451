/*
 * Declares a retained layer that hosts VSLandscapeGestureWidget at service index 4 under tag 48.
 * It is bound to every edge of its parent, and its visibility follows the data center's
 * landscape-gesture flag.
 */
package app.live.vs.layer

import app.common.util.isLandscapeGestureDisabled
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.element.VSLandscapeGestureWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer

class LandscapeGestureSpec : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>? get() =
        VSLandscapeGestureWidget::class.java

    /**
     * The widget shows unless the data center reports landscape gestures disabled. With no data
     * center it stays visible.
     */
    override fun isVisible(layerContext: LayerContext): Boolean =
        layerContext.dataCenter?.let { !it.isLandscapeGestureDisabled() } ?: true

    override fun getParentType(layerContext: LayerContext): ParentKind =
        VsLayerConstants.layerTag48

    override fun getServiceType(layerContext: LayerContext): LayerIndex =
        LayerIndex.INDEX_4

    /**
     * Both size arguments are equal, and each of the four sides is bound to the matching side of
     * the parent.
     */
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder? =

        ConstraintBuilder(-1f, -1f)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)

    override fun isRetained(): Boolean =
        true
}

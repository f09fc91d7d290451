/*
 * Supplies the top toolbar widget shown only outside portrait, pinned to the top-right of the
 * virtual player anchor under its own parent tag. It shares INDEX_4, the orientation test and the
 * right-edge inset with LandscapeBottomToolbarLayer. It differs from that layer in parent tag,
 * vertical rule and retention.
 */
package live.vs.toolbar.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import app.live.vs.layer.isPortrait
import app.live.vs.progress.VSUIConfig
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSLandscapeTopToolbarWidget
import com.bytedance.ies.sdk.widgets.Widget

internal class LandscapeTopToolbarLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>
        get() = VSLandscapeTopToolbarWidget::class.java

    override fun getServiceType(baseContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_4
    }

    override fun isVisible(baseContext: LayerContext): Boolean {
        return !baseContext.isPortrait
    }

    override fun getParentType(baseContext: LayerContext): ParentKind {
        return VsLayerConstants.layerTag04
    }

    /**
     * The top edge is offset 13f from the anchor's top. The right inset uses the same
     * header-height value as the bottom landscape toolbar, so both toolbars line up on one right
     * edge for a given dataCenter.
     */
    override fun getLayerState(baseContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(-2f, 40f)
            .addRule(
                ConstraintBuilder.Side.TOP,
                VsLayerConstants.virtualPlayerAnchor,
                ConstraintBuilder.Side.TOP,
                13f
            )
            .addRule(
                ConstraintBuilder.Side.RIGHT,
                VsLayerConstants.virtualPlayerAnchor,
                ConstraintBuilder.Side.RIGHT, VSUIConfig.of(baseContext.dataCenter).getHeaderHeight()
            )

    }

    /**
     * Returns false, unlike the landscape bottom toolbar, which returns true.
     */
    override fun isRetained(): Boolean {
        return false
    }
}

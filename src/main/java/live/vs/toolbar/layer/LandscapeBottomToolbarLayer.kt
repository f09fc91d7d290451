/*
 * Supplies the toolbar widget shown only when the layer context is not portrait, pinned to the
 * bottom-right of the virtual player anchor. The LightViewLayer base reads its overrides to pick
 * the widget class, LayerIndex, visibility, parent tag, placement rules and retention.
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
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSLandscapeBottomToolbarWidget
import com.bytedance.ies.sdk.widgets.Widget

internal class LandscapeBottomToolbarLayer : LightViewLayer<LayerContext>() {
    override val widgetClass: Class<out Widget>
        get() = VSLandscapeBottomToolbarWidget::class.java

    override fun getServiceType(baseContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_4
    }

    override fun isVisible(baseContext: LayerContext): Boolean {
        // This is the negation of the PortraitBottomToolbarLayer test, so for the same context
        // only one of the two toolbars reports visible.
        return !baseContext.isPortrait
    }

    override fun getParentType(baseContext: LayerContext): ParentKind {
        return VsLayerConstants.layerTag05
    }

    /**
     * The bottom edge is offset 21f from the anchor's bottom. The right inset is the header height
     * read from VSUIConfig for this context's dataCenter, so it follows that config rather than a
     * fixed value.
     */
    override fun getLayerState(baseContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(-2f, 40f)
            .addRule(
                ConstraintBuilder.Side.BOTTOM,
                VsLayerConstants.virtualPlayerAnchor,
                ConstraintBuilder.Side.BOTTOM,
                21f
            )
            .addRule(
                ConstraintBuilder.Side.RIGHT,
                VsLayerConstants.virtualPlayerAnchor,
                ConstraintBuilder.Side.RIGHT, VSUIConfig.of(baseContext.dataCenter).getHeaderHeight()
            )
    }

    /**
     * Returns true, while LandscapeTopToolbarLayer returns false for the same query.
     */
    override fun isRetained(): Boolean {
        return true
    }
}

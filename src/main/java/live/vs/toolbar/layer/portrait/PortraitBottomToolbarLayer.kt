/*
 * Supplies the toolbar widget shown only in portrait, attached under its parent tag. It sits at
 * the parent's bottom, just left of the layer tagged followLayerTag. It uses INDEX_7 where the
 * landscape toolbars use INDEX_4.
 */
package live.vs.toolbar.layer.portrait

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import app.live.vs.layer.isPortrait
import app.live.vs.progress.VSUIConfig
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSPortraitBottomToolbarWidget
import com.bytedance.ies.sdk.widgets.Widget

internal class PortraitBottomToolbarLayer : LightViewLayer<LayerContext>() {

    override val widgetClass: Class<out Widget>
        get() = VSPortraitBottomToolbarWidget::class.java

    override fun getServiceType(baseContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_7
    }

    override fun isVisible(baseContext: LayerContext): Boolean {
        return baseContext.isPortrait
    }

    override fun getParentType(baseContext: LayerContext): ParentKind {
        return VsLayerConstants.layerTag02
    }

    /**
     * The bottom is tied to the parent rather than to the player anchor, with a gap taken from
     * VSUIConfig spacing. The right edge meets the left side of the followLayerTag layer with a 6f
     * gap, so moving that layer moves this toolbar too.
     */
    override fun getLayerState(baseContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(-2f, 36f)
            .constrainToParent(
                ConstraintBuilder.Side.BOTTOM,
                ConstraintBuilder.Side.BOTTOM, VSUIConfig.of(baseContext.dataCenter).getSpacing()
            )
            .addRule(ConstraintBuilder.Side.RIGHT, VsLayerConstants.followLayerTag, ConstraintBuilder.Side.LEFT, 6f)
    }

    /**
     * Returns false, the same as the landscape top toolbar.
     */
    override fun isRetained(): Boolean {
        return false
    }
}

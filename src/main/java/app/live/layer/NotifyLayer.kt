/*
 * Places the notification widget supplied by INotifyService in every orientation. Orientation
 * picks both the layer index and the placement: portrait uses INDEX_4 and a top value of 47, while
 * any other orientation uses INDEX_3 and a top value of 35.
 */
package app.live.layer

import app.core.ServiceLocator
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.interactivity.api.INotifyService
import com.bytedance.ies.sdk.widgets.Widget

class NotifyLayer : LightViewLayer<LiveLayerContext>() {
    /**
     * Looked up through ServiceLocator on every read, so the class comes from the registered
     * INotifyService.
     */
    override val widgetClass: Class<out Widget>? get() {
        return (ServiceLocator.getService(INotifyService::class.java).getNotifyWidgetClass())
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return true
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`世界横幅通知`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        // Anything that is not portrait, landscape included, gets INDEX_3.
        return if (layerContext.isPortrait) LayerIndex.INDEX_4 else LayerIndex.INDEX_3
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // Both branches start from the same (0, 32) builder and stretch the widget between the
        // parent's left and right edges; only the top value differs, 47 here versus 35 below.
        return if (layerContext.isPortrait) {
            ConstraintBuilder(0.0f, 32.0f)
                .addParentRule(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
                .addParentRule(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
                .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 47f)
        } else {
            ConstraintBuilder(0.0f, 32.0f)
                .addParentRule(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
                .addParentRule(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
                .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 35f)
        }
    }

    override fun isRetained(): Boolean {
        return true
    }
}

package app.live.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.interactivity.enteranim.EnterAnimWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Layer holding the room's enter-effect widget (a viewer's entry banner and special entry
 * animations) in the features' enter-animation slot; it spans the width of its parent.
 */
class EnterAnimLayer : LightViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>?
        get() = EnterAnimWidget::class.java

    override fun isVisible(layerContext: LiveLayerContext): Boolean = true

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`入场动画`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return if (layerContext.isPortrait) LayerIndex.INDEX_4 else LayerIndex.INDEX_3
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder(-1f, -2f)
            .addParentRule(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .addParentRule(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
            .addParentRule(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
    }

    override fun isRetained(): Boolean = true
}

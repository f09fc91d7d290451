package app.live.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Declares the layer for FansRankListAnimationWidget: it is visible whatever the context holds,
 * placed under the features' 粉丝团人气榜单：观众端飘心动画、人气王彩蛋动画 parent at LayerIndex.INDEX_5, and reported as
 * retained.
 */
class FansRankListAnimationLayer : LightViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>? get() = FansRankListAnimationWidget::class.java

    override fun isVisible(layerContext: LiveLayerContext): Boolean = true

    override fun getParentType(layerContext: LiveLayerContext): ParentKind =
        layerContext.features.`粉丝团人气榜单：观众端飘心动画、人气王彩蛋动画`

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex = LayerIndex.INDEX_5

    /**
     * The layout comes from the size arguments alone, with no edge constraints.
     */
    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder =
        ConstraintBuilder(-1f, -1f)

    override fun isRetained(): Boolean = true
}

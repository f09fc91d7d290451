/*
 * Layer declaration that hosts ShootEffectWidget only for rooms that carry easter egg data in
 * portrait mode. It fixes the layer's parent kind, its index and default constraints, and keeps
 * the layer retained.
 */
package live.shoot.effect

import com.bytedance.android.livesdk.chatroom.easteregg.shooteffect.ShootEffectWidget
import com.bytedance.ies.sdk.widgets.Widget
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.room
import app.lifecycle.room.isPortrait
import app.live.layer.LiveLayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex

class ShootEffectLayer : LightViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>? get() {
        return ShootEffectWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        val room = layerContext.room
        val eggData = room?.easterEggData
        // hasEasterEgg is compared with true, so a null value hides the layer just as false does.
        return room != null && eggData != null && eggData.hasEasterEgg == true && layerContext.isPortrait
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        // The parent kind is read from the context's features entry named `拍摄道具`.
        return layerContext.features.`拍摄道具`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_11
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder.createDefault()
    }

    /**
     * Returning true keeps this layer retained.
     */
    override fun isRetained(): Boolean {
        return true
    }
}

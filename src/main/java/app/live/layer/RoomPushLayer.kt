/*
 * Places RoomPushWidget at the bottom of its parent feature, visible in every orientation at layer
 * index INDEX_3. Portrait pins it near the bottom-left corner, while other orientations stretch it
 * across the full width and also set lastIndex on the builder.
 */
package app.live.layer

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.viewmodule.RoomPushWidget
import com.bytedance.ies.sdk.widgets.Widget

class RoomPushLayer : LightViewLayer<LiveLayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        return RoomPushWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return true
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`直播间吸底消息`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_3
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // Portrait uses a left value of 12 and a bottom value of 52 with no right rule, so the
        // widget is anchored only on its left side.
        return if (layerContext.isPortrait) {
            ConstraintBuilder()
                .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT, 12f)
                .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM, 52f)
        } else {
            ConstraintBuilder()
                .addParentRule(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
                .addParentRule(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
                .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM, 10f)
                .apply {
                    // Set inside apply so that the chained builder is still what this branch
                    // returns; the portrait builder leaves lastIndex unchanged.
                    lastIndex = 8
                }
        }
    }

    override fun isRetained(): Boolean {
        return true
    }
}

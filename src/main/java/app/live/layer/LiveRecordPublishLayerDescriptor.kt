/*
 * Describes a retained light view layer for LiveRecordPublishProgressWidget on layer index 5, and
 * its isVisible always returns false. Its placement differs by orientation, and getParentKind
 * supplies a LayerEvent built with no settings.
 */
package app.live.layer

import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.LEFT
import app.ui.constraint.ConstraintBuilder.Side.RIGHT
import app.ui.constraint.LayerEvent
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.record.LiveRecordPublishProgressWidget
import com.bytedance.ies.sdk.widgets.Widget

class LiveRecordPublishLayerDescriptor : LightViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>? get() = LiveRecordPublishProgressWidget::class.java

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        // The anchor state is read, but the layer is never activated.
        layerContext.isAnchor
        return false
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_5
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`录屏发布进度`
    }

    override fun isRetained(): Boolean = true

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // `also` returns the builder created here, so the values returned by the constrainToParent
        // chains inside the branches are not used as the result. Portrait sets only a bottom
        // margin of 43; landscape uses 45.38 and also constrains the left and right sides.
        return ConstraintBuilder(122f, 47.62f).also {
            if (layerContext.isPortrait) {
                it.constrainToParent(BOTTOM, BOTTOM, 43f)
            } else {
                it.constrainToParent(BOTTOM, BOTTOM, 45.38f)
                    .constrainToParent(LEFT, LEFT)
                    .constrainToParent(RIGHT, RIGHT)
            }
        }
    }

    override fun getParentKind(layerContext: LiveLayerContext): LayerEvent {
        // A new LayerEvent is created and built on each call, with no fields set before build().
        return LayerEvent().build()
    }
}

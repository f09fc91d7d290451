/*
 * Places the widget class that IKtvService returns for the challenge widget type into a live-room
 * layer. The layer is visible only in portrait and sits on layer index INDEX_3. It is offset 224f
 * from its parent's top and 95f from its parent's right, and it reports itself as retained.
 */
package app.live.layer

import app.core.ServiceLocator
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.ies.sdk.widgets.Widget

class KtvChallengeLayer : LightViewLayer<LiveLayerContext>() {
    /**
     * The custom getter asks the service again on every read, so nothing is cached here; the
     * declared type allows null.
     */
    override val widgetClass: Class<out Widget>? get() {
        return (ServiceLocator.getService(IKtvService::class.java)
            .getWidgetClassByType(AbsKtvControlWidget.WidgetType.WIDGET_TYPE_VIDEO_ROOM_CHALLENGE))
    }

    /**
     * Orientation alone decides visibility, so the layer is hidden whenever the room is not
     * portrait.
     */
    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isPortrait
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`视频ktv挑战`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_3
    }

    /**
     * A new builder is made per call, with the same two offsets KtvRoomLayer uses, so both layers
     * target the same spot within their parents.
     */
    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder()
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 224f)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 95f)
    }

    /**
     * Returns true here, while KtvRoomLayer returns false; otherwise the two differ only in widget
     * type and parent feature.
     */
    override fun isRetained(): Boolean {
        return true
    }
}

/*
 * Places the widget class that IKtvService returns for the audience KTV video card type into a
 * live-room layer. The layer is visible only in portrait and sits on layer index INDEX_3. It is
 * offset 224f from its parent's top and 95f from its parent's right, and it is not retained.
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

class KtvRoomLayer : LightViewLayer<LiveLayerContext>() {
    /**
     * The getter repeats the service lookup on each read; only the requested widget type differs
     * from KtvChallengeLayer.
     */
    override val widgetClass: Class<out Widget>? get() {
        return (ServiceLocator.getService(IKtvService::class.java)
            .getWidgetClassByType(AbsKtvControlWidget.WidgetType.WIDGET_TYPE_AUDIENCE_KTV_VIDEO_CARD))
    }

    /**
     * The layer shows in portrait only; no other room state is checked.
     */
    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isPortrait
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`视频ktv进度条`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_3
    }

    /**
     * Offsets match KtvChallengeLayer exactly, so both widgets sit at the same position inside
     * their respective parent feature containers.
     */
    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        return ConstraintBuilder()
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 224f)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 95f)
    }

    /**
     * Returns false, the one flag where this layer differs from KtvChallengeLayer apart from the
     * widget type and parent feature.
     */
    override fun isRetained(): Boolean {
        return false
    }
}

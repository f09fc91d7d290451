/*
 * Describes a layer for the KTV preview-songs widget, with a fixed size of 236 by 134. It is
 * pinned 128 below the parent's top and constrained to both the parent's left and right edges.
 * Like the room card, it uses the INDEX_3 slot type, shows only in portrait and returns true from
 * isRetained.
 */
package app.live.layer

import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.LEFT
import app.ui.constraint.ConstraintBuilder.Side.RIGHT
import app.ui.constraint.ConstraintBuilder.Side.TOP
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.widgetfactory.LayerIndex
import app.core.ServiceManager
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.ies.sdk.widgets.Widget

class KtvPreviewCardLayerDescriptor : LightViewLayer<LiveLayerContext>() {
    /**
     * Looked up from IKtvService with WIDGET_TYPE_PREVIEW_SONGS each time the property is read,
     * not cached.
     */
    override val widgetClass: Class<out Widget>? get() {
        val ktvService = ServiceManager.getService(IKtvService::class.java)
        return ktvService.getWidgetClassByType(
            AbsKtvControlWidget.WidgetType.WIDGET_TYPE_PREVIEW_SONGS)
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_3
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`歌房推荐歌单卡片`
    }

    override fun isRetained(): Boolean = true

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isPortrait
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        // The left and right sides are both pinned to the parent with no margin, while only the
        // top carries an offset of 128.
        return ConstraintBuilder(236F, 134F)
            .constrainToParent(TOP, TOP, 128F)
            .constrainToParent(LEFT, LEFT)
            .constrainToParent(RIGHT, RIGHT)
    }
}

/*
 * Describes a layer that hosts the KTV service's room-card widget. The widget class comes from
 * IKtvService, and the layer uses LayerIndex.INDEX_3 and shows only in portrait. It is anchored to
 * the parent's bottom-right corner, with a bottom margin chosen by MoveDownStyleSetting.
 */
package app.live.layer

import app.live.android.client.setting.MoveDownStyleSetting
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.RIGHT
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.widgetfactory.LayerIndex
import app.common.util.ResUtil
import app.common.util.pxToDp
import app.core.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.ies.sdk.widgets.Widget

class KtvAudioRoomLayerDescriptor : LightViewLayer<LiveLayerContext>() {

    /**
     * The class is looked up through ServiceManager on every read rather than stored, so the
     * result is whatever the service returns at that moment.
     */
    override val widgetClass: Class<out Widget>? get() {
        val ktvService = ServiceManager.getService(IKtvService::class.java)
        return ktvService.getWidgetClassByType(AbsKtvControlWidget.WidgetType.WIDGET_TYPE_ROOM_CARD)
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        return LayerIndex.INDEX_3
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isPortrait
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        val bottomNewStyleEnabled = MoveDownStyleSetting.isEnabled()
        // The bottom margin is read in pixels from either the v2 or the plain dimension resource,
        // depending on the setting, and then converted with pxToDp; the right margin is a fixed
        // 12.
        return ConstraintBuilder()
            .constrainToParent(BOTTOM, BOTTOM, (if (bottomNewStyleEnabled) ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom_follow_move_down_style_v2) else ResUtil.getDimensionInt(R.dimen.garvinia_top_left_banner_padding_bottom)).pxToDp())
            .constrainToParent(RIGHT, RIGHT, 12f)
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`歌房小卡片入口`
    }

    override fun isRetained(): Boolean = true
}

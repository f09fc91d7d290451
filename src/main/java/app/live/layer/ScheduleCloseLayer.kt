/*
 * Ties ScheduleCloseWidget to its parent feature and shows it only while isVSFirstShow is true. As
 * a ViewLayer rather than a LightViewLayer, it overrides only the widget, visibility and parent,
 * and takes everything else from ViewLayer.
 */
package app.live.layer

import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.lifecycle.room.isVSFirstShow
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ScheduleCloseWidget
import com.bytedance.ies.sdk.widgets.Widget

class ScheduleCloseLayer : ViewLayer<LiveLayerContext>() {
    override val widgetClass: Class<out Widget>? get() {
        return ScheduleCloseWidget::class.java
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        return layerContext.isVSFirstShow
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        return layerContext.features.`首播中的定时关闭widget`
    }
}

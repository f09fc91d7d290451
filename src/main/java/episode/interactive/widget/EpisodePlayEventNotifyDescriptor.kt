/*
 * Describes a layer whose widget class comes from IEpisodeInteractiveService, with its parent kind
 * taken from the context's `节目首播播放事件提供` feature. The layer is shown exactly when the context's
 * isVSFirstShow is true. The casts to LiveLayerContext throw for any other context type.
 */
package episode.interactive.widget

import app.core.ServiceLocator
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.lifecycle.room.room
import app.lifecycle.room.isVSFirstShow
import app.live.layer.LiveLayerContext
import app.layer.LayerContext
import app.layer.LayerLogger
import com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService
import com.bytedance.ies.sdk.widgets.Widget

class EpisodePlayEventNotifyDescriptor : ViewLayer<LayerContext>() {
    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`节目首播播放事件提供`
    }

    override val widgetClass: Class<out Widget> get() {
        val ret = ServiceLocator.getService(com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService::class.java).getEpisodePlayEventNotifyWidgetClass()
        return ret
    }
    override fun isVisible(layerContext: LayerContext): Boolean {
        val ctx = layerContext as LiveLayerContext
        // A missing room is logged with id 0; the id appears only in this log line and has no
        // effect on the visibility result.
        val roomId = ctx.room?.id ?: 0L
        LayerLogger.log("EpisodePlayEventNotifyDescriptor: roomId is " + roomId)
        return ctx.isVSFirstShow
    }
}

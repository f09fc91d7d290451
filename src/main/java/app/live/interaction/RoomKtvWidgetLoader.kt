package app.live.interaction

import android.view.ViewGroup
import app.core.ServiceLocator
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import live.android.sdk.impl.chatroom.widget.KtvWidgetLoader

/**
 * The room's loader of the KTV widgets that the KTV control widget asks for: they go into the
 * room's KTV container through the interaction fragment's widget manager, one widget a type.
 */
class RoomKtvWidgetLoader(private val widgetManager: WidgetManager, private val container: ViewGroup?) : KtvWidgetLoader {

    private val widgets = HashMap<AbsKtvControlWidget.WidgetType, Widget>()

    /** Loads the KTV service's widget of the type, by the widget type that the service maps. */
    override fun loadWidget(type: AbsKtvControlWidget.WidgetType) {
        if (hasWidget(type)) return
        val widgetClass = ServiceLocator.getService(IKtvService::class.java).getWidgetClassByType(SERVICE_TYPES[type] ?: type)
        addWidget(type, widgetClass.getDeclaredConstructor().newInstance())
    }

    override fun unloadWidget(type: AbsKtvControlWidget.WidgetType) {
        widgets.remove(type)?.let { widgetManager.unload(it) }
    }

    override fun hasWidget(type: AbsKtvControlWidget.WidgetType): Boolean = widgets.containsKey(type)

    override fun addWidget(type: AbsKtvControlWidget.WidgetType, widget: Widget) {
        unloadWidget(type)
        widgets[type] = widget
        addWidget(widget)
    }

    override fun addWidget(widget: Widget) {
        widgetManager.load(container, widget, false)
    }

    override fun removeWidget(widget: Widget) {
        widgets.values.remove(widget)
        widgetManager.unload(widget)
    }

    companion object {
        /** The control widget's room states and the KTV service's widget types that show them. */
        private val SERVICE_TYPES = mapOf(
            AbsKtvControlWidget.WidgetType.KTV_AUDIO_ROOM to AbsKtvControlWidget.WidgetType.WIDGET_TYPE_ROOM_CARD,
            AbsKtvControlWidget.WidgetType.KTV_VIDEO_ROOM to AbsKtvControlWidget.WidgetType.WIDGET_TYPE_AUDIENCE_KTV_VIDEO_CARD,
            AbsKtvControlWidget.WidgetType.KTV_VIDEO_CHALLENGE_PLAYMODE to AbsKtvControlWidget.WidgetType.WIDGET_TYPE_VIDEO_ROOM_CHALLENGE,
            AbsKtvControlWidget.WidgetType.PREVIEW_CARD_WIDGET to AbsKtvControlWidget.WidgetType.WIDGET_TYPE_PREVIEW_SONGS
        )
    }
}

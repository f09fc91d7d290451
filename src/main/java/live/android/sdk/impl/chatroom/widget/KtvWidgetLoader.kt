package live.android.sdk.impl.chatroom.widget

import app.live.interaction.KtvControlWidgetLoader
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * The room's loader of the KTV widgets that the KTV control widget also hands widget instances
 * it made itself: one under a widget type, or one of its own (the publish-video and the anchor's
 * order-song widgets), and takes them out again.
 */
interface KtvWidgetLoader : KtvControlWidgetLoader {
    fun addWidget(type: AbsKtvControlWidget.WidgetType, widget: Widget)

    fun addWidget(widget: Widget)

    fun removeWidget(widget: Widget)
}

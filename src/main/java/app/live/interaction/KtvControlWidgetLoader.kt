package app.live.interaction

import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget

/**
 * The room's loader of the KTV widgets that also tells whether a widget of a type is loaded (the
 * KTV triggers load a widget only when it is not there and unload it only when it is).
 */
interface KtvControlWidgetLoader : AbsKtvControlWidget.Loader {
    fun hasWidget(type: AbsKtvControlWidget.WidgetType): Boolean
}

package com.bytedance.android.livesdk.ktvapi

import com.bytedance.android.live.core.tetris.widgets.LiveWidget

/**
 * The live room's KTV control widget (IKtvService.getKtvControlWidget): a room widget that loads
 * and unloads the KTV widgets of the room's state through the room's [Loader].
 */
abstract class AbsKtvControlWidget : LiveWidget() {

    /** The KTV widgets that the room loads by type (IKtvService.getWidgetClassByType). */
    enum class WidgetType {
        KTV_ANCHOR,
        KTV_AUDIENCE,
        KTV_AUDIO_ROOM,
        KTV_VIDEO_ROOM,
        KTV_VIDEO_CHALLENGE_PLAYMODE,
        PREVIEW_CARD_WIDGET,
        WIDGET_TYPE_ANCHOR_KTV_CARD,
        WIDGET_TYPE_AUDIENCE_KTV_CARD,
        WIDGET_TYPE_ROOM_CARD,
        WIDGET_TYPE_PREVIEW_SONGS,
        WIDGET_TYPE_AUDIENCE_KTV_VIDEO_CARD,
        WIDGET_TYPE_VIDEO_ROOM_CHALLENGE
    }

    /**
     * The SEI of the room's stream, which the interaction fragment hands its KTV control widget
     * (InteractFragment.onSei); a control widget that reads lyrics or scores from it overrides this.
     */
    open fun handleSei(sei: String) {}

    /** What the room hands the control widget: it loads and unloads a KTV widget by its type. */
    interface Loader {
        fun loadWidget(type: WidgetType)

        fun unloadWidget(type: WidgetType)
    }
}

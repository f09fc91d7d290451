package com.bytedance.android.live.renberex.api

import android.view.ViewGroup
import app.interaction.landscape.LinkSession
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.ies.sdk.widgets.Widget

/**
 * Base of the room's link control widget, which IInteractService.createLinkControlWidget makes
 * for the interaction fragments: it has the widget of each link type (audience link window, PK,
 * in-room PK, multi-anchor, profile card) loaded and unloaded through the fragment's [Callback],
 * into the fragment's containers, and it is handed the stream's SEI.
 */
abstract class BaseLinkControlWidget(
    @JvmField val callback: Callback,
    /** The fragment's link area ("parent_view") the link views are laid out in. */
    @JvmField val linkContainer: ViewGroup,
    @JvmField val isAnchor: Boolean
) : LiveRecyclableWidget() {

    /** What the interaction fragment does for the link control widget. */
    interface Callback {
        /** The room's link session. */
        fun getLinkSession(): LinkSession?

        /** Loads the widget of the link type into its container; null when the type has none. */
        fun loadWidget(linkType: Int): Widget?

        /** Unloads a widget that [loadWidget] loaded. */
        fun unloadWidget(widget: Widget)
    }

    /** The SEI of the room's stream, as the interaction fragment receives it. */
    abstract fun onSei(sei: String)
}

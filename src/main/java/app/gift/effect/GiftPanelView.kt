package app.gift.effect

import android.view.View
import com.bytedance.ies.sdk.widgets.Widget

/**
 * A widget that a gift plugin adds to the gift panel: where it goes ([container], or the panel's
 * own place for [position]) and whether it is loaded and shown from the start.
 */
class GiftPanelView(
    val container: View?,
    val widget: Widget,
    val position: Int,
    val loadOnCreate: Boolean,
    val visible: Boolean,
)

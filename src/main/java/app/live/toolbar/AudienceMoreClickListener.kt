package app.live.toolbar

import android.view.View
import app.live.broadcast.toolbar.ToolbarManager3

/**
 * The audience's transform "more" entry, registered by LiveAdWidget when the interact-game entry
 * may take the commerce slot: a click is the ad entry's click (logged with source "more").
 */
class AudienceMoreClickListener(private val widget: LiveAdWidget) : ToolbarManager3.ToolbarListener {
    override fun onClick(view: View?) {
        widget.onClick(view)
    }
}

package app.live.toolbar

import android.view.View
import app.live.broadcast.toolbar.ToolbarManager3

/**
 * The MINI_APP_MORE button of the audience's "more" toolbar, which stands in for the mini-app
 * entrance while an interact game replaces the commerce entrances
 * ("DATA_AUDIENCE_MINI_APP_MORE_SHOW"). A click opens the mini app as the entrance's own click
 * does. MiniAppEntrance.onLoad registers it.
 */
class MiniAppMoreBehavior(private val entrance: MiniAppEntrance) : ToolbarManager3.ToolbarListener {
    override fun onClick(view: View) {
        entrance.openMiniApp()
    }
}

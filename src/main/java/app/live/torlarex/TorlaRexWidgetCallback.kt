package app.live.torlarex

import app.live.list.listener.TorlaRexView

/**
 * Adds show, hide and refresh hooks to the bind and destroy lifecycle of TorlaRexView.
 */
interface TorlaRexWidgetCallback : TorlaRexView {
    fun onShow()

    fun onHide()

    fun onRefresh()
}

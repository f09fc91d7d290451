/*
 * Callbacks of a live event source: custom icon events, room entry, errors, connection, network
 * icon items one at a time or as a list, and close.
 */
package app.ui.util

import app.live.broadcast.toolbar.ToolbarItem2

interface LiveEventListener {
    fun onCustomEvent(id: Long, iconUrl: String, iconName: String, iconDescription: String)

    fun onRoomEnter(reportLimit: Long)

    fun onError(id: String)

    fun onConnected()

    fun onMessage(tempAreaStateItem: ToolbarItem2.NetworkIconItem)

    fun onMessages(tempAreaStateData: List<ToolbarItem2.NetworkIconItem>)

    fun onClose()
}

/*
 * Wraps a WidgetStyle as the payload of a normal barrage send event.
 */
package app.barrage.gift

import app.torlarex.widget.style.WidgetStyle

data class SendNormalBarrageEvent(val data: WidgetStyle)

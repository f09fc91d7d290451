/*
 * Event with a type and code; @JvmOverloads lets Java callers omit the null-default payload.
 */
package app.live.events

import app.live.base.model.WidgetConfig

class DataUpdateEvent @JvmOverloads constructor(val type: Int, val code: Int, val payload: WidgetConfig? = null) {
}

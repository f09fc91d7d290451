/*
 * Callbacks for a change of widget info and for each arriving gift message.
 */
package app.gift.tray

import app.live.message.GiftMessage
import com.bytedance.ies.sdk.widgets.info.WidgetInfo

interface TrayListener {
    fun onWidgetChanged(widgetInfo: WidgetInfo)
    fun onGiftData(liveGiftMessage: GiftMessage)
}

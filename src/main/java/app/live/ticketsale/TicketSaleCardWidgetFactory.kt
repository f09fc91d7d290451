/*
 * Builds a new PaidLiveTicketSaleCardWidget on every call and ignores the layer context.
 * TicketSaleCardLayer uses it as its data provider.
 */
package app.live.ticketsale

import app.live.layer.LiveLayerContext
import app.ui.widgetfactory.WidgetFactory
import com.bytedance.android.livesdk.chatroom.paidlive.PaidLiveTicketSaleCardWidget
import com.bytedance.ies.sdk.widgets.Widget

class TicketSaleCardWidgetFactory : WidgetFactory<LiveLayerContext> {
    override fun create(layerContext: LiveLayerContext): Widget {
        return PaidLiveTicketSaleCardWidget()
    }
}

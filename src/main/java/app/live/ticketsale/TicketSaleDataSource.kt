/*
 * Contract for ticket-sale data: streams of optional card messages and card data, plus a refresh
 * call.
 */
package app.live.ticketsale

import app.common.util.OptionalHelpers.Optional
import app.live.message.RoomTicketMessage
import app.state.rx.Stream2

interface TicketSaleDataSource {
    fun getCardStream(): Stream2<Optional<RoomTicketMessage>>
    fun getJumpUrlStream(): Stream2<Optional<TicketSaleCardData>>
    
    fun refresh()
}

package app.live.ticketsale

/**
 * Records the room's ticket-sale entrance: when the toolbar shows it for new sale info, and when
 * the user taps it. Both go to the ticket-sale trace with the sale's end time and the room owner.
 */
object LiveTicketSaleHolder {

    @JvmStatic
    fun showTicketSale(info: TicketSaleCardData, ownerId: Long) {
        TicketSaleTracer.log("ticket sale entrance shown: owner is $ownerId, end time is ${info.endTime}")
    }

    @JvmStatic
    fun onMarketingGoodsItemClick(info: TicketSaleCardData, ownerId: Long) {
        TicketSaleTracer.log("ticket sale entrance clicked: owner is $ownerId, jump url is ${info.jumpUrl}")
    }
}

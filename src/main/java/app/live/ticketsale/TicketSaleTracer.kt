/*
 * Writes ticket-sale trace text to the info log under one fixed tag.
 */
package app.live.ticketsale

import app.logging.LogUtils

object TicketSaleTracer {

    fun log(text: String) {
        LogUtils.info("PaidLiveTicketSaleTracer", text)
    }
}

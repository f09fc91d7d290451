/*
 * Holds a ticket-sale card's start and end times and jump URL.
 */
package app.live.ticketsale

class TicketSaleCardData(val startTime: Long, val endTime: Long, val jumpUrl: String)

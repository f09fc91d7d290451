/*
 * Declares an empty singleton object with no members.
 */
package app.live.ticketsale

object LiveTicketSaleHolder

/*
 * Two card countdowns, each ordinal reused as a handler message code.
 */
package app.live.ticketsale

enum class TicketCardTimer {
    TICKET_CARD_SHIELD_TIME_OUT,
    TICKET_CARD_DISPLAY_TIME_OUT;
}

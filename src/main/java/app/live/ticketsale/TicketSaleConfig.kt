/*
 * Reads the ticket-sale enable flag and card interval from settings once, when the object is first
 * loaded.
 */
package app.live.ticketsale

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

object TicketSaleConfig {
    @JvmField
    val ticketSaleEnabled: Boolean = LiveConfigSettingKeys.LIVE_TICKET_SALE_ENABLE.value

    @JvmField
    val cardIntervalTime: Long = LiveConfigSettingKeys.LIVE_TICKET_CARD_INTERVAL_TIME.value
}

/*
 * Maps a card placement and style to a card type string and to a report type string. Both
 * functions sit on the companion named Resolver, so callers reach them through the class name.
 * Each function first offers its arguments to PatchProxy before running its own rules.
 */
package app.live.datacard

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DataCardTypes {

    companion object Resolver {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The checks alternate between placement and style in a fixed order, and the first match
         * wins: placement live_barrage with style data_card_pk_anchor yields data_card_pk_anchor,
         * and single_room_rank with user_gift yields data_card_sendgiftinfo.
         */
        fun resolveCardType(
            placement: String?,
            style: String?
        ): String {
            val patch = PatchProxy.proxy(arrayOf<Any?>(placement, style), this, changeQuickRedirect, false, 84210)
            if (patch.isSupported) {
                return patch.result as String
            }
            when(placement) {
                "anchor_profile" -> return "data_card_anchor"
            }

            when (style) {
                "data_card_pk_anchor" -> return "data_card_pk_anchor"
                "data_card_linked_anchor" -> return "data_card_linked_anchor"
            }

            when(placement) {
                "live_barrage" -> return "data_card_barrage"
                "personal_profile" -> return "data_card_audience"
            }

            when(style) {
                "data_card_hourly_rank" -> return "data_card_hourly_rank"
                "data_card_linked_audience_mutiaudience" -> return "data_card_linked_audience_mutiaudience"
                "data_card_linked_audience" -> return "data_card_linked_audience"
                "user_gift" -> return "data_card_sendgiftinfo"
            }

            when(placement) {
                "top_single_room_rank" -> return "data_card_contribution_list"
                "single_room_rank" -> return "data_card_audience_list"
            }

            when(style) {
                "data_card_vip_list" -> return "data_card_vip_list"
            }

            // Last resort: a null style, the literal text "null", and the income or send-gift
            // styles give data_card_incomeinfo; any other unmatched style, such as "foo", gives
            // data_card_anchor.
            return when(style) {
                "data_card_incomeinfo", "null", null, "data_card_sendgiftinfo" -> "data_card_incomeinfo"
                else -> "data_card_anchor"
            }
        }

        fun resolveReportType(
            placement: String?,
            style: String?,
            cardExists: Boolean
        ): String {
            // The boolean is passed to the proxy as a byte, 1 or 0.
            val patch = PatchProxy.proxy(
                arrayOf<Any?>(placement, style, (if (cardExists) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                84209
            )
            if (patch.isSupported) {
                return patch.result as String
            }
            if (cardExists)
                return "report_message"

            // Uses a case-sensitive substring match: placement anchor_profile or style
            // data_card_linked_anchor gives report_anchor, and when both are null the result is
            // report_user.
            when {
                (placement != null && placement.contains("anchor")) ->{
                    return  "report_anchor"
                }
                (style != null && style.contains("anchor")) ->{
                    return  "report_anchor"
                }
            }

            return "report_user"
        }
    }

}

/*
 * Lists the stages of a paid bid: unknown, wait, bid, deal and finish.
 */
package app.live.message

import com.meituan.robust.ChangeQuickRedirect

enum class BidPaidState {
    BidPaid_Unknown,
    BidPaid_Wait,
    BidPaid_Bid,
    BidPaid_Deal,
    BidPaid_Finish;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Gson-bound paid-live links for ticket selling, the home page and the ticket explanation, each
 * starting as an empty string until its key is supplied.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class PaidLiveUrls {

    /**
     * 售票链接
     */
    @SerializedName("paid_live_ticket_sell_url")
    var ticketSellUrl = ""

    /**
     * 首页链接
     */
    @SerializedName("paid_live_home_url")
    var homeUrl = ""

    /**
     * 门票说明链接
     */
    @SerializedName("paid_live_ticket_explain_url")
    var ticketExplainUrl = ""
}

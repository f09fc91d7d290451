/*
 * Holds five gift-relay resource strings, for the loading, sweep, double-prize, freeze and star
 * states. Each one stays an empty string unless its own JSON key supplies a value.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class GiftRelayResConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @SerializedName("gift_relay_loading_res")
    var loadingRes : String = ""

    @SerializedName("gift_relay_sweep_res")
    var sweepRes : String = ""

    @SerializedName("gift_relay_double_prize_res")
    var doublePrizeRes : String = ""

    @SerializedName("gift_relay_freeze_res")
    var freezeRes : String = ""

    @SerializedName("gift_relay_star_res")
    var starRes : String = ""
}

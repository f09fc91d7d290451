/*
 * Holds the KTV rank switch, a rank type and two sslocal schemas, and each keeps its initializer
 * when the JSON leaves its key out.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class KtvRankConfig {

    @SerializedName("enable")
    var enabled = false

    /**
     * The pieces split words partway through, so only the joined string has meaning. Its url
     * parameter is percent-encoded and must stay encoded to sit inside the query.
     */
    @SerializedName("realtime_schema")
    var realtimeSchema = "sslocal://webcast_lynxview?type=popup&" +
            "gravity=bottom&height=450&load_taro=0&url=" +
            "https%3A%2F%2Fsource.cdn.example%2Fobj%2F" +
            "byte-gurd-source%2Fwebcast%2Fmono%2Flynx%2Fwebcast_native_ly" +
            "nx_app%2Fpages%2Fktv%2Fdaily%2Ftemplate.js"

    /**
     * Here the url parameter carries its own query, which is encoded a second time (the %25
     * sequences). One piece also ends partway through an escape, so edit only the joined text and
     * keep both levels of escapes.
     */
    @SerializedName("singing_rank_schema")
    var singingRankSchema = "sslocal://webcast_lynxview?url=https%3A%2F%2Fassets.cdn.example%2F" +
            "ies%2Flive%2Fwebcast_native_lynx_app%2Fpages%2Faudiencelist%2Ftemplate.js%3" +
            "FinitialProps%3D%255B%2522current_room%2522%252C%2522current_user%2522%252C%252" +
            "2linkmic%2522%252C%2522setting%253Alive_audience_list_combine_config%253Alive_a" +
            "udience_list_combine_style%253Alive_anchor_perception_of_fans_badge_enable%253A" +
            "live_audience_list_new_rights_config%253Alive_enable_visibility_scope_share%253" +
            "Alive_anchor_local_badge_enable%2522%255D%26defaultTab%3Dweekrank%26source%3Dso" +
            "ng_rank&load_taro=0&gravity=bottom&type=popup&lynx_thread=2&window_floating=0&h" +
            "eight=450&landscape_custom_width=1&abandon_coordinate=1&enable_lynx_bg=1"

    @SerializedName("rank_type")
    var rankType = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

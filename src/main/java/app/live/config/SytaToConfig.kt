/*
 * Holds link-mic bid settings and four schemas read from JSON. Each field keeps its initializer
 * when its key is absent, and settingHelpSchema stays empty unless the JSON supplies it.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class SytaToConfig {

    @SerializedName("link_mic_bid_enabled")
    var bidEnabled: Boolean = false

    @SerializedName("link_mic_bid_end_backup")
    var bidEndBackup: Boolean = false

    /**
     * This is read as a Long, so a JSON value with a fractional part will not parse into it.
     */
    @SerializedName("link_mic_bid_end_delay_duration")
    var bidEndDelayDuration: Long = 10

    /**
     * Each schema is joined from pieces that break inside words and escapes, so only the joined
     * text is valid. The url parameter inside it is percent-encoded and must keep its escapes.
     */
    @SerializedName("link_mic_payment_mode_schema")
    var paymentModeSchema: String = "sslocal://webcast_lynxview?url=https%3A%2F" +
            "%2Fsource.cdn.example%2Fobj%2Fbyte-gurd-source%2" +
            "Fwebcast%2Fmono%2Flynx%2Fwebcast_native_lynx_app%2Fpages%2Flinkmic" +
            "%2Fpayforlink%2Finterface%2Fpaymentmode%2Ftemplate.js&gravity=bottom&" +
            "type=popup&load_taro=0&height=450"

    @SerializedName("link_mic_evaluation_schema")
    var evaluationSchema: String = "sslocal://webcast_webview?type=popup&gravity=" +
            "bottom&height=483&web_bg_color=%2300000000&url=https%3A%2F%2F" +
            "source.cdn.example%2Fobj%2Fbyte-gurd-source%2F" +
            "webcast%2Fmono%2Fh5%2Fapp_h5_community%2Ftemplate%2Fpages%2Fevaluate" +
            "%2Flist%2Findex.html%3Fscene_type%3D1"

    @SerializedName("link_mic_history_bill_schema")
    var historyBillSchema: String = "sslocal://webcast_lynxview?url=https%3A%2F%2F" +
            "source.cdn.example%2Fobj%2Fbyte-gurd-source%2Fwebcast" +
            "%2Fmono%2Flynx%2Fwebcast_native_lynx_app%2Fpages%2Flinkmic%2F" +
            "payforlink%2Finterface%2Fhistorybills%2Ftemplate.js&gravity=bottom&" +
            "type=popup&load_taro=0&height=483"

    @SerializedName("link_mic_setting_help_schema")
    var settingHelpSchema = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Three switches, each off by default, each paired with nullable URLs. They cover an old and new
 * URL pair, a club-join page URL and an anchor URL.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class LiveUrlSwitchConfig {
    /** 开关 */
    @SerializedName("enabled")
    var enabled: Boolean = false

    /** 旧 URL */
    @SerializedName("before_url")
    var beforeUrl: String? = null

    /** 新 URL */
    @SerializedName("after_url")
    var afterUrl: String? = null

    /** 开关 */
    @SerializedName("join_club_enabled")
    var joinClubEnabled: Boolean = false

    /** 加入粉丝团页加载 URL */
    @SerializedName("join_club_url")
    var joinClubUrl: String? = null

    /** 开关 */
    @SerializedName("anchor_enabled")
    var anchorEnabled: Boolean = false

    /**
     * Stays null unless the JSON sets anchor_url.
     */
    @SerializedName("anchor_url")
    var anchorUrl: String? = null
}

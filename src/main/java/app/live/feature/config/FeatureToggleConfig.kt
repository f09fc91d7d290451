/*
 * Gson-mapped feature switches, one per JSON key. Every switch defaults to true, so a key missing
 * from the JSON leaves that feature enabled.
 */
package app.live.feature.config

import com.google.gson.annotations.SerializedName

class FeatureToggleConfig {
    @SerializedName("ogc")
    var ogcEnable: Boolean = true

    @SerializedName("fast_gift")
    var fastGiftEnable: Boolean = true

    @SerializedName("hide_toolbar")
    var hideToolbarEnable: Boolean = true

    @SerializedName("end_page")
    var endPageEnable: Boolean = true

    @SerializedName("bottom_panel")
    var bottomPanelEnable: Boolean = true

    @SerializedName("profile_card")
    var profileCardEnable: Boolean = true

    @SerializedName("gift_skin")
    var giftSkinEnable: Boolean = true
}

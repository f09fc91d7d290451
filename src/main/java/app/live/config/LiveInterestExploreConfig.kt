package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * Both types default to 0 when the keys are absent.
 */
class LiveInterestExploreConfig {
    @SerializedName("live_interest_explore_card_type")
    var exploreCardType = 0

    @SerializedName("live_interest_explore_drawer_type")
    var exploreDrawerType = 0
}

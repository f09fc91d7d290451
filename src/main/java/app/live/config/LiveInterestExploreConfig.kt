package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * The interest-explore setting; every value defaults to 0 when its key is absent.
 */
class LiveInterestExploreConfig {
    @SerializedName("live_interest_explore_card_type")
    var exploreCardType = 0

    @SerializedName("live_interest_explore_drawer_type")
    var exploreDrawerType = 0

    /** The drawer type of the explore entrance. */
    @SerializedName("live_interest_drawer_type")
    var drawerType = 0

    /** The mode in which the explore feed is entered. */
    @SerializedName("live_interest_enter_mode")
    var enterMode = 0
}

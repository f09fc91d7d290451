/*
 * Gson model for two live-display switches.
 */
package app.settings.model

import com.google.gson.annotations.SerializedName

data class LiveSkylightConfig(
        @SerializedName("show_live_skylight") val showLiveSkylight: Boolean,
        @SerializedName("show_follow_tab_live_badge") val showFollowTabLiveBadge: Boolean
) {
    /**
     * With this constructor, Gson can build the object so that keys missing from the JSON stay
     * false.
     */
    constructor() : this(false, false)
}

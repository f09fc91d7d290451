/*
 * Holds three separately configured IntimateSetting blocks, one each for the homepage hot,
 * homepage familiar and chat keys.
 */
package app.live.model3

import com.google.gson.annotations.SerializedName

class IntimateConfig {
    @SerializedName("homepage_hot")
    var homepageHot: IntimateSetting? = null

    @SerializedName("homepage_familiar")
    var homepageFamiliar: IntimateSetting? = null

    @SerializedName("chat")
    var chat: IntimateSetting? = null

    /**
     * The initializers act as defaults, since Gson keeps them for keys missing from the JSON. A
     * missing block, by contrast, leaves its outer field null.
     */
    class IntimateSetting {
        @SerializedName("enable")
        var enable = true

        @SerializedName("acquaintance_default")
        var acquaintanceDefault = 0

        @SerializedName("show_intimate_panel")
        var showIntimatePanel = false

        @SerializedName("friend_default_mode")
        var friendDefaultMode: Long = 1

        @SerializedName("intimate_mode")
        var intimateMode: Long = 3
    }
}

/*
 * Holds ending-page settings that Gson fills from JSON keys. The class has a no-arg constructor,
 * so each initializer is the value kept when its key is absent. Flags switch animated backgrounds,
 * core logging, room re-entry and player blur; the URLs name images for temporary-watch and
 * replay-generating states.
 */
package app.live.chatroom.proto

import com.google.gson.annotations.SerializedName

class EndingPageConfig {
    @SerializedName("report_duration")
    val reportDuration = 10

    @SerializedName("enable_animate_bg")
    val enableAnimateBg = true

    @SerializedName("max_temp_watch_duration")
    val maxTempWatchDuration = 300L

    /**
     * An alpha of 0.98 leaves the end view almost fully opaque; values outside 0 to 1 are not
     * checked here.
     */
    @SerializedName("temp_end_view_alpha")
    val tempEndViewAlpha = 0.98f

    @SerializedName("portrait_temp_watch_bg_url")
    val portraitTempWatchBgUrl = "https://static.example/aweme-client-static-resource/garvinia_paid_temp_watch_portrait.webp~tplv-obj.image"

    @SerializedName("landscape_temp_watch_bg_url")
    val landscapeTempWatchBgUrl = "https://static.example/aweme-client-static-resource/garvinia_paid_temp_watch_landscape.webp~tplv-obj.image"

    @SerializedName("replay_generating_url")
    val replayGeneratingUrl = "https://static.example/aweme-client-static-resource/garvinia_paid_live_replay_generating_new.webp~tplv-obj.image"

    @SerializedName("core_log_enable")
    val coreLogEnable = true

    @SerializedName("auto_re_enter_room")
    val autoReEnterRoom = false

    @SerializedName("smooth_enter_room")
    val smoothEnterRoom = true

    @SerializedName("temp_watch_end_player_blur")
    val tempWatchEndPlayerBlur = true

    /**
     * Kept apart from replayGeneratingUrl; this image is the one for the live-end case.
     */
    @SerializedName("replay_generating_url_live_end")
    val replayGeneratingUrlLiveEnd =
        "https://static.example/aweme-client-static-resource/garvinia_replay_generating_new.webp~tplv-obj.image"
}

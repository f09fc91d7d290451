package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * How much of a VS video to preload, in KB, per definition (360p, 480p, 720p, 1080p): the
 * live_vs_preview_preload_size setting. VSVideoServiceImp.getVSPreloadSize turns the value into
 * bytes.
 */
class VsPreviewPreloadSizeConfig {
    @SerializedName("video_preload_size_360p")
    var videoPreloadSize360p: Int = 300

    @SerializedName("video_preload_size_480p")
    var videoPreloadSize480p: Int = 400

    @SerializedName("video_preload_size_720p")
    var videoPreloadSize720p: Int = 600

    @SerializedName("video_preload_size_1080p")
    var videoPreloadSize1080p: Int = 800
}

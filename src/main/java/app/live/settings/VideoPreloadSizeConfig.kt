/*
 * Gson-mapped preload sizes per resolution; when the JSON leaves a key out, its value runs from
 * 800 at 360p through 1200 and 1500 up to 1800 at 1080p.
 */
package app.live.settings

import com.google.gson.annotations.SerializedName

class VideoPreloadSizeConfig {

	@SerializedName("video_preload_size_config_360p")
	var videoPreloadSize360p = 800

	@SerializedName("video_preload_size_config_480p")
	var videoPreloadSize480p = 1200

	@SerializedName("video_preload_size_config_720p")
	var videoPreloadSize720p = 1500

	@SerializedName("video_preload_size_config_1080p")
	var videoPreloadSize1080p = 1800

}

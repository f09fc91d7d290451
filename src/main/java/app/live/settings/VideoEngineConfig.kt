/*
 * Holds video engine switches that Gson fills from the JSON keys named in each SerializedName
 * annotation. A key missing from the JSON keeps the field's initial value, and only
 * enableAsyncRelease starts as false.
 */
package app.live.settings

import com.google.gson.annotations.SerializedName

class VideoEngineConfig {

	@SerializedName("vs_video_enable_enter_preload")
	var vsVideoEnableEnterPreload = true

	@SerializedName("vs_video_enable_draw_preload")
	var vsVideoEnableDrawPreload = true

	@SerializedName("method_opt")
	var methodOpt = true

	@SerializedName("engine_looper")
	var engineLooper = true

	/** The player is released off the main thread. */
	@SerializedName("enable_async_release")
	var enableAsyncRelease = false

	@SerializedName("vs_video_prepare_enable")
	var vsVideoPrepareEnable = true
}

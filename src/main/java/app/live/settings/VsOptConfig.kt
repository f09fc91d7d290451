/*
 * Gson-mapped set of optimization switches, every one false by default, so each stays off unless
 * the JSON sets its key to true. The switches cover layout and image handling for more specs,
 * likes, the loading and error views, video, fragment, window and landscape backgrounds, the
 * shadow player and background memory, seek bar drawing, barrage, screen casting, progress saving
 * and Fresco bitmap loading.
 */
package app.live.settings

import com.google.gson.annotations.SerializedName

class VsOptConfig {

	//更多规格-布局优化
	@SerializedName("vs_more_spec_layout_opt")
	var vsMoreSpecLayoutOpt = false

	//更多规格-图片优化
	@SerializedName("vs_more_spec_image_opt")
	var vsMoreSpecImageOpt = false

	//点赞优化
	@SerializedName("vs_digg_opt")
	var vsDiggOpt = false

	@SerializedName("vs_loading_stop_opt")
	var vsLoadingStopOpt = false

	@SerializedName("vs_error_view_opt")
	var vsErrorViewOpt = false

	@SerializedName("vs_loading_background_opt")
	var vsLoadingBackgroundOpt = false

	@SerializedName("vs_video_background_opt")
	var vsVideoBackgroundOpt = false

	@SerializedName("vs_shadow_player_opt")
	var vsShadowPlayerOpt = false

	@SerializedName("vs_video_background_memory_opt")
	var vsVideoBackgroundMemoryOpt = false

	@SerializedName("vs_fragment_background_opt")
	var vsFragmentBackgroundOpt = false

	@SerializedName("vs_window_background_opt")
	var vsWindowBackgroundOpt = false

	@SerializedName("vs_seekbar_opt")
	var vsSeekbarOpt = false

	@SerializedName("vs_seekbar_draw_opt")
	var vsSeekbarDrawOpt = false

	@SerializedName("vs_barrage_opt")
	var vsBarrageOpt = false

	@SerializedName("vs_cast_screen_opt")
	var vsCastScreenOpt = false

	@SerializedName("vs_landscape_background_opt")
	var vsLandscapeBackgroundOpt = false

	@SerializedName("vs_save_progress_opt")
	var vsSaveProgressOpt = false

	@SerializedName("vs_fresco_load_bitmap")
	var vsFrescoLoadBitmap = false

}

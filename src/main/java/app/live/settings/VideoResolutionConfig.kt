/*
 * Gson-mapped default resolutions: "720p" under the wifi key and "480p" under the net key unless
 * the JSON overrides them; the companion holds a patch redirect slot.
 */
package app.live.settings

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class VideoResolutionConfig {

	@SerializedName("video_default_resolution_wifi")
	var videoDefaultResolutionWifi: String = "720p"

	@SerializedName("video_default_resolution_net")
	var videoDefaultResolutionNet: String = "480p"

	companion object {

		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}

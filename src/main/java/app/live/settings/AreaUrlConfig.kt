/*
 * Holds the Lynx and H5 area URLs, filled by Gson under their serialized keys; both start as empty
 * strings.
 */
package app.live.settings

import com.google.gson.annotations.SerializedName

class AreaUrlConfig() {

	@SerializedName("vs_extension_area_lynx_url")
	val lynxUrl: String

	@SerializedName("vs_extension_area_h5_url")
	val h5Url: String

	init {
		this.lynxUrl = ""
		this.h5Url = ""
	}
}

/*
 * Gson-mapped Lynx room settings: a Lynx flag that defaults to false, plus empty H5 and Lynx URLs;
 * the companion holds a patch redirect slot.
 */
package app.live.settings

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LynxConfig {

	//是否是lynx直播间
	@SerializedName("is_lynx")
	var isLynx = false

	@SerializedName("h5_url")
	var h5Url = ""

	@SerializedName("lynx_url")
	var lynxUrl = ""

	companion object {

		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}

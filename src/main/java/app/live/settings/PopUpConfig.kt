/*
 * Gson-mapped pop-up settings: target user ids, null when absent, and a pop-up time of 3000 by
 * default.
 */
package app.live.settings

import com.google.gson.annotations.SerializedName

class PopUpConfig {

	@JvmField
	@SerializedName("target_uids")
	var targetUids: List<Long>? = null

	@JvmField
	@SerializedName("pop_up_time")
	var popUpTime = 3000L

}

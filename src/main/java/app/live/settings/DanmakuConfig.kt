/*
 * Gson-mapped danmaku settings; a key missing from the JSON leaves its initial value, e.g. speed
 * 320, at most 5 gift and 5 special danmaku, rights panel on.
 */
package app.live.settings

import com.google.gson.annotations.SerializedName

class DanmakuConfig {

	//弹幕速度
	@JvmField
	@SerializedName("danmaku_speed")
	var danmakuSpeed = 320

	//礼物弹幕限制数量
	@JvmField
	@SerializedName("gift_danmaku_max_count")
	var giftDanmakuMaxCount = 5

	@JvmField
	@SerializedName("special_danmaku_max_count")
	var specialDanmakuMaxCount = 5

	@JvmField
	@SerializedName("rights_panel_enable")
	var rightsPanelEnable = true

}

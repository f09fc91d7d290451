/*
 * Reads the audience and anchor AB groups from live settings once, when the object is initialised.
 * Groups 1 and 3 count as opted in, both for these settings and for each room's own AB map.
 */
package app.interact.audience2

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * AB 测试配置工具
 */
object OptGroupSettings {
    @JvmField
    val audienceOptGroup: Int? = LiveSettingKeys.INTERACT_AUDIENCE_OPT_GROUP.value
    @JvmField
    val anchorOptGroup: Int? = LiveSettingKeys.INTERACT_ANCHOR_OPT_GROUP.value

    /**
     * 是否为观众开启了优化组 AB 策略
     * 组 1 和组 3 都算优化组
     */
    fun isAudienceOptEnabled(): Boolean {
        // A null group never equals 1 or 3, so it gives false.
        return audienceOptGroup == 1 || audienceOptGroup == 3
    }

    /**
     * 是否为主播开启了优化组 AB 策略
     */
    fun isAnchorOptEnabled(): Boolean {
        return anchorOptGroup == 1 || anchorOptGroup == 3
    }

    /**
     * 判断房间是否为优化组连麦房
     *
     * @param room 房间对象
     * @return true 表示该房间走优化组逻辑
     */
    fun isOptSytatoRoom(room: Room): Boolean {
        // 第三方房间不走优化组逻辑
        if (room.isThirdParty) {
            return false
        }
        // A missing map or key yields null, which matches neither string, so the room is treated
        // as not opted in.
        val ab = room.anchorAbMap?.get("opt_audience_sytato")
        return ab == "1" || ab == "3"
    }
}

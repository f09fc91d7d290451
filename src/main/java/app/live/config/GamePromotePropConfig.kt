/*
 * Prop card settings parsed by Gson. Keys absent from the JSON keep 0 for the enable flag and null
 * for duration, so readers must handle a null duration.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * 游戏推广道具配置
 */
data class GamePromotePropConfig(
        @SerializedName("enable")
        val propIntroduceCardEnable: Int = 0,
        @SerializedName("duration")
        val duration: Int? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

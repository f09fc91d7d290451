/*
 * Maps layout JSON keys to properties through Gson; focusId is a string defaulting to "0", not an
 * integer.
 */
package app.live.room.config

import com.google.gson.annotations.SerializedName

/**
 * 布局配置类
 */
class LayoutConfig {
    @SerializedName("layout_type")
    var layoutType: Int = 0

    @SerializedName("owner_index")
    var ownerIndex: Int = 0

    @SerializedName("focus_id")
    var focusId: String = "0"
}

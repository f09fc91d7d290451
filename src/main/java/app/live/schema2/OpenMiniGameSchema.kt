/*
 * Gson-mapped schema model for opening a mini game directly, carrying the scheme and scene strings
 * under host webcast_open_mini_game_app.
 */
package app.live.schema2

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

/**
 * 对应直接打开小游戏
 */
class OpenMiniGameSchema : BaseSchemaModel() {

    @JvmField
    @SerializedName("scheme")
    var scheme: String? = null

    @JvmField
    @SerializedName("scene")
    var scene: String? = null

    override fun getSchemaHost(): String = "webcast_open_mini_game_app"
}

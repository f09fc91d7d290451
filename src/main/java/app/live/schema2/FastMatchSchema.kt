/*
 * Gson-mapped schema model that reads room_id and match_scene and reports webcast_fast_match as
 * its schema host.
 */
package app.live.schema2

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

class FastMatchSchema : BaseSchemaModel() {

    @JvmField
    @SerializedName("room_id")
    var roomId: String? = null

    @JvmField
    @SerializedName("match_scene")
    var matchScene: Int? = null

    override fun getSchemaHost(): String = "webcast_fast_match"
}

package app.live.chatroom.proto

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

/** The play types that the link panel offers (the interact list answer's data). */
class InteractListResponse {
    @SerializedName("list")
    @JvmField
    var list: MutableList<InteractItem>? = null

    /** One play type: its type code, the name and icon that the panel shows. */
    class InteractItem {
        @SerializedName("type")
        @JvmField
        var type: Int = 0

        @SerializedName("name")
        @JvmField
        var name: String? = null

        @SerializedName("icon")
        @JvmField
        var icon: ImageModel? = null

        @SerializedName("des")
        @JvmField
        var des: String? = null
    }

    companion object {
        /** The play types this version can open; others from the server are dropped. */
        @JvmField
        val CURRENT_VERSION_SUPPORT_TYPE: IntArray = intArrayOf(1, 2, 3, 4, 5, 6)
    }
}

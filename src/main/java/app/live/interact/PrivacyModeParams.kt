package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * The privacy mode request: the room and its owner the page means, and the wanted status (1 on,
 * 0 off). Each is null when the page omits it.
 */
class PrivacyModeParams {

    @SerializedName("ownerUserId")
    var ownerUserId: String? = null

    @SerializedName("roomId")
    var roomId: String? = null

    @SerializedName("status")
    var status: Int? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

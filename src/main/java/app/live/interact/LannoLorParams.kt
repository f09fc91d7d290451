/*
 * Bridge parameters that Gson reads from the keys anchorRoomId, guestRoomId and extra; each field
 * stays null when its key is missing.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LannoLorParams {

    @SerializedName("anchorRoomId")
    var anchorRoomId: String? = null

    @SerializedName("guestRoomId")
    var guestRoomId: String? = null

    @SerializedName("extra")
    var extra: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

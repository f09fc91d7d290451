/*
 * Holds one bid in a paid auction as Gson reads it from snake_case keys: price, bidder count,
 * server time left, bidder id, avatar, name and a version. SytaToProfitMessage.BidContent carries
 * it as bidInfo.
 */
package app.live.message

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import app.ui.api.ProtoMessage

class BidPaidSytatoBidInfo : ProtoMessage {
    @JvmField
    @SerializedName("bid_price")
    var bidPrice: Long? = null

    @JvmField
    @SerializedName("bid_users_uv")
    var bidUsersUv: Long? = null

    /**
     * This is non-null, so a payload without the key leaves 0 rather than null; version behaves
     * the same way.
     */
    @JvmField
    @SerializedName("server_left_time")
    var serverLeftTime: Long = 0

    @JvmField
    @SerializedName("user_id")
    var userId: Long? = null

    @JvmField
    @SerializedName("user_avatar")
    var userAvatar: ImageModel? = null

    @JvmField
    @SerializedName("version")
    var version: Long = 0

    @JvmField
    @SerializedName("user_name")
    var userName: String? = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

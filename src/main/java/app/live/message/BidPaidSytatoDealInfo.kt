/*
 * Holds the winning bid of a paid auction as Gson reads it: price, winner id, avatar and name.
 * SytaToProfitMessage.DealContent carries it as dealInfo.
 */
package app.live.message

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import app.ui.api.ProtoMessage

class BidPaidSytatoDealInfo : ProtoMessage {
    @JvmField
    @SerializedName("win_price")
    var winPrice: Long? = null

    @JvmField
    @SerializedName("user_id")
    var userId: Long? = null

    @JvmField
    @SerializedName("user_avatar")
    var userAvatar: ImageModel? = null

    /**
     * Stays an empty string rather than null when user_name is absent.
     */
    @JvmField
    @SerializedName("user_name")
    var userName: String? = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

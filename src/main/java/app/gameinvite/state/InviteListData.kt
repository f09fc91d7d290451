/*
 * Has the same fields as InviteData plus a "candidates" list of untyped elements; any key missing
 * from the JSON leaves its field null.
 */
package app.gameinvite.state

import app.live.message.GameInviteModels.GameSwitchInfo
import app.live.message.GameInviteModels.InviteItem
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class InviteListData : ProtoMessage {
    @SerializedName("candidates")
    var candidates: List<Any>? = null

    @SerializedName("switch")
    var switchData: GameSwitchInfo? = null

    @SerializedName("invite_item")
    var inviteItem: InviteItem? = null
}

/*
 * Gson-mapped payload holding a game switch under "switch" and an invite under "invite_item"; a
 * missing key leaves its field null.
 */
package app.gameinvite.state

import app.live.message.GameInviteModels.GameSwitchInfo
import app.live.message.GameInviteModels.InviteItem
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class InviteData : ProtoMessage {
    @SerializedName("switch")
    var switchData: GameSwitchInfo? = null

    @SerializedName("invite_item")
    var inviteItem: InviteItem? = null
}

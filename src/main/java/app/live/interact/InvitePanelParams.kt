package app.live.interact

import com.google.gson.annotations.SerializedName

/** Parameters of the page's "tryOpenInvitePanel" call (TryOpenInvitePanelMethod): the room whose invite panel opens. */
class InvitePanelParams {

    @SerializedName("roomId")
    var roomId: Long = 0
}

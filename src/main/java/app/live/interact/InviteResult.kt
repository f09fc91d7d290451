package app.live.interact

import com.google.gson.annotations.SerializedName

/**
 * Answer of the page's "tryOpenInvitePanel" call (TryOpenInvitePanelMethod): whether the panel
 * opened, the reason code when it did not (20001 scene not allowed, 20002 already linking) and the
 * room's current link scene.
 */
class InviteResult {

    enum class InviteStatus {
        Success,
        Failed
    }

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("status")
    var status: InviteStatus = InviteStatus.Failed

    @SerializedName("scene")
    var scene: Int = 0
}

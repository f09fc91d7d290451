package app.live.interact

import com.google.gson.annotations.SerializedName

/**
 * Answer of the page's "tryApplyLink" call (TryApplyLinkMethod): whether the apply may go on, the
 * reason code when it may not (10001 scene not allowed, 10002 already linking, 10003 not following,
 * 10004 no empty seat) and the room's current link scene.
 */
class ApplyLinkResult {

    enum class ResultStatus {
        Success,
        Failed
    }

    @SerializedName("code")
    var code: Int = 0

    @SerializedName("status")
    var status: ResultStatus = ResultStatus.Failed

    @SerializedName("scene")
    var scene: Int = 0
}

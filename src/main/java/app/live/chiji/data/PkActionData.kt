package app.live.chiji.data

import com.google.gson.annotations.SerializedName

/**
 * A chiji PK action posted under "cmd_chiji_pkaction" (ChijiPkPresenter reads it): "joinPk" with
 * the join info (match state and countdown in seconds), or "startMatch".
 */
class PkActionData {
    @SerializedName("action")
    var action: String? = null

    @SerializedName("join_pk_info")
    var joinPkInfo: JoinPkInfo? = null

    class JoinPkInfo {
        /** 1: the match restarts when the countdown ends. */
        @SerializedName("state")
        var state: Int = 0

        @SerializedName("countdown")
        var countdown: Int = 0
    }
}

/*
 * Two nullable Boolean flags from the keys mute and stop_live_play; an absent key is null, which
 * differs from an explicit false.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class MuteStopLivePlayParams {

    @SerializedName("mute")
    var mute: Boolean? = null

    @SerializedName("stop_live_play")
    var stopLivePlay: Boolean? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

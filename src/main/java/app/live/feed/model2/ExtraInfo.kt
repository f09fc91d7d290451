/*
 * Gson model holding the log_pb logging object from a response's extra block.
 */
package app.live.feed.model2

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class ExtraInfo {
    @SerializedName("log_pb")
    var logPb: LogPbBean? = null
}

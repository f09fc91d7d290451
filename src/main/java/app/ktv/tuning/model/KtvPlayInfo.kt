/*
 * Gson-mapped holder for one play id from "ktv_play_id", zero when absent.
 */
package app.ktv.tuning.model

import com.google.gson.annotations.SerializedName

class KtvPlayInfo {

    @SerializedName("ktv_play_id")
    var ktvPlayId: Long = 0
}

/*
 * Gson-bound holder for a single align mode integer, which stays 0 when the key is absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class AlignConfig {

    /**
     * 对齐模式
     */
    @SerializedName("align_mode")
    var alignMode = 0
}

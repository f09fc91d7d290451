/*
 * Gson-mapped holder for the anchor gift strategy number, which stays 1 when the key is missing.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class AnchorGiftConfig {
    @SerializedName("anchor_gift_strategy")
    var anchorGiftStrategy = 1
}

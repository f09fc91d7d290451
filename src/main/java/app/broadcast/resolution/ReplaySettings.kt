/*
 * Holds five replay switches, each false until set, and Gson fills them from JSON under the keys
 * shown; unlike FanClubConfig, it has no constructor that reads a protobuf stream.
 */
package app.broadcast.resolution

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage

class ReplaySettings : ProtoMessage { 

 @SerializedName(value = "replay_enabled") 
 var replayEnabled: Boolean = false
 @SerializedName(value = "replay_auto_post") 
 var replayAutoPost: Boolean = false
 @SerializedName(value = "replay_sync_xitou") 
 var replaySyncXitou: Boolean = false
 @SerializedName(value = "replay_sync_product") 
 var replaySyncProduct: Boolean = false
 @SerializedName(value = "replay_product_exposit") 
 var replayProductExposit: Boolean = false
}

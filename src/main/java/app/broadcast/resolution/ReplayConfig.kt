/*
 * Gson wrapper holding one nullable ReplaySettings under key replay_setting.
 */
package app.broadcast.resolution

import com.google.gson.annotations.SerializedName

class ReplayConfig  { 

 @SerializedName(value = "replay_setting") 
 var replaySetting: ReplaySettings? = null
}

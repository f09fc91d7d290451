/*
 * Gson model for the teen profile-edit guide.
 */
package app.settings.model

import com.google.gson.annotations.SerializedName

data class TeenProfileEditGuideConfig(
        @SerializedName("enable") val enable: Boolean,
        @SerializedName("user_server_time")val useServerTime: Boolean,
        @SerializedName("interval_list")val intervalList: List<Long>?
){
  /**
   * Missing keys leave enable and useServerTime true and intervalList empty; an explicit JSON null
   * still gives null.
   */
  constructor() : this(true, true, emptyList())
}

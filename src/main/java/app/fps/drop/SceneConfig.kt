/*
 * Holds two integer intervals that Gson maps from snake_case JSON keys, with defaults.
 */
package app.fps.drop

import com.google.gson.annotations.SerializedName

data class SceneConfig (
  @SerializedName("video_monitor_interval")
  val videoMonitorInterval: Int = 10,
  @SerializedName("random_sample_interval")
  val randomSampleInterval: Int = 900000,
) {
}

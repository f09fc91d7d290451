/*
 * Gson model for connection, read and write timeouts.
 */
package app.settings.model

import com.google.gson.annotations.SerializedName

data class NetworkTimeout(
        @SerializedName("timeout_connection") val timeoutConnection: Int,
        @SerializedName("timeout_read") val timeoutRead: Int,
        @SerializedName("timeout_write") val timeoutWrite: Int
) {
  /**
   * Gson can build the object with 15, 15 and 60 filling any keys absent from the JSON.
   */
  constructor() : this(15, 15, 60)
}

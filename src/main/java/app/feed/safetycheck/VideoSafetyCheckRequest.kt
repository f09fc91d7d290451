/*
 * Holds one aweme id, which Gson serializes under the key item_id.
 */
package app.feed.safetycheck

import com.google.gson.annotations.SerializedName

data class VideoSafetyCheckRequest(
    /**
     * aweme id
     */
    @field:SerializedName("item_id") val aid: String? = null
)

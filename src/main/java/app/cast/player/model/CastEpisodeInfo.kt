/*
 * Gson model whose episode_info field holds the encrypted episode JSON.
 */
package app.cast.player.model

import com.google.gson.annotations.SerializedName

class CastEpisodeInfo {
    @JvmField
    @SerializedName("episode_info")
    var episodeInfo: String? = null
}

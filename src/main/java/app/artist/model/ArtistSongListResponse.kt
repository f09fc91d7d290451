/*
 * Gson song list response; hasMore stays false unless the JSON sets has_more true.
 */
package app.artist.model

import app.live.message.SongInfo
import com.google.gson.annotations.SerializedName

data class ArtistSongListResponse(
    @SerializedName("song_list")
    var songList: List<SongInfo>? = null,
    @SerializedName("has_more")
    var hasMore: Boolean = false
)

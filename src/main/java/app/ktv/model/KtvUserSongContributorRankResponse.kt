/*
 * Holds the current user's rank and hot value for a song, along with that song's hot value, its
 * hot level and the song itself. The numbers default to zero and the song to null. The level
 * property name drops the word hot that its JSON key carries.
 */
package app.ktv.model

import app.live.message.SongInfo
import com.google.gson.annotations.SerializedName

public data class KtvUserSongContributorRankResponse(
    @SerializedName("cur_user_rank")
    public val rank: Int = 0,

    @SerializedName("cur_user_hot")
    public val curUserHot: Long = 0L,

    @SerializedName("cur_song_hot")
    public val curSongHot: Long = 0L,

    @SerializedName("cur_song_hot_level")
    public val curSongLevel: Long = 0,

    @SerializedName("cur_song")
    public val curSong: SongInfo? = null
)

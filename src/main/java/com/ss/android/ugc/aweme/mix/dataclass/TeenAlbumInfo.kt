package com.ss.android.ugc.aweme.mix.dataclass

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * An album as teen mode shows it: id, title, cover, its badge icon and its episode counters.
 */
data class TeenAlbumInfo(
    @SerializedName("album_id")
    val albumId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("cover_url")
    val coverUrlModel: UrlModel? = null,
    @SerializedName("icon")
    val icon: TeenAlbumIcon? = null,
    @SerializedName("status")
    val status: TeenAlbumStatus? = null,
    @SerializedName("source")
    val source: Int? = null,
) : Serializable

/**
 * The badge of an album; icon type 1 marks a hotspot album.
 */
data class TeenAlbumIcon(
    @SerializedName("icon_type")
    val iconType: Int = 0,
) : Serializable

/**
 * Episode counters of an album: the episode of the current video, how many there are and how
 * often the album was played.
 */
data class TeenAlbumStatus(
    @SerializedName("current_episode")
    val currentEpisode: Long? = null,
    @SerializedName("total_episode")
    val totalEpisode: Long? = null,
    @SerializedName("play_times")
    val playTimes: Long? = null,
) : Serializable

/*
 * Holds one watch-history entry parsed by Gson from the JSON keys named in SerializedName, and is
 * Serializable so the whole object can be passed on. Nullable string fields stay private, and the
 * public getters turn null into an empty string, so callers never see null for those values.
 */
package app.theater.history

import app.theater.album.info.EpisodeType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover the private backing fields too. The JSON key
 * decides the mapping, so mesc reads "msec" and sec reads "seq".
 */
data class LongVideoHistory(

    @SerializedName("album_id")
    private val _albumId: String? = null,

    @SerializedName("album_item_id")
    val albumItemId: String? = null,

    @SerializedName("album_type")
    private val _albumType: Int,

    @SerializedName("cover_url")
    val coverUrl: String? = null,

    @SerializedName("progress")
    val progress: Int = 0,

    @SerializedName("msec")
    val mesc: Long = 0,

    @SerializedName("play_time")
    val playTime: Long = 0,

    @SerializedName("expired_time")
    val expiredTime: Int = 0,

    @SerializedName("episode_id")
    private val _episodeId: String? = null,

    @SerializedName("episode_item_id")
    private val _episodeItemId: String? = null,

    @SerializedName("seq")
    val sec: Int = 1,

    @SerializedName("purchase_status")
    val purchaseStatus: Int = 0,

    @SerializedName("title")
    private val _title: String? = null,

    @SerializedName("title_before")
    private val _titleBefore: String? = null,

    @SerializedName("title_after")
    private val _titleAfter: String? = null,

    @SerializedName("updated_episode")
    private val _updateEpisode: String? = null,

    @SerializedName("episode_look_at")
    private val _episodeLookAt: String? = null,

    @SerializedName("has_update")
    val hasUpdate: Boolean

    ) : Serializable {
    /**
     * Example: if album_id is absent or null in the JSON, albumId is an empty string, so a blank
     * check is the way to detect it.
     */
    val albumId get() = _albumId.orEmpty()
    /**
     * Maps the raw int through EpisodeType.fromValue; unknown values follow that lookup's rules.
     */
    val albumType: EpisodeType get() = EpisodeType.fromValue(_albumType)
    /**
     * Each getter below uses the same null-to-empty rule, so an absent id and an empty one look
     * the same here.
     */
    val episodeId get() = _episodeId.orEmpty()
    val episodeItemId get() = _episodeItemId.orEmpty()
    val title get() = _title.orEmpty()
    val titleBefore get() = _titleBefore.orEmpty()
    val titleAfter get() = _titleAfter.orEmpty()
    val updateEpisode get() = _updateEpisode.orEmpty()
    val episodeLookAt get() = _episodeLookAt.orEmpty()

}

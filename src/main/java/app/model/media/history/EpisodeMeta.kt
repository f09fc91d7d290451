package app.model.media.history

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * Metadata of an episode.
 */
data class EpisodeMeta(
    /**
     * Episode ID.
     */
    @SerializedName("episode_id")
    private val rawEpisodeId: String? = null,

    /**
     * Episode title.
     */
    @SerializedName("title")
    private val rawTitle: String? = null,

    /**
     * Corner mark type raw value; see [UpdateType] for the decoded enum.
     */
    @SerializedName("corner_mark")
    val cornerMark: Int = 0,

    /**
     * Cover image url.
     */
    @SerializedName("cover")
    val cover: UrlModel? = null,

    /**
     * Duration.
     */
    @SerializedName("duration")
    val duration: Long = 0,

    /**
     * Update time.
     */
    @SerializedName("update_time")
    val updateTime: Long = 0,

    /**
     * Episode sequence number.
     */
    @SerializedName("seq")
    val seq: Int = 0,

    /**
     * Subtitle.
     */
    @SerializedName("sub_title")
    val subTitle: String? = null,

    /**
     * Episode type.
     */
    @SerializedName("episode_type")
    val episodeType: Long = 0,

    /**
     * Rank of this episode.
     */
    @SerializedName("rank")
    val rank: Int = 0,

    /**
     * Aweme ID of the episode video.
     */
    @SerializedName("aweme_id")
    val awemeId: String? = null,
) : Serializable {

    /**
     * Blank ids map to "", so a missing id and an empty one look the same to callers.
     */
    fun getEpisodeId(): String = rawEpisodeId ?: ""

    fun getTitle(): String = rawTitle ?: ""

    /**
     * Decodes cornerMark on each call; unknown codes read as UpdateType.NONE.
     */
    fun getCornerMarkType(): UpdateType {
        return UpdateType.fromValue(cornerMark)
    }

    /**
     * Prints the raw nullable fields, so a null id shows as null here even though getEpisodeId
     * returns "".
     */
    override fun toString(): String =
        "EpisodeMetaInfoStructNew(_episodeId=$rawEpisodeId, _title=$rawTitle, cornerMark=$cornerMark, " +
            "cover=$cover, duration=$duration, updateTime=$updateTime, seq=$seq, subTitle=$subTitle, " +
            "episodeType=$episodeType, rank=$rank, awemeId=$awemeId)"
}

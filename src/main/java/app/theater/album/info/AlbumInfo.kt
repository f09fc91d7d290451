/*
 * Models an album as Gson fills it from JSON, keeping raw nullable values in private underscore
 * fields and exposing getters that turn null into "" or an empty list. albumType reads the first
 * entry of typeList, using the MOVIE value when the list is null or empty, then maps it through
 * EpisodeType.fromValue, whose result may be null; for typeList [5, 1] it looks up 5.
 * landScopeCoverOrDefault takes the first cover entry of style 2 and falls back to cover both when
 * none matches and when the match has a null cover. equals, hashCode and toString work on the raw
 * fields, not the getters.
 */
package app.theater.album.info

import app.model.media.CoverInfo
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; numeric
 * fields left out read as 0 and the public nullable ones as null.
 */
data class AlbumInfo(
    @SerializedName("album_id")
    private val _albumId: String? = null,

    @SerializedName("title")
    private val _title: String? = null,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("episode_update_at")
    val episodeUpdateAt: Int = 0,

    @SerializedName("label")
    val label: Int = 0,

    @SerializedName("reward_list")
    private val _rewardList: List<String>?=null,

    @SerializedName("category_str_type")
    private val _categoryStrType: List<String>?=null,

    @SerializedName("category_str_topic")
    private val _categoryStrTopic: List<String>?=null,

    @SerializedName("region")
    private val _region: String? = null,

    @SerializedName("release_time")
    val releaseTime: Long = 0,

    @SerializedName("cover")
    val cover: UrlModel?=null,

    @SerializedName("actor_list")
    private val _actorList: List<app.theater.album.info.ActorInfo>?=null,

    @SerializedName("intro")
    private val _intro: String? = null,

    @SerializedName("update_cycle")
    private val _updateCycle: String?  = null,

    @SerializedName("pattern")
    val pattern: Int = 0,

    @SerializedName("seqs_count")
    val seqsCount: Int = 0,

    @SerializedName("series_rank")
    val seriesRank: Int = 0,

    @SerializedName("series_tab")
    val seriesTab: String?=null,

    @SerializedName("duration")
    val duration: Long = 0,

    @SerializedName("type_list")
    val typeList: List<Int>? = null,

    @SerializedName("is_collect")
    val isCollect: Int = 0,

    @SerializedName("collect_count")
    val collectCount: Long = 0,

    @SerializedName("sub_title")
    val subTitle: String?  = null,

    @SerializedName("group_source")
    val groupSource: Int = 0,

    @SerializedName("label_text")
    val labelText: String? = null,

    @SerializedName("aweme_id")
    private val _awemeId: String? = null,

    @SerializedName("score")
    val score: String? = null,

    @SerializedName("cover_list")
    private val _coverList: List<CoverInfo>? = null
) : Serializable {

    // Getters compute on each read and never cache; "" is the only sign of a missing id, so
    // callers cannot tell a null id from an empty one.
    val albumId: String
        get() = _albumId ?: ""

    val title: String
        get() = _title ?: ""

    // Null lists come back as emptyList(), so callers can iterate without null checks.
    val rewardList: List<String>
        get() = _rewardList ?: emptyList()

    val categoryStrType: List<String>
        get() = _categoryStrType ?: emptyList()

    val categoryStrTopic: List<String>
        get() = _categoryStrTopic ?: emptyList()

    val region: String
        get() = _region ?: ""

    // Elements are ActorInfo objects, whose own fields stay nullable.
    val actorList: List<app.theater.album.info.ActorInfo>
        get() = _actorList ?: emptyList()

    val intro: String
        get() = _intro ?: ""

    val updateCycle: String
        get() = _updateCycle ?: ""

    val awemeId: String
        get() = _awemeId ?: ""

    /**
     * First entry of the type list, falling back to a movie.
     */
    val albumType: EpisodeType?
        get() = EpisodeType.fromValue(
            typeList?.takeIf { it.lastIndex >= 0 }?.get(0) ?: EpisodeType.MOVIE.value
        )

    /**
     * Cover of style 2 from the cover list, or the main cover if there is none.
     */
    val landScopeCoverOrDefault: UrlModel?
        get() = _coverList?.firstOrNull { it.style == 2L }?.cover ?: cover

    // True only when status is exactly 2; any other value, including the default 0, counts as not
    // ended.
    val isStatusEnd: Boolean
        get() = status == 2

    // Compares the raw backing fields, not the getters: an album with _albumId null and one with
    // "" are unequal even though albumId returns "" for both.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.theater.album.info.AlbumInfo) return false
        if (_albumId != other._albumId) return false
        if (_title != other._title) return false
        if (status != other.status) return false
        if (episodeUpdateAt != other.episodeUpdateAt) return false
        if (label != other.label) return false
        // List fields compare element by element in order, so ["a", "b"] and ["b", "a"] differ.
        if (_rewardList != other._rewardList) return false
        if (_categoryStrType != other._categoryStrType) return false
        if (_categoryStrTopic != other._categoryStrTopic) return false
        if (_region != other._region) return false
        if (releaseTime != other.releaseTime) return false
        if (cover != other.cover) return false
        // Actor lists compare through ActorInfo.equals on each element.
        if (_actorList != other._actorList) return false
        if (_intro != other._intro) return false
        if (_updateCycle != other._updateCycle) return false
        if (pattern != other.pattern) return false
        if (seqsCount != other.seqsCount) return false
        if (seriesRank != other.seriesRank) return false
        if (seriesTab != other.seriesTab) return false
        if (duration != other.duration) return false
        // The whole typeList is compared, although albumType reads only its first entry.
        if (typeList != other.typeList) return false
        if (isCollect != other.isCollect) return false
        if (collectCount != other.collectCount) return false
        if (subTitle != other.subTitle) return false
        if (groupSource != other.groupSource) return false
        if (labelText != other.labelText) return false
        if (_awemeId != other._awemeId) return false
        if (score != other.score) return false
        if (_coverList != other._coverList) return false
        return true
    }

    // Uses the same fields in the same order as equals, so equal albums always hash alike; null
    // fields add 0 and Int overflow just wraps.
    override fun hashCode(): Int {
        var __result = 0
        // With __result starting at 0, this step leaves just the id's hash, or 0 when it is null.
        __result = 31 * __result + (_albumId?.hashCode() ?: 0)
        __result = 31 * __result + (_title?.hashCode() ?: 0)
        __result = 31 * __result + status.hashCode()
        __result = 31 * __result + episodeUpdateAt.hashCode()
        __result = 31 * __result + label.hashCode()
        __result = 31 * __result + (_rewardList?.hashCode() ?: 0)
        __result = 31 * __result + (_categoryStrType?.hashCode() ?: 0)
        __result = 31 * __result + (_categoryStrTopic?.hashCode() ?: 0)
        __result = 31 * __result + (_region?.hashCode() ?: 0)
        // Long.hashCode folds the upper and lower halves of the value into one Int.
        __result = 31 * __result + releaseTime.hashCode()
        __result = 31 * __result + (cover?.hashCode() ?: 0)
        __result = 31 * __result + (_actorList?.hashCode() ?: 0)
        __result = 31 * __result + (_intro?.hashCode() ?: 0)
        __result = 31 * __result + (_updateCycle?.hashCode() ?: 0)
        __result = 31 * __result + pattern.hashCode()
        __result = 31 * __result + seqsCount.hashCode()
        __result = 31 * __result + seriesRank.hashCode()
        __result = 31 * __result + (seriesTab?.hashCode() ?: 0)
        __result = 31 * __result + duration.hashCode()
        __result = 31 * __result + (typeList?.hashCode() ?: 0)
        __result = 31 * __result + isCollect.hashCode()
        __result = 31 * __result + collectCount.hashCode()
        __result = 31 * __result + (subTitle?.hashCode() ?: 0)
        __result = 31 * __result + groupSource.hashCode()
        __result = 31 * __result + (labelText?.hashCode() ?: 0)
        __result = 31 * __result + (_awemeId?.hashCode() ?: 0)
        __result = 31 * __result + (score?.hashCode() ?: 0)
        __result = 31 * __result + (_coverList?.hashCode() ?: 0)
        return __result
    }

    // Prints raw field values under their underscore names, so a missing title shows as null
    // rather than an empty string.
    override fun toString(): String {
        return "AlbumInfoStruct(" +
            "_albumId=" + _albumId +
            ", _title=" + _title +
            ", status=" + status +
            ", episodeUpdateAt=" + episodeUpdateAt +
            ", label=" + label +
            ", _rewardList=" + _rewardList +
            ", _categoryStrType=" + _categoryStrType +
            ", _categoryStrTopic=" + _categoryStrTopic +
            ", _region=" + _region +
            ", releaseTime=" + releaseTime +
            ", cover=" + cover +
            ", _actorList=" + _actorList +
            ", _intro=" + _intro +
            ", _updateCycle=" + _updateCycle +
            ", pattern=" + pattern +
            ", seqsCount=" + seqsCount +
            ", seriesRank=" + seriesRank +
            ", seriesTab=" + seriesTab +
            ", duration=" + duration +
            ", typeList=" + typeList +
            ", isCollect=" + isCollect +
            ", collectCount=" + collectCount +
            ", subTitle=" + subTitle +
            ", groupSource=" + groupSource +
            ", labelText=" + labelText +
            ", _awemeId=" + _awemeId +
            ", score=" + score +
            ", _coverList=" + _coverList +
            ")"
    }
}

/*
 * Pairs an episode's metadata with whether it is the one currently playing, with value equality
 * over both fields.
 */
package app.episode.select

import app.model.media.history.EpisodeMeta

/**
 *   剧集实体类，用于剧集列表Item信息展示
 * @param episodeMetaInfo 剧
 * @param selected 是否为当前播放的剧集
 */
class EpisodeItem(val episodeMetaInfo: EpisodeMeta, val selected: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeItem) return false

        // Selection is part of equality and the hash, so the same episode with selected flipped
        // compares unequal and hashes differently.
        if (episodeMetaInfo != other.episodeMetaInfo) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = episodeMetaInfo.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EpisodeMetaInfoItem(episodeMetaInfoStructNew=$episodeMetaInfo, isSelected=$selected)"
    }
}

/*
 * Adds batch fetching of episodes for an album, given the current episode, a count and a load
 * type.
 */
package app.model.media.history

import app.theater.album.info.AlbumInfo

/**
 * 按专辑与当前剧集批量获取剧集
 */
interface EpisodeProvider : EpisodeLoader {
    fun fetchEpisodes(
        albumInfo: AlbumInfo,
        currentEpisodeMeta: EpisodeMeta,
        count: Int,
        loadType: LoadType
    ): List<EpisodeItem>
}

/*
 * Carries the arguments for an episode preload; unless set, it asks for 3 items as a load-more.
 */
package app.theater.episode

import app.model.media.history.EpisodeMeta
import app.model.media.history.LoadType
import app.theater.album.info.AlbumInfo

data class PreloadEpisodeRequest(
    val albumInfoStruct: AlbumInfo,
    val episodeMetaInfoStructNew: EpisodeMeta,
    val count: Int = 3,
    val actionType: LoadType = LoadType.LOADMORE
)

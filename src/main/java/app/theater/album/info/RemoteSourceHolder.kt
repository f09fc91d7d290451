package app.theater.album.info

import app.model.media.history.MetaInfoResponse

/**
 * Holds the [RemoteSource] used to fetch album info.
 */
class RemoteSourceHolder(
    private val remoteSource: RemoteSource = LongVideoMetaLoader(),
) {
    /**
     * The album's meta (album info, episode list, latest history), around the video
     * [currentAwemeId] and the episode [episodeId]; blocks until the server answers.
     */
    fun queryVideoMeta(albumId: String, currentAwemeId: String, episodeId: String): MetaInfoResponse =
        remoteSource.fetchAlbum(albumId, currentAwemeId, episodeId)
}

/*
 * Declares a synchronous fetch of an album's MetaInfoResponse by album, episode and entrance.
 */
package app.theater.album.info

import app.model.media.history.MetaInfoResponse

interface RemoteSource {
    fun fetchAlbum(albumId: String, episodeId: String, entrance: String): MetaInfoResponse
}

/*
 * Implements RemoteSource by passing the album, current aweme and episode ids to
 * queryLongVideoMeta and returning what get() yields.
 */
package app.theater.album.info

import app.model.media.history.MetaInfoResponse
import com.ss.android.ugc.aweme.theater.model.TheaterSourceApi

class LongVideoMetaLoader : RemoteSource {
    override fun fetchAlbum(albumId: String, currentAwemeId: String, episodeId: String): MetaInfoResponse {
        return TheaterSourceApi.theaterSourceApi.queryLongVideoMeta(
            albumId, currentAwemeId, episodeId
        ).get()
    }

}

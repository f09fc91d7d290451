/*
 * Groups the album, currentAwemeId and episode id strings for a query.
 */
package app.theater.episode

data class QueryVideoInfoRequest(
    val albumId: String,
    val currentAwemeId: String,
    val episodeId: String
)

/*
 * One playback progress report for an episode of an album.
 */
package app.theater.history

data class SubmitHistoryRequest(
    val albumId: String,
    val episodeId: String,
    val seq: Int,
    val msec: Long,
    val totalMsec: Long
)

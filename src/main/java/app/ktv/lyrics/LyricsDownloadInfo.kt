/*
 * Holds a lyrics URL, music id, lyrics type and save path.
 */
package app.ktv.lyrics

data class LyricsDownloadInfo(
    val lyricsUrl: String,
    val musicId: Long,
    val lyricsType: Int,
    val savePath: String,
)

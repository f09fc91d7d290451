/*
 * Pairs a lyrics type with the mutable list of parsed lines.
 */
package app.ktv.lyrics

data class LyricsParseResult(
    // 歌词类型
    val type: Int,
    val info: MutableList<LyricsLine>,
)

package app.ktv.lyrics

/**
 * words and wordTimes are meant to pair by index, one time per word.
 */
class LyricsLine {
    // 时间毫秒
    var timeMs = 0
    // 歌词
    var text: String? = null
    // 原歌词
    var originalText: String? = null
    // 分词
    var words: Array<String>? = null
    // 分词时间
    var wordTimes: IntArray? = null
    var highlighted = false // 是否是需要高亮的

    /** The line's text as the lyrics views and SEI show it; the same as [text]. */
    val translatedText: String?
        get() = text

}

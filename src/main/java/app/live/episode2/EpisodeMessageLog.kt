/*
 * Logs danmaku, comment and seek diagnostics at error level, each under a tag made of
 * EpisodeMessage_ plus the matching LogTag string.
 */
package app.live.episode2

import app.logging.LogUtils

fun logDanmaku(info: String) {
    LogUtils.error("EpisodeMessage_${LogTag.Danmaku.tag}", info)
}

fun logComment(info: String) {
    LogUtils.error("EpisodeMessage_${LogTag.Comment.tag}", info)
}

fun logSeek(info: String) {
    LogUtils.error("EpisodeMessage_${LogTag.Seek.tag}", info)
}

enum class LogTag(val tag: String) {
    Danmaku("Danmaku"),
    Comment("Comment"),
    Seek("Seek"),
}

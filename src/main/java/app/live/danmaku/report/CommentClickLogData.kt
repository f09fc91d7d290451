/*
 * Holds one comment's fields that buildCommentParams turns into click-report parameters.
 */
package app.live.danmaku.report

data class CommentClickLogData(
    val commentID: Long,
    val isCommentPlusOne: Boolean,
    val hasEmoji: Boolean,
    val commentColor: String?,
    val commentType: String?,
    val startWatchRecord: Int
)

/*
 * Carries a sent comment's fields, including role id and name, which saveCommentSendLog stores in
 * the DataCenter.
 */
package app.live.danmaku.report

data class CommentSendLogData(
    val commentID: Long,
    val isCommentPlusOne: Boolean,
    val hasEmoji: Boolean,
    val isFromWelcomeComment: Boolean,
    val commentColor: String?,
    val plusOneCommentType: String?,
    val roleId: Long,
    val roleName: String,
)

package app.comment.model

/**
 * Kind of comment entry; DEFAULT applies when neither quick kind does.
 */
enum class CommentType {
    QUICK_COMMENT, // 快捷评论
    HOT_MSG_QUICK_COMMENT, // 热词话术
    DEFAULT, // 默认
}

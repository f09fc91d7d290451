/*
 * Maps notice kinds to the group numbers matched against NoticeCount.group in replies.
 */
package app.follow.badge

enum class NoticeType(val value: Int) {
    FOLLOW_AND_LIVE(40),
    LIVE(38)
}

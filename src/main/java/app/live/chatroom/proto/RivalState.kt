/*
 * Read-only contract for a rival's admin and finished flags, score and start time.
 */
package app.live.chatroom.proto

interface RivalState {
    val isAdmin: Boolean
    val isFinished: Boolean
    val score: Long
    val startTime: Long
}

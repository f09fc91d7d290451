/*
 * Callback contract for link status changes of a room user.
 */
package app.sytato.queue

interface LinkEventListener {
    fun onLinkStatusChanged(isLinking: Boolean?, roomId: Long, userId: Long, startTime: Int, linkMode: Long, linkDuration: String?)
}

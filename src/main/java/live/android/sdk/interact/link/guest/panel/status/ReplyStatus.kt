package live.android.sdk.interact.link.guest.panel.status

/**
 * The reply to a link invite as the server sends it in reply_status: 1 accepts (as
 * LinkInRoomManager treats it), 2 rejects.
 */
enum class ReplyStatus(val value: Int) {
    Accept(1),
    Reject(2)
}
